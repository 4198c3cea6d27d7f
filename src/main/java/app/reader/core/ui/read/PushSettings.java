package app.reader.core.ui.read;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.common.database.DefaultKV;

import core.reader.app.util.JumpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The update notices of the book open in the reader. pushState is what the reader shows (1 on): the
 * user agreed to notices ("key_user_agree_push" in DefaultKV), the system lets the app post them and
 * the book's own switch (bookPushFlag, kept in the reading history) is on.
 */
public class PushSettings {
    private static final PushSettings instance = new PushSettings();

    public int pushState;
    public int bookPushFlag;
    /** Set when the user was sent to the system's notice settings to turn notices on. */
    public boolean jumpedToSettings;
    private List<ChapterInfo> chapterList = new ArrayList<>();

    public static PushSettings getInstance() {
        return instance;
    }

    /** The chapter list of the book open in the reader, as the catalog last loaded it. */
    public void setChapterList(List<ChapterInfo> chapters) {
        chapterList = chapters == null ? new ArrayList<>() : chapters;
    }

    public List<ChapterInfo> getChapterList() {
        return chapterList;
    }

    /** Works pushState out again, e.g. after the user came back from the system settings. */
    public void refresh() {
        boolean agreed = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_agree_push", false);
        boolean allowed = JumpHelper.isNotificationEnabled(EvveZaApplication.getContext());
        pushState = agreed && allowed && bookPushFlag == 1 ? 1 : 0;
        if (allowed) {
            jumpedToSettings = false;
        }
    }
}
