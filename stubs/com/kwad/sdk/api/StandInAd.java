package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.stub.RewardVideoScreen;

/**
 * The stand-in's splash, reward video, interstitial, full-screen video and template ad, built from
 * the request's position id; it has no price. Shown, it names its position id: the splash and the
 * template ad in their own view (show once in a window, a click on the text, the splash's skip
 * button and its skip time of five seconds), the interstitial in a dialog over the activity (a
 * click on the text, close on its close button), the videos in the shared video player.
 */
final class StandInAd implements KsSplashScreenAd, KsRewardVideoAd, KsInterstitialAd, KsFullScreenVideoAd, KsFeedAd {
    static final long SPLASH_MILLIS = 5_000;

    private final long posId;
    private RewardAdInteractionListener rewardListener;
    private KsInterstitialAd.AdInteractionListener interstitialListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private KsFeedAd.AdInteractionListener feedListener;

    StandInAd(long posId) {
        this.posId = posId;
    }

    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(text(context, "Kuaishou splash " + posId, listener::onAdClicked));
        Button skip = new Button(context);
        skip.setText("Skip");
        Handler main = new Handler(Looper.getMainLooper());
        Runnable end = listener::onAdShowEnd;
        skip.setOnClickListener(v -> {
            main.removeCallbacks(end);
            listener.onSkippedAd();
        });
        view.addView(skip);
        whenShown(view, () -> {
            listener.onAdShowStart();
            main.postDelayed(end, SPLASH_MILLIS);
        });
        return view;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        RewardVideoScreen.show(activity, String.valueOf(posId), RewardVideoScreen.PLAY_MILLIS, new RewardVideoScreen.Events() {
            @Override
            public void onShow() {
                rewardListener.onVideoPlayStart();
            }

            @Override
            public void onClick() {
                rewardListener.onAdClicked();
            }

            @Override
            public void onPlayed() {
                rewardListener.onRewardVerify();
            }

            @Override
            public void onClose(boolean played) {
                rewardListener.onPageDismiss();
            }
        });
    }

    @Override
    public void setAdInteractionListener(KsInterstitialAd.AdInteractionListener listener) {
        interstitialListener = listener;
    }

    @Override
    public void showInterstitialAd(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(text(activity, "Kuaishou interstitial " + posId, interstitialListener::onAdClicked));
        Dialog dialog = new Dialog(activity);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            interstitialListener.onAdClosed();
        });
        root.addView(close);
        dialog.setContentView(root);
        dialog.show();
        interstitialListener.onAdShow();
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        RewardVideoScreen.show(activity, String.valueOf(posId), RewardVideoScreen.PLAY_MILLIS, new RewardVideoScreen.Events() {
            @Override
            public void onShow() {
                fullScreenListener.onVideoPlayStart();
            }

            @Override
            public void onClick() {
                fullScreenListener.onAdClicked();
            }

            @Override
            public void onPlayed() {
            }

            @Override
            public void onClose(boolean played) {
                fullScreenListener.onPageDismiss();
            }
        });
    }

    @Override
    public void setAdInteractionListener(KsFeedAd.AdInteractionListener listener) {
        feedListener = listener;
    }

    @Override
    public View getFeedView(Context context) {
        TextView view = text(context, "Kuaishou template " + posId, () -> feedListener.onAdClicked());
        whenShown(view, () -> feedListener.onAdShow());
        return view;
    }

    private static TextView text(Context context, String text, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    private static void whenShown(View view, Runnable shown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
