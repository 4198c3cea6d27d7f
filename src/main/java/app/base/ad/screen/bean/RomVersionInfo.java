package app.base.ad.screen.bean;

/**
 * The ROM version and when it was saved, in epoch milliseconds (Gson bean stored by AdKvStore).
 */
public class RomVersionInfo {
    public String version;
    public long saveTime;
}
