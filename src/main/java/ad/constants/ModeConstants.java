/*
 * Three mode values, each equal to the number in its name.
 */
package ad.constants;

public interface ModeConstants {

    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
}
