package com.yyvir.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the yyvir ad network's SDK: the insert ad load, which answers on the main looper
 * with one ad of the asked code id and size (an error for an empty code id), and the ad's show,
 * which opens the ad's page (Stub_Standard_Portrait_Activity) over the activity and reports its
 * show, skip and close from there.
 */
public final class YyvirAdSdk {
    public static final int ERROR_NO_CODE_ID = 40001;
    /** The intent extra that names the shown ad to its page. */
    public static final String EXTRA_AD = "yyvir_ad";

    private static final Map<Integer, InsertAd> shown = new HashMap<>();
    private static int nextId;

    private YyvirAdSdk() {
    }

    public interface LoadListener {
        void onLoaded(InsertAd ad);

        void onError(int code, String message);
    }

    public interface ShowListener {
        void onShow();

        void onSkip();

        void onClose();
    }

    public static void loadInsertAd(Context context, String codeId, int width, int height, LoadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(codeId)) {
            main.post(() -> listener.onError(ERROR_NO_CODE_ID, "empty code id"));
            return;
        }
        main.post(() -> listener.onLoaded(new InsertAd(codeId, width, height)));
    }

    /** The ad the page's intent names, or null. */
    public static InsertAd shownAd(Intent intent) {
        return shown.get(intent.getIntExtra(EXTRA_AD, -1));
    }

    public static class InsertAd {
        public final String codeId;
        public final int width;
        public final int height;
        public View anchor;
        public ShowListener listener;
        public int winPrice;
        public int lossPrice;
        public boolean destroyed;

        InsertAd(String codeId, int width, int height) {
            this.codeId = codeId;
            this.width = width;
            this.height = height;
        }

        /** No price of its own: the app prices it from its source. */
        public int getEcpm() {
            return 0;
        }

        public void registerView(View view) {
            anchor = view;
        }

        public void show(Activity activity, ShowListener listener) {
            this.listener = listener;
            int id = nextId++;
            shown.put(id, this);
            activity.startActivity(new Intent(activity, Stub_Standard_Portrait_Activity.class).putExtra(EXTRA_AD, id));
        }

        public void sendWinNotice(int price) {
            winPrice = price;
        }

        public void sendLossNotice(int price, int winner) {
            lossPrice = price;
        }

        public boolean isValid() {
            return !destroyed;
        }

        public void destroy() {
            destroyed = true;
            shown.values().remove(this);
        }
    }
}
