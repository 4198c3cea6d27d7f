package com.evveza.adreader.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.activity.base.UIRunnable;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.read.TtsConfig;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.view.dlg.ListenPermissionDlg;
import com.evveza.adreader.view.dlg.ListenVideoAgainDlg;
import com.evveza.common.YYHandler;
import com.evveza.common.YYUtils;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import app.ad.core.AppContext;
import app.core.ad.base.slot.AdSlot2;
import app.reader.stats.ReadDurationTracker;
import app.settings.Analytics;
import app.settings.AppSettings;
import core.reader.app.biz.shelf.ShelfManager;
import core.reader.app.util.JumpHelper;
import lib.reader.ad.api.listener.reward.RewardVideoListener;
import lib.reader.ad.common.event.AdEvent;
import lib.reader.app.data.report.BookEventReporter;
import lib.reader.listen.reward.ListenRewardHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;

/**
 * The listening page: reads the book's chapter aloud with Android's TextToSpeech (extras keyBookId, a
 * String, and keyChapterIndex, the chapter's place in the list). Listening is timed: VIP users listen
 * freely, others while the time reward videos granted lasts; when it has run out the listen dialog
 * offers a video (its listener ListenTimeRewardListener) and listening goes on once its reward came.
 */
public class SpeechActivity2 extends BaseActivity implements ListenPermissionDlg.Host, TextToSpeech.OnInitListener {
    private static final Gson GSON = new Gson();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeUp = this::onListenTimeUp;
    private TextView titleView;
    private TextView timeLeftView;
    private Button playButton;
    private TextToSpeech tts;
    private boolean ttsReady;
    private boolean speaking;
    private long speakingSince;
    private String lastUtteranceId;

    private int bookId;
    private BookShelfItem bookInfo;
    private TtsConfig ttsConfig;
    private int chapterIndex;
    private ChapterInfo chapter;
    private ListenPermissionDlg listenPermissionDlg;
    private ListenVideoAgainDlg listenVideoAgainDlg;
    private boolean listenDialogPending;

    /** True while the user may listen: VIP, or listening time granted by reward videos is left. */
    public static boolean canListen() {
        return AppContext.isVip() || AppSettings.getTtsRewardVideoViewTime() > System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech);
        titleView = findViewById(R.id.speech_title);
        timeLeftView = findViewById(R.id.speech_time_left);
        playButton = findViewById(R.id.speech_play);
        playButton.setOnClickListener(v -> {
            if (speaking) {
                stopSpeaking();
            } else {
                speak();
            }
        });
        bookId = YYUtils.str2Int(getIntent().getStringExtra("keyBookId"));
        chapterIndex = getIntent().getIntExtra("keyChapterIndex", 0);
        bookInfo = ShelfManager.getInstance().getBookItem(bookId);
        if (bookInfo == null) {
            JsonObject book = new JsonObject();
            book.addProperty("bookId", bookId);
            book.addProperty("bookName", getIntent().getStringExtra("keyBookName"));
            bookInfo = GSON.fromJson(book, BookShelfItem.class);
        }
        String config = getIntent().getStringExtra("keyTtsConfig");
        ttsConfig = config == null ? TtsConfig.defaults() : GSON.fromJson(config, TtsConfig.class);
        EventBus.getDefault().register(this);
        ListenRewardHelper.setOnRewardedAction(this::speak);
        tts = new TextToSpeech(this, this);
        // The chapter's speech ended (its last part read to its end, or the engine failed): listening stops and is counted,
        // and the button offers play again.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                handler.post(() -> {
                    if (utteranceId.equals(lastUtteranceId)) {
                        stopSpeaking();
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                handler.post(SpeechActivity2.this::stopSpeaking);
            }
        });
        loadChapter();
    }

    private void loadChapter() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                List<ChapterInfo> list = ChapterApi.instance().downloadChapterList(
                        EvveZaApplication.getContext(), bookId, false, false);
                ChapterInfo info = list == null || chapterIndex < 0 || chapterIndex >= list.size() ? null
                        : ChapterApi.instance().getChapter(EvveZaApplication.getContext(), bookId,
                        list.get(chapterIndex).getChapterID());
                YYHandler.getInstance().runOnUi(() -> {
                    if (isFinishing() || isDestroyed() || info == null) {
                        return;
                    }
                    chapter = info;
                    titleView.setText(getString(R.string.speech_title,
                            bookInfo.getBookName() == null ? "" : bookInfo.getBookName(), info.getChapterName()));
                    speak();
                });
            }
        });
    }

    @Override
    public void onInit(int status) {
        ttsReady = status == TextToSpeech.SUCCESS;
        speak();
    }

    /**
     * Reads the chapter aloud while listening is allowed; without time left the listen dialog offers a video.
     * While speaking it takes the time left again (a reward moves it).
     */
    public void speak() {
        if (isFinishing() || isDestroyed() || chapter == null || !ttsReady) {
            return;
        }
        if (!speaking) {
            if (!canListen()) {
                showListenPermission(false);
                return;
            }
            String text = chapter.getChapterName() + "\n" + (chapter.getContent() == null ? "" : chapter.getContent());
            int max = TextToSpeech.getMaxSpeechInputLength();
            int result = TextToSpeech.SUCCESS;
            for (int start = 0, part = 0; start < text.length() && result == TextToSpeech.SUCCESS; part++) {
                int end = Math.min(text.length(), start + max);
                int cut = text.lastIndexOf('\n', end - 1);
                if (end < text.length() && cut > start) {
                    end = cut + 1;
                }
                lastUtteranceId = "chapter_" + chapter.getChapterID() + "_" + part;
                result = tts.speak(text.substring(start, end),
                        part == 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, lastUtteranceId);
                start = end;
            }
            if (result != TextToSpeech.SUCCESS) {
                tts.stop();
                return;
            }
            speaking = true;
            speakingSince = SystemClock.elapsedRealtime();
            AppSettings.setSpeechRunning(true);
            playButton.setText(R.string.speech_pause);
        }
        showTimeLeft();
        if (!AppContext.isVip()) {
            handler.removeCallbacks(timeUp);
            handler.postDelayed(timeUp, AppSettings.getTtsRewardVideoViewTime() - System.currentTimeMillis());
        }
    }

    private void stopSpeaking() {
        handler.removeCallbacks(timeUp);
        if (!speaking) {
            return;
        }
        speaking = false;
        tts.stop();
        AppSettings.setSpeechRunning(false);
        playButton.setText(R.string.speech_play);
        int seconds = (int) ((SystemClock.elapsedRealtime() - speakingSince) / 1000);
        if (seconds > 0 && chapter != null) {
            ReadDurationTracker.getInstance().addListenTime(seconds, bookId, chapter.getChapterID());
        }
    }

    private void onListenTimeUp() {
        stopSpeaking();
        if (!canListen()) {
            showListenPermission(false);
        }
    }

    private void showTimeLeft() {
        if (AppContext.isVip()) {
            timeLeftView.setText(R.string.speech_time_vip);
        } else {
            long minutes = Math.max(0, AppSettings.getTtsRewardVideoViewTime() - System.currentTimeMillis()) / 60_000L;
            timeLeftView.setText(getString(R.string.speech_time_left, (int) minutes));
        }
    }

    /** Offers a video for listening time; fromAgainDlg when the again dialog led here. */
    private void showListenPermission(boolean fromAgainDlg) {
        if (listenPermissionDlg != null) {
            return;
        }
        listenPermissionDlg = ListenPermissionDlg.show(getSupportFragmentManager(),
                fromAgainDlg ? ttsConfig.getDuration() : ttsConfig.getUnlockMinute());
        listenPermissionDlg.requireArguments().putBoolean("fromAgainDlg", fromAgainDlg);
    }

    @Override
    public void onWatchListenVideo(ListenPermissionDlg dialog) {
        ListenRewardHelper.showRewardVideo(this,
                new ListenTimeRewardListener(this, dialog.requireArguments().getBoolean("fromAgainDlg")));
    }

    @Override
    public void onListenPermissionDismissed(ListenPermissionDlg dialog) {
        if (dialog == listenPermissionDlg) {
            listenPermissionDlg = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The again dialog's offer was taken: the next video is offered now the page shows.
        if (listenDialogPending) {
            listenDialogPending = false;
            showListenPermission(true);
        }
    }

    /** The reward flow ended: listening goes on if time was granted. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event) {
        if ("rewardSuccess".equals(event.action)) {
            speak();
        }
    }

    @Override
    protected void onDestroy() {
        stopSpeaking();
        EventBus.getDefault().unregister(this);
        ListenRewardHelper.setOnRewardedAction(null);
        tts.shutdown();
        super.onDestroy();
    }

    public TtsConfig getTtsConfig() {
        return ttsConfig;
    }

    public BookShelfItem getBookInfo() {
        return bookInfo;
    }

    public ListenPermissionDlg getListenPermissionDlg() {
        return listenPermissionDlg;
    }

    public ListenVideoAgainDlg getListenVideoAgainDlg() {
        return listenVideoAgainDlg;
    }

    public void setListenVideoAgainDlg(ListenVideoAgainDlg dialog) {
        listenVideoAgainDlg = dialog;
    }

    public void setListenDialogPending(boolean pending) {
        listenDialogPending = pending;
        if (pending && isRunning) {
            onResume();
        }
    }

    /**
     * Reward video listener for the speech screen. Unlike the reader listeners, it decides on the
     * again dialog at close time.
     */
    private static class ListenTimeRewardListener implements RewardVideoListener {
        public final SpeechActivity2 speechActivity;
        public final boolean fromAgainDlg;
        public ListenTimeRewardListener(SpeechActivity2 speechActivity, boolean fromAgainDlg) {
            this.speechActivity = speechActivity;
            this.fromAgainDlg = fromAgainDlg;
        }

        @Override
        public void onAdClose(boolean hasReward, boolean isInsert) {
            RewardVideoListener.super.onAdClose(hasReward, isInsert);
            // The again dialog is considered only when the closed video earned its reward.
            if (hasReward) {
                boolean canShowAgainDlg = JumpHelper.isListenTimeSupported()
                        && speechActivity.getTtsConfig() != null
                        && speechActivity.getTtsConfig().getDuration() > 0
                        && speechActivity.getTtsConfig().getMaximumDuration() > 0
                        && (AppSettings.getTtsRewardVideoViewTime() - System.currentTimeMillis())
                        < speechActivity.getTtsConfig().getMaximumDuration() * 60_000L;
                speechActivity.doUIOnShow(new OfferAgainDlgRunnable(this, "showExpireDlgVideo", canShowAgainDlg));
            }
            // A close is tracked only for videos opened from the again dialog: "1" with a reward and
            // "2" without.
            if (fromAgainDlg) {
                HashMap<String, String> params = new HashMap<>();
                params.put("result", hasReward ? "1" : "2");
                Analytics.getInstance().event("12-83-3",
                        "show",
                        Analytics.getInstance().buildParams(0, "", params));
            }
        }

        @Override
        public void onError(int code, String message) {

        }

        @Override
        public void onReward(Context context, AdSlot2 slot) {
            // Without a config or book info, the reward grants nothing: no time, count or report.
            if (speechActivity.getTtsConfig() == null
                    || speechActivity.getBookInfo() == null) {
                return;
            }
            ListenRewardHelper.onRewarded();
            try {
                // Grants the duration after an again-dialog video and the unlock minute otherwise,
                // counted from the later of the stored expiry and now. For example, unlock minute 20
                // with the expiry past gives now + 20 minutes.
                AppSettings.setTtsRewardVideoViewTime(
                        (fromAgainDlg ? speechActivity.getTtsConfig().getDuration() : speechActivity.getTtsConfig().getUnlockMinute())
                                * 60_000L
                        + Math.max(AppSettings.getTtsRewardVideoViewTime(), System.currentTimeMillis()));
                if (speechActivity.getListenPermissionDlg() != null) {
                    speechActivity.getListenPermissionDlg().dismiss();
                }
                AppSettings.incrementTtsRewardVideoCount();
                BookEventReporter.report(speechActivity,
                        speechActivity.getBookInfo().getBookId(), speechActivity.getBookInfo().getBookType(),
                        15, "show", speechActivity.getTtsConfig().getUnlockMinute() + "",
                        speechActivity.getBookInfo().getSource());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * UI step after a reward in the speech screen. It reuses, opens or closes the listen-again dialog.
     */
    private static class OfferAgainDlgRunnable extends UIRunnable {

        public final ListenTimeRewardListener outer;
        public final boolean canShowAgainDlg;

        public OfferAgainDlgRunnable(ListenTimeRewardListener outer, String desc, boolean canShowAgainDlg) {
            super(desc);
            this.outer = outer;
            this.canShowAgainDlg = canShowAgainDlg;
        }

        @Override
        public void run() {
            if (canShowAgainDlg) {
                if (outer.speechActivity.getListenVideoAgainDlg() != null && outer.speechActivity.getListenVideoAgainDlg().isAdded()) {
                    // Minutes shown equal what onReward granted: the duration after an again-dialog
                    // video, otherwise the unlock minute.
                    outer.speechActivity.getListenVideoAgainDlg().updateDuration(outer.fromAgainDlg ? outer.speechActivity.getTtsConfig().getDuration() : outer.speechActivity.getTtsConfig().getUnlockMinute(),
                            outer.speechActivity.getTtsConfig().getDuration());
                } else {
                    outer.speechActivity.setListenVideoAgainDlg(ListenVideoAgainDlg.newInstance(outer.speechActivity.getSupportFragmentManager(),
                            outer.fromAgainDlg ? outer.speechActivity.getTtsConfig().getDuration() : outer.speechActivity.getTtsConfig().getUnlockMinute(),
                            outer.speechActivity.getTtsConfig().getDuration()));
                    // Granting only marks a listen dialog as pending; nothing opens here.
                    outer.speechActivity.getListenVideoAgainDlg().setOnGrantListener(this::grantSpeechListenTime);
                    outer.speechActivity.getListenVideoAgainDlg().setOnCancelListener(this::onDlgCancel);
                }
            } else {
                if (outer.speechActivity.getListenVideoAgainDlg() != null && outer.speechActivity.getListenVideoAgainDlg().isAdded()) {
                    // An existing dialog is closed. Without one, the reward-success event is posted
                    // directly.
                    outer.speechActivity.getListenVideoAgainDlg().dismissAllowingStateLoss(false);
                } else {
                    EventBus.getDefault().post(new AdEvent("rewardSuccess", 0));
                }
            }
        }

        private void grantSpeechListenTime() {
            outer.speechActivity.setListenDialogPending(true);
        }

        private void onDlgCancel() {
            // Cancelling posts the same event and clears the dialog, so the next reward creates a new
            // one.
            EventBus.getDefault().post(new AdEvent("rewardSuccess", 0));
            outer.speechActivity.setListenVideoAgainDlg(null);
        }
    }
}
