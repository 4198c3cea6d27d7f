/*
 * Declares two int constants, LOW_THRESHOLD and HIGH_THRESHOLD, one apart.
 */
package app.ad.task.model;

public interface ThresholdConstants {
    int LOW_THRESHOLD = 25;
    int HIGH_THRESHOLD = 26;
}
