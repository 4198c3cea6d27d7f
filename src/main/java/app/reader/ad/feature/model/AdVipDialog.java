package app.reader.ad.feature.model;

/**
 * State of the end-of-benefit dialog (Gson bean stored by AdKvStore): whether the user has had
 * VIP and whether the user has had ad-free time in the current round.
 */
public class AdVipDialog {
    public boolean hadVip;
    public boolean hadAdFree;
}
