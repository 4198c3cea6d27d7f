package app.ad.core.api.base.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.common.glide.YYImageUtil;

import java.util.List;

import ad.nativead.NativeAd2;
import ad.nativead.TouchInfo;
import ad.splash.SplashAdListener;
import ad.splash.SplashObj;
import app.ad.core.api.base.ApiAdActionHandler;
import app.ad.request.AdRequestParams;

/**
 * One ad an API ad server answered, as its source hands it on: it holds the parsed ad (nativeAd,
 * an AbstractNativeAd over the server's answer) and shows it. Its price and channel are the ad's.
 * Shown in a container, it lays out the ad's picture, title and description, reports the exposure
 * through the ad (bindView sends the answer's exposure URLs) and, on a tap, lets the ad handle its
 * behavior with the touch it got (the answer's click URLs) before reporting the click.
 */
public class BaseFeedAdResponse extends SplashObj<NativeAd2> {

    public View adView;
    private final Touch touch = new Touch();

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
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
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
        nativeAd.bindView(adView);
        onViewShown(adView);
        onAdExpose();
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

    @Override
    public boolean isValid() {
        return super.isValid() && nativeAd != null && nativeAd.isValid();
    }

    @Override
    public void destroy() {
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
