package lib.reader.listen.reward;

import android.app.Activity;

import com.evveza.common.YYHandler;

import lib.reader.ad.api.listener.reward.RewardVideoListener;

/**
 * The listen-time unlock's way to a reward video. The ad layer sets the shower that loads and shows a
 * reward video at the listen-unlock site; without one no video can show, so the asker hears an error and
 * no listening time is granted. A granted reward resumes the listening that waited for it.
 */
public class ListenRewardHelper {
    /** Shows a reward video and tells the listener the outcome. */
    public interface RewardVideoShower {
        void show(Activity activity, RewardVideoListener listener);
    }

    public static final int ERROR_NO_VIDEO = -1;

    private static RewardVideoShower shower;
    private static Runnable onRewardedAction;

    private ListenRewardHelper() {
    }

    public static synchronized void setRewardVideoShower(RewardVideoShower videoShower) {
        shower = videoShower;
    }

    /** Asks for a reward video for listening time. */
    public static void showRewardVideo(Activity activity, RewardVideoListener listener) {
        RewardVideoShower current;
        synchronized (ListenRewardHelper.class) {
            current = shower;
        }
        if (current == null) {
            listener.onError(ERROR_NO_VIDEO, "No reward video");
            return;
        }
        current.show(activity, listener);
    }

    /** The listening to resume once a reward has granted time; null clears it. */
    public static synchronized void setOnRewardedAction(Runnable action) {
        onRewardedAction = action;
    }

    /**
     * A listen-time reward was granted: the waiting listening resumes on the main thread, after the
     * reward's handling has booked the time.
     */
    public static void onRewarded() {
        Runnable action;
        synchronized (ListenRewardHelper.class) {
            action = onRewardedAction;
        }
        if (action != null) {
            YYHandler.getInstance().runOnUiDelayed(action, 0);
        }
    }
}
