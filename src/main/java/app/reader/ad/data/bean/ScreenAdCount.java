package app.reader.ad.data.bean;

/**
 * How many screen ads were shown on one day (Gson bean stored by AdKvStore).
 */
public class ScreenAdCount {
    public String date;
    public int count;
}
