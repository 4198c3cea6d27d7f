/*
 * Drives an interstitial ad screen. init looks up the config, ad and slot that
 * InteractionMessageHandler stores under an advert hash code, and has the host callback set the
 * content view for the screen type. It then binds the views the callback supplies and renders
 * them. Rendering fills the icon-and-title bar, sizes the image area and downloads the image. A
 * successful load shows the bitmap, with a blurred backdrop when it does not match the container,
 * and reports a show. A failed load reports error 50007 and closes.
 */
package com.torvalia.adsdk.lib.helper.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvalia.adsdk.lib.helper.CallManager;
import com.torvalia.adsdk.lib.helper.interfaces.InteractionCallback;
import com.torvalia.adsdk.lib.helper.interfaces.InteractionInterface;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.InterstitialConfig;
import com.torvalia.adsdk.lib.utils.DownloadImageTask;
import com.torvalia.adsdk.lib.utils.ScreenUtils;
import com.torvalia.ptgapi.component.interaction.InteractionMessageHandler;
import com.torvalia.ptgapi.component.reward.PtgRoundRectImageView;
import com.torvalia.ptgapi.utils.AsyncBlurHelper;

public class InteractionManager implements InteractionInterface {

    public static String ADVERT_HASH_CODE_KEY = "advert_hash_code_key";

    private final String TAG = "InteractionManagerTag";
    /**
     * Stays false until the close button is tapped or the image fails to load. canBackPressed()
     * returns it.
     */
    private boolean canBackPressed;
    private String advertHashCode;
    private Ad advertInfo;
    private AdSlot adSlot;
    private InterstitialConfig interstitialConfig;
    private LinearLayout ptgRootAdvertLayout;
    private FrameLayout ptgAdvertLayout;
    private ImageView ptgAdvertIv;
    private ImageView ptgAdvertCloseIv;
    private LinearLayout ptgAdvertBarLayout;
    private PtgRoundRectImageView ptgAdvertLogoIv;
    private TextView ptgAdvertTitleTv;
    /**
     * In portrait, PORTRAIT_MAX_WIDTH scales both the width and the height cap. In landscape,
     * LANDSCAPE_MAX_HEIGHT scales both the height and the width cap.
     */
    private final float PORTRAIT_MAX_WIDTH = 0.75f;
    private final float LANDSCAPE_MAX_HEIGHT = 0.65f;
    /**
     * Stays 0 when no InterstitialConfig is stored for the hash code.
     */
    private int screenType = 0; // 全屏显示方式:0-竖幅,1-横幅

    /**
     * The landscape container's height is the screen's real width × 0.65, and its width is 1.5
     * times that. For example, a 1080 px wide screen gives a height of 702 and a width of 1053.
     */
    private LinearLayout.LayoutParams buildContainerParams(Context context) {
        int _with = (int) (ScreenUtils.getScreenRealWidth(context) * LANDSCAPE_MAX_HEIGHT);
        return new LinearLayout.LayoutParams((int) (_with * 1.5f), _with);
    }

    /**
     * Sizes the image from the ad's own width and height through calculateViewWh and centres it.
     * It needs advertInfo set by initData.
     */
    private FrameLayout.LayoutParams buildImageParams(Context context) {
        int[] wAndH = calculateViewWh(context, screenType, advertInfo.getWidth(), advertInfo.getHeight());
        int width = wAndH[0];
        int height = wAndH[1];
        FrameLayout.LayoutParams imgViewParams = new FrameLayout.LayoutParams(width, height);
        imgViewParams.gravity = Gravity.CENTER;
        return imgViewParams;
    }

    /**
     * Any of the three lookups may be null. Only the config is checked here, so a missing config
     * leaves screenType at 0.
     */
    private void initData() {
        interstitialConfig = InteractionMessageHandler.getInstance().getInterstitialConfig(advertHashCode);
        advertInfo = InteractionMessageHandler.getInstance().getAdvertInfo(advertHashCode);
        adSlot = InteractionMessageHandler.getInstance().getAdSlot(advertHashCode);
        if (interstitialConfig != null) {
            screenType = interstitialConfig.getScreenType();
        }
    }

    /**
     * Listeners are set on the close button and root layout without checks, so the callback must
     * return non-null views for both.
     */
    private void initView(final InteractionCallback interactionCallback) {
        ptgRootAdvertLayout = interactionCallback.getRootAdvertLayout();
        ptgAdvertLayout = interactionCallback.getAdvertLayout();
        ptgAdvertIv = interactionCallback.getAdvertIv();
        ptgAdvertCloseIv = interactionCallback.getAdvertCloseIv();
        ptgAdvertBarLayout = interactionCallback.getAdvertBarLayout();
        ptgAdvertLogoIv = interactionCallback.getAdvertLogoIv();
        ptgAdvertTitleTv = interactionCallback.getAdvertTitleTv();

        ptgAdvertCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before backPressed is called, so a check of canBackPressed() made during
                // that call already sees true.
                canBackPressed = true;
                if (interactionCallback != null) {
                    interactionCallback.backPressed();
                }
            }
        });

        ptgRootAdvertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the handler first. CallManager then resolves a
                // TouchInterface to process it for this ad and slot.
                InteractionMessageHandler.getInstance().onAdClicked(advertHashCode);
                CallManager.callViewClick(v.getContext(), advertInfo, adSlot);
            }
        });
    }

    /**
     * A backdrop is needed only when both params exist and differ in width or height.
     * containerParams is built only on the landscape path, so portrait never blurs.
     */
    private boolean needBlurredBackground(LinearLayout.LayoutParams containerParams, FrameLayout.LayoutParams imageParams) {
        if (containerParams == null || imageParams == null) {
            return false;
        }
        if (containerParams.width != imageParams.width) {
            return true;
        }
        if (containerParams.height != imageParams.height) {
            return true;
        }
        return false;
    }

    /**
     * Hides the bar when the icon and title are both empty. Otherwise it shows only the parts that
     * are present, and the icon loads through its own DownloadImageTask.
     */
    private void renderView(final Activity activity, final InteractionCallback interactionCallback) {
        final String src = advertInfo.getSrc();
        final String title = advertInfo.getTitle();
        // A missing ext is treated the same as an empty icon.
        final String icon = (null != advertInfo.getExt()) ? advertInfo.getExt().getIcon() : "";
        if (TextUtils.isEmpty(icon) && TextUtils.isEmpty(title)) {
            if (null != ptgAdvertBarLayout) {
                ptgAdvertBarLayout.setVisibility(View.GONE);
            }
        } else {
            if (null != ptgAdvertBarLayout) {
                ptgAdvertBarLayout.setVisibility(View.VISIBLE);
            }

            if (null != ptgAdvertLogoIv) {
                if (!TextUtils.isEmpty(icon)) {
                    new DownloadImageTask(activity, ptgAdvertLogoIv).start(new String[]{icon});
                    ptgAdvertLogoIv.setVisibility(View.VISIBLE);
                } else {
                    ptgAdvertLogoIv.setVisibility(View.GONE);
                }
            }

            if (null != ptgAdvertTitleTv) {
                if (!TextUtils.isEmpty(title)) {
                    ptgAdvertTitleTv.setText(title);
                    ptgAdvertTitleTv.setVisibility(View.VISIBLE);
                } else {
                    ptgAdvertTitleTv.setText("");
                    ptgAdvertTitleTv.setVisibility(View.GONE);
                }
            }
        }

        // If either view is missing, nothing is downloaded and neither a show nor an error is
        // reported.
        if (null != ptgAdvertLayout && null != ptgAdvertIv) {
            LinearLayout.LayoutParams containerParams = null;
            if (1 == screenType) {
                // 横幅类型加载的时候需要重置图片容器的大小
                containerParams = buildContainerParams(activity);
                ptgAdvertLayout.setLayoutParams(containerParams);
            }

            // Set before the download starts, so the image area is laid out while the bitmap
            // loads. The same object is later compared with the container params.
            final FrameLayout.LayoutParams imageParams = buildImageParams(activity);
            ptgAdvertIv.setLayoutParams(imageParams);

            // The anonymous callback needs an effectively final variable, and containerParams is
            // assigned twice.
            final LinearLayout.LayoutParams finalContainerParams = containerParams;
            new DownloadImageTask(activity, new DownloadImageTask.Callback() {
                @Override
                public void onLoad(Bitmap bitmap) {
                    if (null != bitmap) {
                        // onDestroy nulls these views, so a download that finishes after
                        // destruction stops here without reporting a show.
                        if (null == ptgAdvertIv || null == ptgAdvertLayout) {
                            return;
                        }
                        ptgAdvertIv.setImageBitmap(bitmap);
                        if (needBlurredBackground(finalContainerParams, imageParams)) {
                            AsyncBlurHelper.setBlurredBackgroundAsync(ptgAdvertLayout, activity, bitmap);
                        }
                        InteractionMessageHandler.getInstance().onAdShow(advertHashCode);
                    } else {
                        // A null bitmap is handled like a download error: it reports code 50007
                        // with the source URL, allows back and closes the screen.
                        InteractionMessageHandler.getInstance().onRenderError(advertHashCode, 50007, "资源下载异常: " + src);
                        canBackPressed = true;
                        if (interactionCallback != null) {
                            interactionCallback.backPressed();
                        }
                    }
                }

                @Override
                public void onError(Exception error) {
                    InteractionMessageHandler.getInstance().onRenderError(advertHashCode, 50007, "资源下载异常: " + src);
                    canBackPressed = true;
                    if (interactionCallback != null) {
                        interactionCallback.backPressed();
                    }
                }
            }).start(new String[]{src});
        }
    }

    /***
     * 获取单个view宽高
     *
     * @param context      上下文
     * @param advertWidth  总的广告宽
     * @param advertHeight 总的广告高
     */
    public int[] calculateViewWh(Context context, int screenType, int advertWidth, int advertHeight) {
        int width, height;
        boolean isLandscape = (screenType == 1) ? true : false;// 是否为横幅
        // With a known size, portrait sets the width to 0.75 of the screen width and scales the
        // height by the ad's ratio, capped at 0.75 of the screen height. For example, a 1080×1920
        // screen and a 600×1000 ad give a width of 810 and a height of 1350, under the 1440 cap.
        if (advertWidth > 0 && advertHeight > 0) {
            if (!isLandscape) { // 竖幅
                width = (int) (ScreenUtils.getScreenRealWidth(context) * PORTRAIT_MAX_WIDTH);
                height = (int) (((double) advertHeight / advertWidth) * width);
                if (height > (int) (ScreenUtils.getScreenRealHeight(context) * PORTRAIT_MAX_WIDTH)) {
                    height = (int) (ScreenUtils.getScreenRealHeight(context) * PORTRAIT_MAX_WIDTH);
                }
            } else {
                // Landscape sets the height to 0.65 of the screen width and scales the width,
                // capped at 0.65 of the screen height. For example, 1080×1920 and a 1200×600 ad
                // give a height of 702 and a raw width of 1404, which is capped to 1248.
                height = (int) (ScreenUtils.getScreenRealWidth(context) * LANDSCAPE_MAX_HEIGHT);
                width = (int) (((double) advertWidth / advertHeight) * height);
                if (width > (int) (ScreenUtils.getScreenRealHeight(context) * LANDSCAPE_MAX_HEIGHT)) {
                    width = (int) (ScreenUtils.getScreenRealHeight(context) * LANDSCAPE_MAX_HEIGHT);
                }
            }
        } else {
            // If either ad dimension is zero or negative, a fixed 3:2 shape is used with no cap.
            // For example, portrait on a 1080 px screen gives 810×1215.
            if (isLandscape) {
                height = (int) (ScreenUtils.getScreenRealWidth(context) * LANDSCAPE_MAX_HEIGHT);
                width = (int) (1.5f * height);
            } else {
                width = (int) (ScreenUtils.getScreenRealWidth(context) * PORTRAIT_MAX_WIDTH);
                height = (int) (1.5f * width);
            }
        }
        return new int[]{width, height};
    }

    @Override
    public boolean canBackPressed() {
        return canBackPressed;
    }

    @Override
    public void init(Activity activity, String advertHashCode, InteractionCallback interactionCallback) {
        // The hash code is stored even when activity or callback is null, but then nothing is
        // loaded or shown.
        this.advertHashCode = advertHashCode;
        if (activity == null || interactionCallback == null) {
            return;
        }
        initData();
        // Receives the screenType that initData has just read, and runs before initView fetches
        // the views from the same callback.
        interactionCallback.setContentView(screenType);
        initView(interactionCallback);
        renderView(activity, interactionCallback);
    }

    @Override
    public void onDestroy() {
        // Only view references are cleared. The ad data and canBackPressed remain.
        ptgRootAdvertLayout = null;
        ptgAdvertLayout = null;
        ptgAdvertIv = null;
        ptgAdvertCloseIv = null;
        ptgAdvertBarLayout = null;
        ptgAdvertLogoIv = null;
        ptgAdvertTitleTv = null;
    }
}
