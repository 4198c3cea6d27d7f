/*
 * Base for splash ads of any network: it wraps the network's ad object, keeps the container and
 * listener handed to showAd2, and turns network callbacks (expose, click, close, dismiss, error,
 * download tips) into marks on the base ad followed by calls to that listener. Before showAd2 the
 * listener is null, so callbacks still update state but skip the listener. Ads whose network code
 * is "ruishisdk" get a transparent surface on show and destroy and a white one once rendered. With
 * debug config on, exposure, click and close are logged, and clicks are also appended to a file on
 * the IO dispatcher.
 */
package ad.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.partner.base.views.splash.YYSplashContainer;
import com.evveza.common.YYLog;
import com.evveza.common.io.YYFileUtils;

import app.ad.core.AppContext;
import app.core.ad.base.slot.AdSlot2;
import app.ad.core.base.info.AdInfo2;
import app.ad.core.base.info.common.basic.BaseAd;
import app.core.ad.base.view.splash.DownloadDialogListener;
import app.core.ad.base.view.surface.AdSurface;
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
 * T is the network's own ad type passed to BaseAd; getAdInfo returns this object, so it serves as
 * its own ad info.
 */
public abstract class SplashObj<T> extends BaseAd<T> implements SplashAd2 {
    public final String tag = "YYSplashObj";
    /**
     * Set by showAd2 and read by onAdExpose, which passes it to onViewShown; null before showAd2.
     */
    public ViewGroup container;
    /**
     * Null until showAd2; every listener call below is guarded by a null check.
     */
    public SplashAdListener listener;

    public SplashObj(T source, AdSlot2 slot) {
        super(source, slot);
    }

    /**
     * Only ads whose network code equals "ruishisdk" are recolored; for others, or when getAdView
     * returns null, nothing happens.
     */
    private void setAdViewColor(int color) {
        if ("ruishisdk".equals(getAdInfo().getCp())) {
            AdSurface adView = getAdView();
            if (adView != null) {
                adView.setColor(color);
            }
        }
    }

    @Override
    public void onViewShown(View view) {
        super.onViewShown(view);
        // Only a YYSplashContainer records when the splash view appeared; a plain ViewGroup gets
        // no timestamp.
        if (container instanceof YYSplashContainer) {
            ((YYSplashContainer) container).setViewAppearTime(System.currentTimeMillis());
        }
    }

    /**
     * Subclasses overriding this must call super so the container and listener get stored.
     */
    @CallSuper
    @Override
    public void showAd2(ViewGroup container, SplashAdListener listener) {
        this.container = container;
        this.listener = listener;
        setAdViewColor(Color.TRANSPARENT);
        List<View> viewList = new ArrayList<>();
        viewList.add(container);
        // The container itself is the single clickable view registered with the base ad.
        setClickableViews(viewList, 100);
    }

    @Override
    public void destroy() {
        // Sets the surface back to transparent before delegating to the base destroy.
        setAdViewColor(Color.TRANSPARENT);
        super.destroy();
    }

    @Override
    public void onAdClose() {
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logD(tag, "广告关闭 广告位: " + AdPlacement.slotId
                    + " 广告商: " + getAdInfo().getCp()
                    + " 配置代码位: " + getAdInfo().getConfigCodeSlot()
                    + " 实际请求代码位: " + getAdInfo().getRealCodeSlot()
                    + " 请求Id: " + getAdInfo().getRequestId()
                    + " 实际请求Id: " + getAdInfo().getRealRequestId()
                    + " 头条RequestId: " + headerRequestId);
        }
        // Close is marked before the listener check, so it is recorded even when showAd2 never
        // ran.
        markClosed();
        if (listener == null) {
            return;
        }
        listener.onAdClosed(this);
    }

    @Override
    public void onAdDismissed() {
        if (listener == null) {
            return;
        }
        listener.onAdDismissed(this);
    }

    @Override
    public void onRenderSuccess() {
        // Turns a ruishisdk surface white once rendering succeeds, after showAd2 made it
        // transparent.
        setAdViewColor(Color.WHITE);
    }

    @Override
    public void launchIntent(Intent intent, Activity activity) {
        activity.startActivity(intent);
        // Finishing the current activity right after starting the target removes it from the back
        // stack, so pressing back does not return to the splash screen.
        activity.finish();
    }

    @Override
    public void onAdClick() {
        // The click is marked first, whether debug is on and whether a listener exists.
        markClicked();

        if (DebugSettings.getInstance().getConfig().isDebug()) {
            // Built once so the same text goes to the log and to the file.
            String appendContent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis()))
                    + " 广告发生点击 广告位: " + AdPlacement.slotId
                    + " 广告商: " + getAdInfo().getCp()
                    + " 配置代码位: " + getAdInfo().getConfigCodeSlot()
                    + " 实际请求代码位: " + getAdInfo().getRealCodeSlot()
                    + " 请求Id: " + getAdInfo().getRequestId()
                    + " 实际请求Id: " + getAdInfo().getRealRequestId()
                    + " 头条RequestId: " + headerRequestId;
            YYLog.logD(tag, appendContent);
            // The append runs on the IO dispatcher so the click callback does not wait on disk; a
            // null file from getFile skips the write.
            Scheduler.run(Dispatcher.IO, () -> {
                File hookLog = YYFileUtils.getFile(AppContext.getApp().getContext(), "YYHook/start_activity_hook.log");
                if (hookLog != null) {
                    // Three newlines separate each appended click entry from the previous one.
                    YYFileUtils.writeStrFile(hookLog, "\n\n\n" + appendContent);
                }
            });
        }

        if (listener == null) {
            return;
        }
        listener.onAdClicked(this);
    }

    @Override
    public void reportError(int code, String message) {
        // Any reported error counts as a render failure, even without a listener.
        onRenderFail();
        if (listener == null) {
            return;
        }
        listener.onAdError(code, message);
    }

    @Override
    public void onAdCleanup() {
    }

    @Override
    public void showDownloadDialog(Context context, DownloadDialogListener listener) {
        // Handled by AdDialogs with this ad and the caller's listener, not the splash listener
        // field.
        AdDialogs.showDownloadDialog(context, this, listener);
    }

    @Override
    public boolean isRewardAd() {
        return false;
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public void onAdExpose() {
        // The exposure is reported before logging and regardless of the listener; the container
        // then counts as shown.
        markExposed();
        // Passes null when showAd2 has not run, since container is only set there.
        onViewShown(container);
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logD(tag, "广告曝光 广告位: " + AdPlacement.slotId
                    + " 广告商: " + getAdInfo().getCp()
                    + " 配置代码位: " + getAdInfo().getConfigCodeSlot()
                    + " 实际请求代码位: " + getAdInfo().getRealCodeSlot()
                    + " 请求Id: " + getAdInfo().getRequestId()
                    + " 实际请求Id: " + getAdInfo().getRealRequestId()
                    + " 头条RequestId: " + headerRequestId);
        }
        if (listener == null) {
            return;
        }
        listener.onAdExposed(this);
    }

    @Override
    public void dismissDownloadTips() {
        if (listener == null) {
            return;
        }
        listener.onDownloadTipsDialogDismiss();
    }

    @Override
    public void showDownloadTips() {
        if (listener == null) {
            return;
        }
        listener.onDownloadTipsDialogShow();
    }

    @Override
    public void startDownload() {
        if (listener == null) {
            return;
        }
        listener.onStartDownload();
    }

    @Override
    public AdInfo2 getAdInfo() {
        // The ad object is its own AdInfo2, so the getAdInfo calls in the log lines read this
        // object's fields.
        return this;
    }
}
