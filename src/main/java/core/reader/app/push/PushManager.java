package core.reader.app.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Prepares the app to show pushed notifications: creates their notification channel (Android 8 and later) once
 * per process. No push service SDK is part of this build, so the channel is all there is to set up.
 */
public class PushManager {
    /** Id of the notification channel pushed messages are shown in. */
    public static final String CHANNEL_ID = "push";

    private static final PushManager instance = new PushManager();

    private boolean initialized;

    public static PushManager getInstance() {
        return instance;
    }

    /** Sets push up, once per process, then runs callback (also when it was already set up). */
    public void init(Context context, Runnable callback) {
        synchronized (this) {
            if (!initialized) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager manager = context.getSystemService(NotificationManager.class);
                    manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "\u6d88\u606f\u63a8\u9001",
                            NotificationManager.IMPORTANCE_DEFAULT));
                }
                initialized = true;
            }
        }
        callback.run();
    }
}
