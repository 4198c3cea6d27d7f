/*
 * Three player state codes, 0, 1 and 2, kept as interface constants.
 */
package ad.player;

public interface PlayerState {
    int STATE_FIRST = 0;
    int STATE_SECOND = 1;
    int STATE_THIRD = 2;
}
