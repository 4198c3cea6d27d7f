package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evveza.adreader.R;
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

import java.util.concurrent.TimeUnit;

import app.ad.core.AdNetworks;
import app.ad.store.AdKvStore;
import app.settings.AppSettings;
import core.reader.ad.RewardVideoAdTestSupport;

/**
 * The reader's listen unlock through the ad engine: the listen dialog's video comes from the reward
 * video site's configured source (the OPPO stand-in); played to its end it moves the listen expiry by
 * the unlock minutes and the again dialog's video by its minutes more (both ListenAgainRewardListener);
 * closed early it moves nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenUnlockRewardTest {
    private AppServer server;
    private ActivityController<ReadActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Opens the book, asks to listen and watches the dialog's video; returns the video's close button. */
    private View watchListenVideo() throws Exception {
        AdKvStore.saveAdConfig("{\"" + AdNetworks.REWARD_VIDEO_SITE + "\":[{\"cp\":\"oppo\",\"placeId\":\"oppo-listen\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class);
        intent.putExtra("keyBookId", "1001");
        controller = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        ReadActivity activity = controller.get();
        ReadActivityTest.waitFor(() -> activity.getChapter() != null);
        activity.findViewById(R.id.read_menu_listen).performClick();
        ReadActivityTest.waitFor(() -> activity.getListenPermissionDlg() != null && activity.getListenPermissionDlg().getView() != null);
        activity.getListenPermissionDlg().requireView().findViewById(R.id.listen_permission_watch).performClick();
        return RewardVideoAdTestSupport.closeButton(activity);
    }

    @Test
    public void videoPlayedToItsEndUnlocksListening() throws Exception {
        View close = watchListenVideo();
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        long before = System.currentTimeMillis();
        close.performClick();

        assertTrue(AppSettings.getTtsRewardVideoViewTime() >= before + 29 * 60_000L);
        assertEquals(1, AppSettings.getTtsRewardVideoCount());
    }

    @Test
    public void againDialogsVideoAddsItsMinutesToTheExpiry() throws Exception {
        View close = watchListenVideo();
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        close.performClick();
        ReadActivity activity = controller.get();
        ReadActivityTest.waitFor(() -> activity.listenVideoAgainDlg != null && activity.listenVideoAgainDlg.getView() != null);
        long expiry = AppSettings.getTtsRewardVideoViewTime();

        activity.listenVideoAgainDlg.requireView().findViewById(R.id.listen_again_watch).performClick();
        ReadActivityTest.waitFor(() -> activity.getListenPermissionDlg() != null && activity.getListenPermissionDlg().getView() != null);
        activity.getListenPermissionDlg().requireView().findViewById(R.id.listen_permission_watch).performClick();
        View againClose = RewardVideoAdTestSupport.closeButton(activity);
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        againClose.performClick();

        assertEquals(expiry + activity.ttsConfig.getDuration() * 60_000L, AppSettings.getTtsRewardVideoViewTime());
        assertEquals(2, AppSettings.getTtsRewardVideoCount());
    }

    @Test
    public void videoClosedEarlyUnlocksNothing() throws Exception {
        watchListenVideo().performClick();
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);

        assertEquals(0L, AppSettings.getTtsRewardVideoViewTime());
        assertEquals(0, AppSettings.getTtsRewardVideoCount());
    }
}
