package core.reader.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * Shows short messages as Android toasts. The duration is Toast.LENGTH_SHORT (0) or
 * Toast.LENGTH_LONG (1). Calls from other threads are moved to the main thread.
 */
public final class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(Context context, CharSequence text, int duration) {
        // The application context keeps the toast up when the page that asked for it finishes.
        Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(appContext, text, duration).show());
        }
    }

    /** Shows the text with the application context. */
    public static void showText(CharSequence text, int duration) {
        show(EvveZaApplication.getContext(), text, duration);
    }
}
