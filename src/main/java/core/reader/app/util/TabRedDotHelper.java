package core.reader.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evveza.adreader.view.ToolBar;
import com.evveza.common.util.Util;

/**
 * The red dot that draws the eye to a bottom tab of the main page: page 1 is the shelf tab, page 2
 * the store tab, 0 none. Each page's dot lights at most once a day (the day is kept in
 * SharedPreferences) and goes out after {@link #SHOW_MILLIS}. While a dot is lit, isShowing is true
 * and the main page holds back its other prompts.
 */
public final class TabRedDotHelper {
    /** How long a lit dot stays. */
    static final long SHOW_MILLIS = 5000L;
    private static final String PREFS = "tab_red_dot";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** True while a tab's red dot is lit. */
    public static boolean isShowing = false;

    private static ToolBar litTab;
    private static final Runnable HIDE = TabRedDotHelper::hide;

    private TabRedDotHelper() {
    }

    /** Lights the dot of the page's tab unless it was already lit today. */
    public static void show(Activity activity, int page) {
        ToolBar tab = findTab(activity, page);
        if (tab == null) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        String key = "page_" + page;
        if (today.equals(prefs.getString(key, ""))) {
            return;
        }
        prefs.edit().putString(key, today).apply();
        hide();
        litTab = tab;
        tab.setRedDotVisibility(View.VISIBLE);
        isShowing = true;
        MAIN.postDelayed(HIDE, SHOW_MILLIS);
    }

    /**
     * The account changed: the new account has seen no dot today, so today's marks are dropped and the
     * dot of the page the user is on (0 for none) may light again.
     */
    public static void refresh(Activity activity, int page) {
        hide();
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        if (page != 0) {
            show(activity, page);
        }
    }

    private static void hide() {
        MAIN.removeCallbacks(HIDE);
        if (litTab != null) {
            litTab.setRedDotVisibility(View.GONE);
            litTab = null;
        }
        isShowing = false;
    }

    private static ToolBar findTab(Activity activity, int page) {
        int id;
        if (page == 1) {
            id = com.evveza.adreader.R.id.main_tab_0;
        } else if (page == 2) {
            id = com.evveza.adreader.R.id.main_tab_1;
        } else {
            return null;
        }
        View view = activity.findViewById(id);
        return view instanceof ToolBar ? (ToolBar) view : null;
    }
}
