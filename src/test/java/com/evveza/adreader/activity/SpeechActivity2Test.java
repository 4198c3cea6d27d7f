package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.ListenPermissionDlg;
import com.evveza.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.concurrent.TimeUnit;

import app.reader.stats.DailyListenTimer;
import app.settings.AppSettings;
import lib.reader.listen.reward.ListenRewardHelper;

@RunWith(RobolectricTestRunner.class)
public class SpeechActivity2Test {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        ListenRewardHelper.setRewardVideoShower(null);
        server.stop();
    }

    private ActivityController<SpeechActivity2> open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeechActivity2.class);
        intent.putExtra("keyBookId", "1001");
        intent.putExtra("keyChapterIndex", 0);
        ActivityController<SpeechActivity2> controller = Robolectric.buildActivity(SpeechActivity2.class, intent).setup();
        // The speech engine comes up.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ReadActivityTest.waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null
                && shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText() != null
                || controller.get().getListenPermissionDlg() != null);
        return controller;
    }

    private static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }

    @Test
    public void speaksTheChapterWhileListeningTimeIsLeft() throws Exception {
        AppSettings.setTtsRewardVideoViewTime(System.currentTimeMillis() + 10 * 60_000L);
        int listened = DailyListenTimer.getInstance().getTodayListenTime();
        ActivityController<SpeechActivity2> controller = open();
        assertTrue(spoken().contains("The lighthouse at Gull Point"));
        assertNull(controller.get().getListenPermissionDlg());
        // The engine reports the chapter read to its end: listening stops and the button offers play; the
        // minutes the page stays open after it are not listening time.
        ShadowLooper.idleMainLooper(8, TimeUnit.MINUTES);
        TextView play = controller.get().findViewById(R.id.speech_play);
        assertEquals(controller.get().getString(R.string.speech_play), play.getText().toString());
        assertFalse(AppSettings.isSpeechRunning());
        controller.pause().stop().destroy();
        assertEquals(listened, DailyListenTimer.getInstance().getTodayListenTime());
    }

    @Test
    public void lockedListeningNeedsTheVideosReward() throws Exception {
        ActivityController<SpeechActivity2> controller = open();
        ListenPermissionDlg dialog = controller.get().getListenPermissionDlg();
        assertNotNull(dialog);
        assertNull(spoken());
        ReadActivityTest.waitFor(() -> dialog.getView() != null);

        // No video can show: no listening time.
        dialog.requireView().findViewById(R.id.listen_permission_watch).performClick();
        assertEquals(0L, AppSettings.getTtsRewardVideoViewTime());

        // A video watched through grants the unlock minutes and listening starts.
        ListenRewardHelper.setRewardVideoShower((activity, listener) -> {
            listener.onReward(activity, null);
            listener.onAdClose(true, false);
        });
        long before = System.currentTimeMillis();
        dialog.requireView().findViewById(R.id.listen_permission_watch).performClick();
        ReadActivityTest.waitFor(() -> spoken() != null);
        assertTrue(AppSettings.getTtsRewardVideoViewTime() >= before + 30 * 60_000L);
        assertEquals(1, AppSettings.getTtsRewardVideoCount());
        assertTrue(spoken().contains("The lighthouse at Gull Point"));
        assertNotNull(controller.get().getListenVideoAgainDlg());
        controller.pause().stop().destroy();
    }

    @Test
    public void rewardWhileSpeakingMovesTheTimerAndTheMinutesShown() throws Exception {
        ListenRewardHelper.setRewardVideoShower((activity, listener) -> {
            listener.onReward(activity, null);
            listener.onAdClose(true, false);
        });
        ActivityController<SpeechActivity2> controller = open();
        // A long chapter: the engine reads on past the 45 minutes below.
        ShadowTextToSpeech.getLastTextToSpeechInstance().setOnUtteranceProgressListener(null);
        SpeechActivity2 activity = controller.get();
        ReadActivityTest.waitFor(() -> activity.getListenPermissionDlg().getView() != null);
        activity.getListenPermissionDlg().requireView().findViewById(R.id.listen_permission_watch).performClick();
        ReadActivityTest.waitFor(() -> activity.getListenVideoAgainDlg() != null
                && activity.getListenVideoAgainDlg().getView() != null);
        // Speaking on the first video's 30 minutes, the again dialog's video adds 30 more.
        activity.getListenVideoAgainDlg().requireView().findViewById(R.id.listen_again_watch).performClick();
        ReadActivityTest.waitFor(() -> activity.getListenPermissionDlg() != null
                && activity.getListenPermissionDlg().getView() != null);
        activity.getListenPermissionDlg().requireView().findViewById(R.id.listen_permission_watch).performClick();
        TextView timeLeft = activity.findViewById(R.id.speech_time_left);
        ReadActivityTest.waitFor(() -> timeLeft.getText().toString().matches(".*\\b(59|60)\\b.*"));
        assertTrue(timeLeft.getText().toString(), timeLeft.getText().toString().matches(".*\\b(59|60)\\b.*"));
        ShadowLooper.idleMainLooper(45, TimeUnit.MINUTES);
        assertTrue(AppSettings.isSpeechRunning());
        controller.pause().stop().destroy();
    }
}
