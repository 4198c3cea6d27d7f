/*
 * Integer constants naming the sequential and sorted pool selection modes.
 */
package ad.pool.type;

public interface AdPoolType {
    public static final int MODE_SEQUENTIAL = 1;

    public static final int MODE_SORTED = 2;
}
