/*
 * Holds one shared int constant, LIMIT, set to 100.
 */
package app.ad.task.model;

public interface LimitConstants {
    int LIMIT = 100;
}
