/*
 * Base for template ads: it wraps a network's ad object, relays its callbacks (expose, click,
 * close, dismiss, cleanup, error, download tips) to the listener given by setListener, and marks
 * exposure, click and close on the base ad before notifying. Unlike the splash base, no callback
 * here checks the listener for null, so setListener must run before the network reports any event.
 * Debug config adds the same log lines and click file append as the splash base. Dialogs are
 * delegated to AdDialogs and themes to TemplateHelper.
 */
package ad.template;

import android.content.Context;

import com.lrz.coroutine.Dispatcher;
import com.evveza.common.YYLog;
import com.evveza.common.io.YYFileUtils;

import app.ad.core.AppContext;
import app.core.ad.base.slot.AdSlot2;
import app.ad.core.base.info.AdInfo2;
import app.ad.core.base.info.common.basic.BaseAd;
import ad.splash.AdDialogs;
import app.core.ad.base.render.template.TemplateListener;
import app.core.debug.DebugSettings;
import core.common.task.run.Scheduler;
import global.state.AdPlacement;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class TemplateObj<T> extends BaseAd<T> implements TemplateAd {
    public final String tag = "YYTemplateObj";
    /**
     * Assigned only by setListener and dereferenced without a null check in every callback.
     */
    public TemplateAdListener listener;

    public TemplateObj(T source, AdSlot2 slot) {
        super(source, slot);
    }

    @Override
    public void showDialog(Context context, TemplateListener listener) {
        AdDialogs.showDialog(context, this, listener);
    }

    @Override
    public void onAdClose() {
        // Close is marked before the listener is notified.
        markClosed();
        listener.onAdClosed(this);
    }

    @Override
    public void onAdClick() {
        markClicked();
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            String appendContent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis()))
                    + " 广告发生点击 广告位: " + AdPlacement.slotId
                    + " 广告商 Cp: " + getAdInfo().getCp()
                    + " 配置代码位: " + getAdInfo().getConfigCodeSlot()
                    + " 实际请求代码位: " + getAdInfo().getRealCodeSlot()
                    + " 请求Id: " + getAdInfo().getRequestId()
                    + " 实际请求Id: " + getAdInfo().getRealRequestId()
                    + " 头条RequestId: " + headerRequestId;
            YYLog.logD(tag, appendContent);
            // Appends the click entry to the hook log on the IO dispatcher; getFile returning null
            // skips the write.
            Scheduler.run(Dispatcher.IO, () -> {
                File hookLog = YYFileUtils.getFile(AppContext.getApp().getContext(), "YYHook/start_activity_hook.log");
                if (hookLog != null) {
                    YYFileUtils.writeStrFile(hookLog, "\n\n\n" + appendContent);
                }
            });
        }
        // Reached whether debug is on or off, after the mark and any logging.
        listener.onAdClicked(this);
    }

    @Override
    public void setListener(TemplateAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void reportError(int code, String message) {
        listener.onAdError(code, message);
    }

    @Override
    public void onAdDismissed() {
        listener.onAdDismissed(this);
    }

    @Override
    public void onAdCleanup() {
        // The splash base leaves onAdCleanup empty; here cleanup is forwarded to the listener.
        listener.onCleanup(this);
    }

    @Override
    public void onAdExpose() {
        // There is no container here, so exposure only marks state before logging and notifying.
        markExposed();
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logD(tag, "广告曝光 广告位: " + AdPlacement.slotId
                    + " 广告商 Cp: " + getAdInfo().getCp()
                    + " 配置代码位: " + getAdInfo().getConfigCodeSlot()
                    + " 实际请求代码位: " + getAdInfo().getRealCodeSlot()
                    + " 请求Id: " + getAdInfo().getRequestId()
                    + " 实际请求Id: " + getAdInfo().getRealRequestId()
                    + " 头条RequestId: " + headerRequestId);
        }
        listener.onAdExposed(this);
    }

    @Override
    public void dismissDownloadTips() {
        listener.onDownloadTipsDialogDismiss();
    }

    @Override
    public void showDownloadTips() {
        listener.onDownloadTipsDialogShow();
    }

    @Override
    public void startDownload() {
        listener.onStartDownload();
    }

    @Override
    public void setTheme(int theme) {
        // Theme changes go to TemplateHelper.applyTheme together with this ad.
        TemplateHelper.applyTheme(this, theme);
    }

    @Override
    public boolean isTemplateAd() {
        // Every template ad answers true; the splash base does not override this method.
        return true;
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
    public AdInfo2 getAdInfo() {
        // The ad object is its own AdInfo2, so the getAdInfo calls in the log lines read this
        // object's fields.
        return this;
    }
}
