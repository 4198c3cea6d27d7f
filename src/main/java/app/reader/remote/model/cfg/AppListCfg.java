package app.reader.remote.model.cfg;

/**
 * The server's list of app packages to look for on the device (Gson bean): comma-separated names.
 */
public class AppListCfg {
    public String packageNames;
}
