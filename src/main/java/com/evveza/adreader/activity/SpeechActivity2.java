package com.evveza.adreader.activity;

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
import app.reader.stats.ReadDurationTracker;
import app.settings.AppSettings;
import core.reader.app.biz.shelf.ShelfManager;
import lib.reader.ad.common.event.AdEvent;
import lib.reader.listen.reward.ListenRewardHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The listening page: reads the book's chapter aloud with Android's TextToSpeech (extras keyBookId, a
 * String, and keyChapterIndex, the chapter's place in the list). Listening is timed: VIP users listen
 * freely, others while the time reward videos granted lasts; when it has run out the listen dialog
 * offers a video (its listener SpeechActivity2$8) and listening goes on once its reward came.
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
                new SpeechActivity2$8(this, dialog.requireArguments().getBoolean("fromAgainDlg")));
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
}
