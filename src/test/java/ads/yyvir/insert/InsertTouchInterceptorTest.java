package ads.yyvir.insert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.ad.partner.yyvir.insert.InsertBottomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal swipe inside the insert page's bottom view is reported with its direction; a tap,
 * a swipe outside the view, or one after the view left the page is not.
 */
@RunWith(RobolectricTestRunner.class)
public class InsertTouchInterceptorTest {

    private static void swipe(Activity activity, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        activity.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        activity.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, y, 0));
        activity.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void swipesInsideTheBottomViewReportTheirDirection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> swipes = new ArrayList<>();
        InsertBottomView bottom = new InsertBottomView(activity, null);
        bottom.setListener(swipes::add);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200, Gravity.BOTTOM));
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        bottom.getLocationOnScreen(at);
        float y = at[1] + 100;

        swipe(activity, at[0] + 20, at[0] + 220, y);
        swipe(activity, at[0] + 220, at[0] + 20, y);
        swipe(activity, at[0] + 20, at[0] + 22, y);
        swipe(activity, at[0] + 20, at[0] + 220, at[1] - 50);
        assertEquals(List.of(1, 2), swipes);

        content.removeView(bottom);
        swipe(activity, at[0] + 20, at[0] + 220, y);
        assertEquals(List.of(1, 2), swipes);
    }
}
