package core.reader.app.view.floating;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * The floating view laid over a page (a floating entrance in a corner of the screen). One at a time:
 * attach() puts it into a page's content frame, setVisibility() shows or hides it on that page, and
 * release() takes it off when its page goes. A page may ask for a visibility before the view is
 * attached; the view takes it when it comes.
 */
public class FloatingManager {
    private static final FloatingManager INSTANCE = new FloatingManager();

    private WeakReference<Activity> host;
    private View floatingView;
    private int visibility = View.VISIBLE;

    public static FloatingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Lays the view over the page's content, in the bottom end corner, replacing the floating view
     * attached before.
     */
    public void attach(Activity activity, View view) {
        release();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        content.addView(view, params);
        view.setVisibility(visibility);
        floatingView = view;
        host = new WeakReference<>(activity);
    }

    /** Shows (View.VISIBLE) or hides (View.GONE) the floating view on the page. */
    public void setVisibility(Activity activity, int visibility) {
        this.visibility = visibility;
        if (floatingView != null && host != null && host.get() == activity) {
            floatingView.setVisibility(visibility);
        }
    }

    /** Takes the floating view off its page and forgets it. */
    public void release() {
        if (floatingView != null) {
            ViewGroup parent = (ViewGroup) floatingView.getParent();
            if (parent != null) {
                parent.removeView(floatingView);
            }
            floatingView = null;
        }
        host = null;
    }
}
