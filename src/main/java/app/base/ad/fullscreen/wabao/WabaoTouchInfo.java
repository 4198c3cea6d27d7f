package app.base.ad.fullscreen.wabao;

/**
 * Wabao touch record of one day (Gson bean stored by AdKvStore).
 */
public class WabaoTouchInfo {
    public String date;
}
