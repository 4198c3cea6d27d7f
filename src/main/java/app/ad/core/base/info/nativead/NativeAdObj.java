package app.ad.core.base.info.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ad.nativeview.NativeAdListener;

import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYLog;
import com.evveza.common.io.YYFileUtils;

import app.ad.core.AppContext;
import app.core.ad.base.slot.AdSlot2;
import app.ad.core.base.info.AdInfo2;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.base.info.common.basic.BaseAd;
import app.core.ad.base.obj.AdActions;
import app.ad.core.log.AdLogHelper;
import app.core.debug.DebugSettings;
import core.common.task.run.Scheduler;
import global.state.AdPlacement;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Base for native ads. It turns platform callbacks into AdInteractionListener events and adds
 * reporting and debug logging. Subclasses build the ad view in createAdView.
 */
public abstract class NativeAdObj<T, V extends View> extends BaseAd<T> implements NativeAdBase {

    public final String logTag = "YYNativeObj";
    public AdInteractionListener adListener;
    public V adView;

    public NativeAdObj(T t, AdSlot2 slot) {
        super(t, slot);
    }

    @Override
    public void loadAd(Context context, NativeAdListener listener) {
        AdLoader.load(context, this, listener);
    }

    /**
     * Registers views for tracking click events.
     */
    @Override
    public void registerClickViews(View mainView,
                                   View adArea,
                                   View adBtn,
                                   List<View> clickableViews,
                                   List<View> creativeViews,
                                   List<View> downloadButtons,
                                   AdInteractionListener adListener) {
        // Must be set before any callback fires. onAdClose, onAdClick, onAdExpose and the
        // download callbacks call adListener without a null check.
        this.adListener = adListener;
        List<View> views = new ArrayList<>();
        if (mainView != null) {
            views.add(mainView);
        }
        if (adArea != null) {
            views.add(adArea);
        }
        if (adBtn != null) {
            views.add(adBtn);
        }
        if (clickableViews != null) {
            views.addAll(clickableViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        if (downloadButtons != null) {
            views.addAll(downloadButtons);
        }
        // Null arguments are skipped, so any subset can be passed. Order is main view, ad area,
        // button, then the clickable, creative and download lists.
        setClickableViews(views, 0);
    }

    public void logClickDetail() {
        if (!getAdConfig().isSkipLog) {
            AdLogHelper.logDetail(this);
        }
    }

    public boolean hasPositiveCount() {
        // True once the ad context records at least one click.
        return getClickCount() > 0;
    }

    @Override
    public View getView(Context context) {
        return createAdView(context);
    }

    @Override
    public void onAdClose() {
        markClosed();
        adListener.onAdClosed(this);
    }

    @Override
    public void onAdClick() {
        // isSkipLog turns off reporting and debug logging only. The listener below is still told
        // about the click.
        if (!getAdConfig().isSkipLog) {
            // 日志上报
            markClicked();
            // 开发模式日志记录
            if (DebugSettings.getInstance().getConfig().isDebug()) {
                boolean hasAdComponent = !TextUtils.isEmpty(getAdType());
                String logContent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis())) +
                        "：广告发生点击" +
                        " 广告位: " + AdPlacement.slotId +
                        " 广告商: " + getAdInfo().getCp() +
                        " 配置代码位: " + getAdInfo().getConfigCodeSlot() +
                        " 实际请求代码位: " + getAdInfo().getRealCodeSlot() +
                        " 请求Id: " + getAdInfo().getRequestId() +
                        " 实际请求Id: " + getAdInfo().getRealRequestId() +
                        " 头条RequestId: " + headerRequestId +
                        " 是否有营销挂件: " + (hasAdComponent ? "是" : "否") +
                        " 营销挂件Url: " + getAdType() +
                        " 标题: " + getTitle() + " 描述: " + getDesc() +
                        " 素材宽度: " + getMaterialWidth() + " 素材高度: " + getMaterialHeight() +
                        " 展示样式: " + getAdStyle();

                YYLog.logD(logTag, logContent);

                // The file write runs on the IO dispatcher so the click callback does not wait on
                // disk. It is skipped when no file can be obtained.
                Scheduler.run(Dispatcher.IO, () -> {
                    File file = YYFileUtils.getFile(AppContext.getApp().getContext(), "YYHook/start_activity_hook.log");
                    if (file != null) {
                        YYFileUtils.writeStrFile(file, "\n\n\n" + logContent);
                    }
                });
            }
        }
        adListener.onAdClicked(this);
    }

    @Override
    public void reportError(int code, String msg) {
        adListener.onAdError(code, msg);
    }

    @Override
    public void onAdExpose() {
        if (!getAdConfig().isSkipLog) {
            // The shake-text scan and context attach need a rendered view. Without one, only the
            // exposure is reported.
            if (getAdView() != null) {
                if (getAdView().view instanceof ViewGroup) {
                    checkShakeText((ViewGroup) getAdView().view);
                }
                attachContext(getAdView().getContext());
            }
            markExposed();
            if (DebugSettings.getInstance().getConfig().isDebug()) {
                boolean hasAdComponent = !TextUtils.isEmpty(getAdType());
                String logContent = "广告曝光" +
                        " 广告位: " + AdPlacement.slotId +
                        " 广告商: " + getAdInfo().getCp() +
                        " 配置代码位: " + getAdInfo().getConfigCodeSlot() +
                        " 实际请求代码位: " + getAdInfo().getRealCodeSlot() +
                        " 请求Id: " + getAdInfo().getRequestId() +
                        " 实际请求Id: " + getAdInfo().getRealRequestId() +
                        " 头条RequestId: " + headerRequestId +
                        " 是否有营销挂件: " + (hasAdComponent ? "是" : "否") +
                        " 营销挂件Url: " + getAdType() +
                        " 标题: " + getTitle() + " 描述: " + getDesc() +
                        " 素材宽度: " + getMaterialWidth() + " 素材高度: " + getMaterialHeight() +
                        " 展示样式: " + getAdStyle();
                YYLog.logD(logTag, logContent);
            }
        }
        adListener.onAdExposed(this);
        onExposed();
    }

    /**
     * The view the ad is shown in, once registered.
     */
    @Override
    public View getMainView() {
        return getAdView() == null ? null : getAdView().view;
    }

    /**
     * Registers the container the ad is shown in as its view.
     */
    public void bindView(View container) {
        registerView(container);
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    /**
     * True when the ad's video has a size (a network without video reports none).
     */
    @Override
    public boolean isVideoAd() {
        return getVideoWidth() > 0 && getVideoHeight() > 0;
    }

    /**
     * True when the material is taller than wide.
     */
    public boolean isPortrait() {
        return getMaterialWidth() < getMaterialHeight();
    }

    public boolean isCountPositive() {
        return hasPositiveCount();
    }

    /**
     * The ad's view came on screen (onStart), left it (onStop) or was taken out of its window
     * (onDetached): the ad resumes or pauses.
     */
    public void onStart() {
        resume();
    }

    public void onStop() {
        pause();
    }

    public void onDetached() {
        pause();
    }

    /**
     * Networks whose download starts at once, or whose ad may be skipped, say so; by default none.
     */
    public boolean isDirectDownload() {
        return false;
    }

    public boolean isSkipEnabled() {
        return false;
    }

    /**
     * The price the ad settles at after winning; by default its own price.
     */
    public int getSettlePrice() {
        return getEcpm();
    }

    /**
     * True when the network renders the ad from a template.
     */
    public boolean isTemplateRender() {
        return isTemplateAd();
    }

    /**
     * The ad's media view, once createAdView made it.
     */
    public View getVideoView() {
        return adView;
    }

    /**
     * Puts the app's view of the ad into the network's container (createRootView); a network
     * without one has nothing to bind.
     */
    public void bindCustomView(ViewGroup adView) {
    }

    /**
     * A download ad's download is paused, resumed, cancelled or started from a view.
     */
    public void pauseDownload() {
        AdActions.pauseDownload(this);
    }

    public void resumeDownload() {
        AdActions.resumeDownload(this);
    }

    public void cancelDownload() {
        AdActions.cancelDownload(this);
    }

    public void startDownload(View download) {
        AdActions.startDownload(this, download);
    }

    /**
     * The button text of an ad whose network gives none: download or see details.
     */
    @Override
    public String getActionText() {
        return isDownload() ? "立即下载" : "查看详情";
    }

    /**
     * The ad's short advertising words; by default its description.
     */
    public String getAdWords() {
        return getDesc();
    }

    /**
     * True while the ad's video is on screen and not paused.
     */
    public boolean isVideoPlaying() {
        return isVideoAd() && isShown() && !paused;
    }

    /**
     * Video ads play by themselves in the app's templates.
     */
    public boolean isAutoPlay() {
        return isVideoAd();
    }

    /**
     * True once the ad's view is registered for clicks.
     */
    public boolean isClickable() {
        return getAdView() != null;
    }

    /**
     * The network rendered the ad: its material is ready to show.
     */
    public void onReady() {
        AdActions.render(this);
    }

    /**
     * The network's own ad label view, when it draws one; by default none.
     */
    public View getAdLabelView() {
        return null;
    }

    /**
     * Called after the exposure is reported, for a network that tells its SDK.
     */
    public void onExposed() {
    }

    /**
     * The user closed the ad, for a network that tells its SDK.
     */
    public void onAdClose3() {
    }

    /**
     * The network's own close view and its type codes of the ad (kinds 3 and 4), when it gives
     * them; by default none (null, 0).
     */
    public View getCloseView() {
        return null;
    }

    public int getAdType3() {
        return 0;
    }

    public int getAdType4() {
        return 0;
    }

    /**
     * The ad's cover image as a bitmap, for a network that gives one; by default none.
     */
    @Override
    public Bitmap getCoverBitmap(Context context) {
        return null;
    }

    /**
     * The ad's view is on screen again, for a network that tells its SDK.
     */
    public void onShow() {
    }

    /**
     * The SDK's own container the ad's view goes into, or null when the network has none.
     */
    public ViewGroup createRootView(Context context) {
        return null;
    }

    @Override
    public void dismissDownloadTips() {
        adListener.onDownloadTipsDialogDismiss();
    }

    @Override
    public void onAdDismissed() {
        adListener.onAdDismissed(this);
    }

    @Override
    public void showDownloadTips() {
        adListener.onDownloadTipsDialogShow();
    }

    /**
     * The app's download dialog can show the ad's app only when the ad names it.
     */
    public boolean canShowDialog() {
        return !hasNoAppInfo();
    }

    @Override
    public boolean hasNoAppInfo() {
        YYAdAppInfo appInfo = getAppInfo();
        if (appInfo == null) {
            return true;
        }
        // App info counts as missing only when all five fields are empty; any filled field makes
        // this false. permissionsMap must be non-null here.
        return TextUtils.isEmpty(appInfo.permissionsUrl)
                && appInfo.permissionsMap.size() == 0
                && TextUtils.isEmpty(appInfo.authorName)
                && TextUtils.isEmpty(appInfo.privacyAgreement)
                && TextUtils.isEmpty(appInfo.versionName);
    }

    @Override
    public void startDownload() {
        adListener.onStartDownload();
    }

    @Override
    public boolean isDownloadEnabled() {
        return true;
    }

    @Override
    public boolean isAdVisible() {
        return true;
    }

    public abstract V createAdView(Context context);

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public AdInfo2 getAdInfo() {
        // This object is its own ad context, so the getAdInfo() calls above read and write its
        // own state.
        return this;
    }

    @Override
    public boolean isReportable() {
        return true;
    }

    // Walks the visible view tree and flags the ad when a text mentions shaking.
    private void checkShakeText(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            if (view == null || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                // Only plain String text is matched; styled CharSequence text such as Spanned is
                // skipped.
                if (text instanceof String) {
                    if (text.toString().contains("摇一摇") || text.toString().contains("摇动")) {
                        getExtra().hasShakeText = true;
                        return;
                    }
                }
            } else if (view instanceof ViewGroup) {
                checkShakeText((ViewGroup) view);
            }
        }
    }

    /**
     * The ad's view was released: tells the listener.
     */
    @Override
    public void onAdCleanup() {
        if (adListener != null) {
            adListener.onCleanup(this);
        }
    }

    /**
     * A native ad is never a reward video.
     */
    @Override
    public boolean isRewardAd() {
        return false;
    }

    @Override
    public boolean isSplash() {
        return false;
    }

    @Override
    public void attachToGroup(ViewGroup adContainer) {
        NativeAdHelper.bindToGroup(this, adContainer);
    }
}
