/*
 * One static error hook whose body is empty, so calls to it do nothing.
 */
package ad.player;

public final class MediaListenerHelper {

    public static void reportError(MediaListener code, int msg, String s) {
    }
}
