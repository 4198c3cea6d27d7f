/*
 * Holds one flag value, equal to AdConstants.FLAG_1 but declared separately.
 */
package ad.constants;

public interface FlagConstants {
    public static final int FLAG_1 = 1;
}
