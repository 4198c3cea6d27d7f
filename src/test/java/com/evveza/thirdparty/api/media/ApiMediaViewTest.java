package com.evveza.thirdparty.api.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.player.MediaListener;
import androidx.fragment.app.FragmentActivity;

@RunWith(RobolectricTestRunner.class)
public class ApiMediaViewTest {

    @Test
    public void autoPlayedVideoReportsItsPlaybackToTheListener() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        ApiMediaView view = new ApiMediaView(activity).createView(7)
                .setAutoPlay(true)
                .setDataSource("http://127.0.0.1/ad.mp4")
                .setVideoSize(16, 9);
        view.setMediaListener(new Events(events));

        activity.setContentView(view, new FrameLayout.LayoutParams(-1, -2));
        ShadowLooper.idleMainLooper();
        assertTrue(view.isPlaying());
        view.pause();
        assertTrue(view.isPaused());
        view.resume();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        assertTrue(view.isCompleted());
        assertEquals("[autoPlay, prepared, start, progress, paused, resumed, progress, finished 3]",
                events.toString().replaceAll("(, progress)+", ", progress"));
    }

    @Test
    public void progressIsReportedAgainOnceBufferingEnds() {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(8000, 0);
        info.scheduleBufferUnderrunAtOffset(1500, 1000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> info);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        ApiMediaView view = new ApiMediaView(activity).createView(7)
                .setAutoPlay(true)
                .setDataSource("http://127.0.0.1/ad.mp4");
        view.setMediaListener(new Events(events));

        activity.setContentView(view, new FrameLayout.LayoutParams(-1, -2));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        events.clear();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(view.isPlaying());
        assertTrue(events.contains("progress"));
    }

    @Test
    public void startWithoutDataSourceIsAnError() {
        List<String> events = new ArrayList<>();
        ApiMediaView view = new ApiMediaView(Robolectric.buildActivity(FragmentActivity.class).get()).createView(7);
        view.setMediaListener(new Events(events));

        view.start();

        assertTrue(view.isError());
        assertEquals("[error no data source]", events.toString());
    }

    private static class Events implements MediaListener {
        private final List<String> events;

        Events(List<String> events) {
            this.events = events;
        }

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onPaused(long second) {
            events.add("paused");
        }

        @Override
        public void onPrepared() {
            events.add("prepared");
        }

        @Override
        public void onProgress(long mSecond, int progress) {
            events.add("progress");
        }

        @Override
        public void onFinished(long secondDuration) {
            events.add("finished " + secondDuration);
        }

        @Override
        public void onAutoPlay(boolean isAutoPlay) {
            events.add("autoPlay");
        }

        @Override
        public void onResumed(long mSecond) {
            events.add("resumed");
        }

        @Override
        public void onError(int any, String s) {
            events.add("error " + s);
        }
    }
}
