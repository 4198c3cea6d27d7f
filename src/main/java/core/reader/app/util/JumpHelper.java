package core.reader.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import app.ad.core.AppContext;
import core.reader.app.biz.shelf.ShelfManager;
import core.reader.app.ui.read.ReadSettingsManager;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens the page an app jump address names, and the small app-wide helpers that go with it (stored
 * flags, response parsing, app and device facts).
 * <p>
 * Jump addresses:
 * <ul>
 * <li>{@code http://...}, {@code https://...}: the web page (WebViewActivity).</li>
 * <li>{@code evveza://read?bookId=<id>[&chapterId=<id>]}: the reader; a book not on the shelf is opened
 * as a temporary book.</li>
 * <li>{@code evveza://login/<page>}: asks for a login (BusStringEvent code 10, handled by the main page),
 * the trace being the login's source.</li>
 * <li>any other evveza:// address naming {@code bookWelfare}: the welfare page (BenefitActivity).</li>
 * <li>any other evveza:// address (bookStore/..., tabV2/..., tabV3/..., tabV4/...): the book store page
 * (BookStorePageActivity), which gets the address as extra "jumpUrl".</li>
 * </ul>
 * Anything else opens nothing.
 */
public final class JumpHelper {
    public static final String SCHEME = "evveza";
    /** Extra of BookStorePageActivity: the evveza:// address it is to show. */
    public static final String EXTRA_JUMP_URL = "jumpUrl";
    /** Manifest meta-data naming the app's distribution channel. */
    private static final String CHANNEL_META = "UMENG_CHANNEL";
    /** BusStringEvent code that asks the main page for a login. */
    private static final int CODE_LOGIN = 10;

    private static final Gson GSON = new Gson();

    private JumpHelper() {
    }

    /**
     * Opens the page of the jump address. title is the page title for web pages (null or "" for the
     * page's own); trace is the analytics trace handed to the page (for a login, its source).
     * Returns false when the address names no page.
     */
    public static boolean jump(Context context, String jumpUrl, String title, String trace) {
        if (TextUtils.isEmpty(jumpUrl)) {
            return false;
        }
        if (jumpUrl.startsWith("http://") || jumpUrl.startsWith("https://")) {
            WebViewActivity.showWithTrace(context, jumpUrl, "unknown", title == null ? "" : title,
                    trace == null ? "" : trace);
            return true;
        }
        Uri uri = Uri.parse(jumpUrl);
        if (!SCHEME.equals(uri.getScheme())) {
            return false;
        }
        String host = uri.getHost();
        if ("read".equals(host)) {
            int bookId = parseInt(uri.getQueryParameter("bookId"));
            if (bookId <= 0) {
                return false;
            }
            int chapterId = parseInt(uri.getQueryParameter("chapterId"));
            openBook(context, !ShelfManager.getInstance().isInShelf(bookId), bookId, chapterId, trace);
            return true;
        }
        if ("login".equals(host)) {
            EventBus.getDefault().post(new BusStringEvent(CODE_LOGIN, trace == null ? "" : trace));
            return true;
        }
        Intent intent;
        if (jumpUrl.contains("bookWelfare")) {
            intent = new Intent(context, BenefitActivity.class);
        } else {
            intent = new Intent(context, BookStorePageActivity.class);
            intent.putExtra(EXTRA_JUMP_URL, jumpUrl);
        }
        start(context, intent);
        return true;
    }

    /**
     * Like jump, and the trace is also kept as ReadSettingsManager.isTmpBookTrace, so a book the opened
     * page goes on to open in the reader carries the same trace.
     */
    public static boolean jumpWithTrace(Context context, String jumpUrl, String title, String trace) {
        ReadSettingsManager.getInstance().isTmpBookTrace = trace == null ? "" : trace;
        return jump(context, jumpUrl, title, trace);
    }

    /**
     * Opens the book in the reader. A temporary book is read without being on the shelf; chapterId 0
     * opens where the reader last was (or at the start).
     */
    public static void openBook(Context context, boolean isTmpBook, int bookId, int chapterId, String trace) {
        Intent intent = new Intent(context, ReadActivity.class);
        intent.putExtra("keyBookId", String.valueOf(bookId));
        intent.putExtra("keyIsTmpBook", String.valueOf(isTmpBook));
        intent.putExtra("keyIsTmpBookTrace", trace == null ? "" : trace);
        if (chapterId > 0) {
            intent.putExtra("keyChapterId", String.valueOf(chapterId));
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The number the text holds, 0 when it holds none. */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /** True for a non-empty text of ASCII digits only. */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Turns a response's data (a JsonElement, a JSON text or a parsed object) into the given type;
     * null for no data or data that does not fit.
     */
    public static <T> T parseType(Object data, Type type) {
        if (data == null) {
            return null;
        }
        try {
            if (data instanceof JsonElement) {
                return GSON.fromJson((JsonElement) data, type);
            }
            if (data instanceof String) {
                return GSON.fromJson((String) data, type);
            }
            return GSON.fromJson(GSON.toJsonTree(data), type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** parseType for a plain class. */
    public static <T> T parseClass(Object data, Class<T> cls) {
        return parseType(data, cls);
    }

    /** True when the user lets the app post notifications. */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens a system settings page of this app, e.g. Settings.ACTION_APP_NOTIFICATION_SETTINGS. */
    public static void openSettingsPage(Activity activity, String action) {
        Intent intent = new Intent(action);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    /** A flag from the app's key-value store (DefaultKV). */
    public static boolean getBoolean(String key, boolean defValue) {
        return DefaultKV.getInstance(EvveZaApplication.getContext()).getValue(key, Boolean.valueOf(defValue))
                .booleanValue();
    }

    /** A text from the app's key-value store (DefaultKV). */
    public static String getStringPref(String key, String defValue) {
        return DefaultKV.getInstance(EvveZaApplication.getContext()).getValue(key, defValue);
    }

    /** The distribution channel named in the manifest's meta-data, "" when none is named. */
    public static String getChannelName() {
        Context context = EvveZaApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData != null ? info.metaData.getString(CHANNEL_META) : null;
            if (channel != null) {
                return channel;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The app's version name, "" when the package cannot be read. */
    public static String getVersionName() {
        Context context = EvveZaApplication.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** This device as the app identifies it. */
    public static DeviceInfo getDeviceInfo() {
        String id = Settings.Secure.getString(EvveZaApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return new DeviceInfo(id == null ? "" : id);
    }

    /** Sets the navigation bar to the colour resource. */
    public static void setNavigationBarColor(int colorRes, Activity activity) {
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Today formatted with the SimpleDateFormat pattern in the device's time zone. */
    public static String getTodayString(String pattern) {
        return Util.Time.millis2String(System.currentTimeMillis(), pattern);
    }

    /**
     * The tags of a tag text such as "玄幻,热血" (split at commas, "、", "|", "/" and white space),
     * without empty ones.
     */
    public static String[] splitTags(String tags) {
        if (TextUtils.isEmpty(tags)) {
            return new String[0];
        }
        String[] parts = tags.trim().split("[,\\uFF0C\\u3001|/\\s]+");
        int count = 0;
        for (String part : parts) {
            if (!part.isEmpty()) {
                parts[count++] = part;
            }
        }
        String[] result = new String[count];
        System.arraycopy(parts, 0, result, 0, count);
        return result;
    }

    /** Density-independent pixels to pixels of this screen. */
    public static int dp2px(float dp) {
        return Util.Size.dp2px(dp);
    }

    /** The device id the app reports (the Android id). */
    public static class DeviceInfo {
        private final String id;

        DeviceInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /** True when listening is timed and unlocked by reward videos; VIP users listen without it. */
    public static boolean isListenTimeSupported() {
        return !AppContext.isVip();
    }
}
