package core.reader.app.biz.event;

/**
 * Asks for the unlock ad of a chapter to be preloaded (UnlockPreloadManager), before the reader reaches it.
 */
public class UnlockPreLoadEvent {
    /** Kind of unlock the ad is for. */
    public final int type;
    public final int bookId;
    public final int chapterId;

    public UnlockPreLoadEvent(int type, int bookId, int chapterId) {
        this.type = type;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }
}
