package app.reader.ad.data.bean;

import java.util.List;

/**
 * The installed packages matched on one day (Gson bean stored by AdKvStore).
 */
public class AppListRecord {
    public String date;
    public List<String> packageNames;
}
