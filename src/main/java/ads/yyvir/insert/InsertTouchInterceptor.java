package ads.yyvir.insert;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.Window;

import com.evveza.ad.partner.yyvir.insert.InsertBottomView;

import app.core.ui.window.WindowCallbackWrapper;

/**
 * Wraps a window callback to detect a horizontal swipe inside bottomView and report its direction.
 * Every event is still passed on unchanged.
 */
public class InsertTouchInterceptor extends WindowCallbackWrapper {
    public InsertBottomView bottomView;

    public RectF touchArea;
    public float downX, downY;
    public boolean swiped;
    public int touchSlop;

    public TouchSwipeListener swipeListener;

    public InsertTouchInterceptor(Window window, Window.Callback target) {
        super(window, target);
        // The threshold is scaled to screen density, so it matches the platform's own drag
        // detection.
        touchSlop = ViewConfiguration.get(window.getContext()).getScaledTouchSlop();
    }

    public void setBottomView(InsertBottomView bottomView) {
        this.bottomView = bottomView;
    }

    public void setSwipeListener(TouchSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x, y;
        x = event.getX();
        y = event.getY();
        // bottomView must be set before the first ACTION_DOWN. Its screen bounds are read again on
        // every down, so later layout changes are picked up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            bottomView.getLocationOnScreen(location);
            int width = bottomView.getWidth();
            int height = bottomView.getHeight();
            touchArea = new RectF(location[0], location[1],
                    location[0] + width, location[1] + height);
            downX = x;
            downY = y;
            swiped = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!swiped) {
                // Only horizontal distance counts. Once set, swiped stays true until the next
                // down, even if the finger moves back.
                swiped = Math.abs(downX - x) > touchSlop;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Both the start and end points must lie in touchArea. A swipe that leaves the bottom
            // view reports nothing.
            if (swipeListener != null && swiped &&
                    touchArea.contains(downX, downY) && touchArea.contains(x, y)) {
                // Codes are 1 for right, which also covers x equal to downX, and 2 for left.
                if (x >= downX) {
                    // to right
                    swipeListener.onSwipe(1);
                } else if (x < downX) {
                    // to left
                    swipeListener.onSwipe(2);
                }
            }
        }
        // Always forwarded, so the wrapped window still receives the whole gesture.
        return target.dispatchTouchEvent(event);
    }

    public interface TouchSwipeListener {
        void onSwipe(int dir);
    }
}
