/*
 * Tracks whether any activity of the app is started, and opens a pending ad URL in a web activity
 * on the next activity resume. An ad calls setUrl before it tries to open an app and resetUrl when
 * that fails, so the URL is used only after a successful open. The count of started activities
 * marks foreground and background, and timeChange records when the app last crossed between them.
 * On resume, one of two web activities is chosen by channel, and the launch is delayed for either
 * of two splash activities.
 */
package app.lifecycle.jump;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lrz.coroutine.Dispatcher;
import com.evveza.thirdparty.api.ui.activity.ApiSpecialWebActivity;
import com.evveza.thirdparty.api.ui.activity.ApiWebActivity;

import core.common.task.run.Scheduler;
import app.ad.core.AppContext;

public class WebJumpLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * An empty string means nothing is pending.
     */
    private String openCurrentUrl = "";
    private String channelCurrent = "";
    /**
     * Number of started activities not yet stopped; 0 means background.
     */
    private int appStart = 0;
    /**
     * Wall-clock milliseconds of the last switch between foreground and background.
     */
    public long timeChange = 0;

    public boolean isAppInBackground() {
        return appStart == 0;
    }

    public void resetUrl() {
        openCurrentUrl = "";
        channelCurrent = "";
    }

    public void setUrl(String url, String channel) {
        openCurrentUrl = url;
        channelCurrent = channel;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Only the first start after the count reaches 0 or below records a time, so moving from
        // one activity to another keeps the old value.
        if (appStart <= 0) {
            timeChange = System.currentTimeMillis();
        }
        appStart++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (!TextUtils.isEmpty(openCurrentUrl)) {
            // The values are copied and the fields cleared before launching, so a URL set once
            // opens at most once, even if more activities resume.
            final String tempUrl = openCurrentUrl;
            final String channel = channelCurrent;
            openCurrentUrl = "";
            channelCurrent = "";
            // 监控是开屏Activity则延迟一点时间唤起
            if (activity.getClass().getName().equals("com.evveza.adreader.activity.SplashActivity")
                    || activity.getClass().getName().equals("com.evveza.ad.reader.activity.YYAdHotSplashActivity")) {
                // Example: the URL is set, an app opens, and the user returns to a splash
                // activity, so the web activity opens about 200 ms later on the main dispatcher.
                Scheduler.runDelayed(Dispatcher.MAIN, () -> {
                    if (!TextUtils.isEmpty(tempUrl)) {
                        // The channel "shidaiapi" opens ApiSpecialWebActivity and every other
                        // channel opens ApiWebActivity; both get the URL and an empty title and
                        // are started from the top activity, not the one being resumed.
                        if ("shidaiapi".equals(channel)) {
                            Intent intent = new Intent(AppContext.getTopActivity(), ApiSpecialWebActivity.class);
                            intent.putExtra("url", tempUrl);
                            intent.putExtra("title", "");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppContext.getTopActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(AppContext.getTopActivity(), ApiWebActivity.class);
                            intent.putExtra("url", tempUrl);
                            intent.putExtra("title", "");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppContext.getTopActivity().startActivity(intent);
                        }
                    }
                }, 200);
            } else {
                if (!TextUtils.isEmpty(tempUrl)) {
                    if ("shidaiapi".equals(channel)) {
                        Intent intent = new Intent(AppContext.getTopActivity(), ApiSpecialWebActivity.class);
                        intent.putExtra("url", tempUrl);
                        intent.putExtra("title", "");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContext.getTopActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(AppContext.getTopActivity(), ApiWebActivity.class);
                        intent.putExtra("url", tempUrl);
                        intent.putExtra("title", "");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContext.getTopActivity().startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Checking with <= 0 also covers a count that has dropped below zero, so the time is still
        // recorded; isAppInBackground reports true only when the count is exactly 0.
        appStart--;
        if (appStart <= 0) {
            timeChange = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
