package app.ad.core.api.base.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.common.glide.YYImageUtil;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;

import ad.nativead.NativeAd2;
import ad.nativead.TouchInfo;
import ad.splash.SplashAdListener;
import ad.player.config.VideoConfig;
import ad.splash.SplashObj;
import app.ad.core.api.base.ApiAdActionHandler;
import app.ad.request.AdRequestParams;
import app.lib.thirdparty.api.result.list.ListAdInteractionListener;
import app.lib.thirdparty.api.result.list.ListNativeAd;
import app.main.sdk.ad.bridge.AdExtraInfo;

/**
 * One ad an API ad server answered, as its source hands it on: it holds the parsed ad (nativeAd,
 * an AbstractNativeAd over the server's answer) and shows it. Its price and channel are the ad's.
 * Shown in a container, it lays out the ad's picture, title and description with a skip button,
 * reports the exposure through the ad once laid out (bindView sends the answer's exposure URLs with
 * the view's size) and, on a tap, lets the ad handle its behavior with the touch it got (the
 * answer's click URLs) before reporting the click. It closes when skipped or when its skip time
 * has run out from the exposure.
 * As a list ad (ListNativeAd) it is shown in the app's native views instead: the views registered
 * with it take its clicks the same way, and its exposure is reported once the view is laid out.
 */
public class BaseFeedAdResponse extends SplashObj<NativeAd2> implements ListNativeAd {

    /** The skip time, in seconds, when neither the source nor the answer names one. */
    static final int SKIP_TIME = 5;

    public View adView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeUp = this::close;
    private boolean closed;
    private final Touch touch = new Touch();
    private final List<View> registeredViews = new ArrayList<>();

    public BaseFeedAdResponse() {
        super(null, null);
    }

    /** Holds the parsed ad; its price and channel become this response's. */
    public void setNativeAd(NativeAd2 ad) {
        nativeAd = ad;
        setEcpm(ad.getEcpm());
        setCp(ad.getChannel());
    }

    @Override
    public void showAd2(ViewGroup container, SplashAdListener listener) {
        super.showAd2(container, listener);
        if (nativeAd == null) {
            return;
        }
        Context context = container.getContext();
        adView = createView(context);
        FrameLayout root = new FrameLayout(context);
        root.addView(adView);
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.BLACK);
        skip.setOnClickListener(view -> close());
        root.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        nativeAd.setInteractionListener(touch);
        nativeAd.setBehaviorListener(new ApiAdActionHandler(nativeAd.getChannel()));
        adView.setOnTouchListener((view, event) -> {
            touch.record(view, event);
            return false;
        });
        adView.setOnClickListener(view -> {
            Activity activity = context instanceof Activity ? (Activity) context : null;
            AdRequestParams params = nativeAd.getAdSlot();
            if (params != null) {
                // Where the view sits on the screen, for the tracking macros that ask for it.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                params.offsetX = location[0];
                params.offsetY = location[1];
            }
            nativeAd.handleBehavior(activity, nativeAd.getBehavior());
            onAdClick();
        });
        exposeOnLayout(adView, () -> {
            onAdExpose();
            handler.postDelayed(timeUp, skipTime() * 1000L);
        });
    }

    /** Once adView is laid out, unless the ad closed, sends the exposure with its size; then exposed. */
    private void exposeOnLayout(View adView, Runnable exposed) {
        adView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                if (closed) {
                    return;
                }
                // The exposure's size macros read the view's laid-out size.
                touch.width = view.getWidth();
                touch.height = view.getHeight();
                nativeAd.bindView(view);
                exposed.run();
            }
        });
    }

    /** The source's served skip time, else the answer's own duration, else SKIP_TIME; in seconds. */
    int skipTime() {
        if (adSlot != null && adSlot.config != null && adSlot.config.content.skipTime > 0) {
            return adSlot.config.content.skipTime;
        }
        long duration = nativeAd.getDuration();
        return duration > 0 ? (int) duration : SKIP_TIME;
    }

    /** Closes the shown splash once, skipped or at the end of its skip time. */
    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacks(timeUp);
        onAdClose();
    }

    private View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        List<String> images = nativeAd.getImageUrls();
        String imageUrl = images != null && !images.isEmpty() ? images.get(0) : null;
        YYImageUtil.loadImage(context, imageUrl, image, nativeAd.getSortOrder());
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setText(nativeAd.getTitle());
        layout.addView(title);
        TextView desc = new TextView(context);
        desc.setTextColor(Color.DKGRAY);
        desc.setText(nativeAd.getDesc());
        layout.addView(desc);
        return layout;
    }

    /** The ad handles a click on view with the touch it got: the answer's click URLs, its landing. */
    private void clickThrough(View view) {
        Context context = view.getContext();
        AdRequestParams params = nativeAd.getAdSlot();
        if (params != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            params.offsetX = location[0];
            params.offsetY = location[1];
        }
        nativeAd.handleBehavior(context instanceof Activity ? (Activity) context : null, nativeAd.getBehavior());
    }

    /**
     * Each view takes the ad's touches: a touch that ends on it is the ad's click, which the ad
     * handles and tells listener; the view's own click does not run for it.
     */
    @Override
    public void registerViews(View rootView, View videoView, View buttonView, List<View> clickViews,
            List<View> creativeViews, List<View> directDownloadViews, ListAdInteractionListener listener) {
        nativeAd.setInteractionListener(touch);
        nativeAd.setBehaviorListener(new ApiAdActionHandler(nativeAd.getChannel()));
        List<View> views = new ArrayList<>();
        views.add(rootView);
        views.add(videoView);
        views.add(buttonView);
        views.addAll(clickViews != null ? clickViews : new ArrayList<>());
        views.addAll(creativeViews != null ? creativeViews : new ArrayList<>());
        views.addAll(directDownloadViews != null ? directDownloadViews : new ArrayList<>());
        for (View view : views) {
            if (view == null) {
                continue;
            }
            registeredViews.add(view);
            view.setOnTouchListener((v, event) -> {
                touch.record(v, event);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    clickThrough(v);
                    listener.onAdClick();
                }
                return true;
            });
        }
    }

    @Override
    public void unbindViews() {
        for (View view : registeredViews) {
            view.setOnTouchListener(null);
        }
        registeredViews.clear();
    }

    /** Sends the answer's exposure URLs, with its size, once the view the ad shows in is laid out. */
    @Override
    public void recordImpression(View view) {
        exposeOnLayout(view, () -> { });
    }

    @Override
    public TouchInfo clickInfo() {
        return touch;
    }

    /** A video ad's media view, else the picture, title and description. */
    @Override
    public View createView(Context context, VideoConfig videoConfig) {
        return nativeAd.getMaterialType() == 2 ? nativeAd.createMediaView(context, videoConfig) : createView(context);
    }

    @Override
    public int getMaterialType() {
        return nativeAd.getMaterialType();
    }

    @Override
    public int getAdType() {
        return nativeAd.getAdType();
    }

    @Override
    public int getLayout() {
        return nativeAd.getLayoutType();
    }

    /** The answer's behavior on a click (its open, deep-link or download code). */
    @Override
    public int interactionType() {
        return nativeAd.getBehavior();
    }

    @Override
    public String adId() {
        return nativeAd.getId();
    }

    @Override
    public String getApiExtra() {
        return nativeAd.getExtra();
    }

    @Override
    public int getBookId() {
        return nativeAd.getBookId();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public String getLogoUrl() {
        return nativeAd.getLogoUrl();
    }

    @Override
    public List<String> getImageUrls() {
        return nativeAd.getImageUrls();
    }

    @Override
    public ApiAppInfo getAppInfo() {
        return nativeAd.getAppInfo();
    }

    @Override
    public AdExtraInfo mediaInfo() {
        return nativeAd.getAdExtra();
    }

    @Override
    public int sourceType() {
        return nativeAd.getSourceType();
    }

    /** The answer's priority, up to which the ad counts as low-priced. */
    @Override
    public int cacheLevel() {
        return nativeAd.getPriority();
    }

    @Override
    public int platform() {
        return nativeAd.getCategory();
    }

    /** The request's floor price. */
    @Override
    public int floorPrice() {
        return nativeAd.getAdSlot() == null ? 0 : nativeAd.getAdSlot().bidFloor;
    }

    /** The price the ad settled at (its win notice's), not the answer's. */
    @Override
    public int realEcpm() {
        return nativeAd.getPrice();
    }

    @Override
    public String actionText() {
        return nativeAd.getTagline();
    }

    /** The advertised app's name, "" for an ad without an app. */
    @Override
    public String brandName() {
        ApiAppInfo info = nativeAd.getAppInfo();
        return info == null ? "" : info.appName;
    }

    /** The code id the ad was asked for. */
    @Override
    public String slotId() {
        return nativeAd.getAdSlot() == null ? "" : nativeAd.getAdSlot().placeId;
    }

    @Override
    public boolean isAutoPlayEnabled() {
        return nativeAd.getMaterialType() == 2;
    }

    /** The ad won at price: its win notice goes out with it. */
    @Override
    public void updateBidPrice(int price) {
        nativeAd.setPrice(price);
    }

    /** The ad lost: its loss notice goes out with the winner's price and code. */
    @Override
    public void sendBidResult(int price, int code, String winAd) {
        nativeAd.reportEvent(price, code, winAd);
    }

    @Override
    public boolean isValid() {
        return super.isValid() && nativeAd != null && nativeAd.isValid();
    }

    @Override
    public void destroy() {
        closed = true;
        handler.removeCallbacks(timeUp);
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
        adView = null;
        super.destroy();
    }

    /** The touch of the last tap on the ad's view, as the ad's tracking macros read it. */
    static class Touch implements TouchInfo {
        float downX;
        float downY;
        float upX;
        float upY;
        float rawX;
        float rawY;
        long downTime;
        long upTime;
        int width;
        int height;

        void record(View view, MotionEvent event) {
            width = view.getWidth();
            height = view.getHeight();
            rawX = event.getRawX();
            rawY = event.getRawY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                upX = event.getX();
                upY = event.getY();
                upTime = System.currentTimeMillis();
            }
        }

        @Override
        public float getUpY() {
            return upY;
        }

        @Override
        public float getRawY() {
            return rawY;
        }

        @Override
        public long getDownTime() {
            return downTime;
        }

        @Override
        public long getUpTime() {
            return upTime;
        }

        /** A tap on the screen (not a shake or a slide). */
        @Override
        public int getSourceKind() {
            return 0;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public float getSizeRatio() {
            return height == 0 ? 0f : (float) width / height;
        }

        @Override
        public float getDownX() {
            return downX;
        }

        @Override
        public float getMoveX() {
            return upX - downX;
        }

        @Override
        public float getMoveY() {
            return upY - downY;
        }

        /** A plain click (Huawei's answer reads 2 as a slide). */
        @Override
        public int getClickType() {
            return 0;
        }

        @Override
        public float getDownY() {
            return downY;
        }

        @Override
        public float getUpX() {
            return upX;
        }

        @Override
        public float getRawX() {
            return rawX;
        }

        /** A tap moves no sensor; only a shake (click type 2) has an acceleration. */
        @Override
        public float getAccX() {
            return 0f;
        }

        @Override
        public float getAccY() {
            return 0f;
        }

        @Override
        public float getAccZ() {
            return 0f;
        }
    }
}
