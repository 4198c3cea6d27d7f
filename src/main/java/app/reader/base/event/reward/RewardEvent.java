package app.reader.base.event.reward;

/**
 * Posted on the event bus when a reward video granted its reward (VIP or ad-free time), so pages
 * that show ads refresh.
 */
public class RewardEvent {
    public final boolean isInsert;
    public final boolean hasReward;

    public RewardEvent(boolean isInsert, boolean hasReward) {
        this.isInsert = isInsert;
        this.hasReward = hasReward;
    }
}
