package core.reader.app.biz.event;

/**
 * Asks the main page to switch tabs. Types: 0 shelf, 1 store at a channel, 2 and 4 tab 4, 3 selected page at a
 * channel, 6 rank list at a classify and rank, 7 personal, 8 store at a channel and classify.
 */
public class BookStoreMessageEvent {
    private final int type;
    private final int channelId;
    private final int classifyId;
    private final int rankId;

    public BookStoreMessageEvent(int type, int channelId, int classifyId, int rankId) {
        this.type = type;
        this.channelId = channelId;
        this.classifyId = classifyId;
        this.rankId = rankId;
    }

    public int getType() {
        return type;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public int getRankId() {
        return rankId;
    }
}
