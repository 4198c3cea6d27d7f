package core.reader.app.ui.welfare;

import android.content.Context;
import android.content.Intent;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * Tells the welfare (benefit) views that their data is stale, e.g. after the account changed: the
 * broadcast "action_benefit_update" makes the welfare page and the benefit desktop widget load again.
 */
public class WelfareRefresher {
    public static final String ACTION_BENEFIT_UPDATE = "action_benefit_update";

    private final Context context;

    /** context may be null; the application context is used then. */
    public WelfareRefresher(Context context) {
        this.context = context != null ? context : EvveZaApplication.getContext();
    }

    public void refresh() {
        Intent intent = new Intent(ACTION_BENEFIT_UPDATE);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
