package app.reader.anim.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.evveza.adreader.ui.read.readPage.ReadPageView;
import com.evveza.adreader.ui.read.readPage.animation.PageAnimation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlidePageAnimationTest {
    private SlidePageAnimation animation;
    private int cancels;
    private boolean hasPrev;

    @Before
    public void setUp() {
        ReadPageView view = new ReadPageView(RuntimeEnvironment.getApplication());
        animation = new SlidePageAnimation(100, 50, view, new PageAnimation.Listener() {
            @Override
            public boolean hasPrev() {
                return hasPrev;
            }

            @Override
            public boolean hasNext() {
                return true;
            }

            @Override
            public void pageCancel() {
                cancels++;
            }
        });
        animation.getCurPage().bitmap.eraseColor(Color.RED);
        animation.getNextPage().bitmap.eraseColor(Color.BLUE);
    }

    private void touch(int action, float x) {
        animation.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    private Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        animation.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void settle() {
        for (int i = 0; i < 20 && animation.isRunning(); i++) {
            SystemClock.sleep(50);
            animation.scrollAnim();
        }
    }

    @Test
    public void dragShowsBothPagesSplitAtTheFinger() {
        touch(MotionEvent.ACTION_DOWN, 90);
        touch(MotionEvent.ACTION_MOVE, 40);
        Bitmap frame = frame();
        // The current page has moved 50 px left; the next page fills the right half.
        assertEquals(Color.RED, frame.getPixel(25, 25));
        assertEquals(Color.BLUE, frame.getPixel(75, 25));
    }

    @Test
    public void liftGoingOnTurnsAndLiftComingBackCancels() {
        Bitmap next = animation.getNextPage().bitmap;
        touch(MotionEvent.ACTION_DOWN, 90);
        touch(MotionEvent.ACTION_MOVE, 40);
        touch(MotionEvent.ACTION_UP, 30);
        settle();
        assertFalse(animation.isRunning());
        assertSame(next, animation.getCurPage().bitmap);
        assertEquals(Color.BLUE, frame().getPixel(10, 25));

        touch(MotionEvent.ACTION_DOWN, 90);
        touch(MotionEvent.ACTION_MOVE, 30);
        touch(MotionEvent.ACTION_UP, 60);
        settle();
        assertEquals(1, cancels);
        assertSame(next, animation.getCurPage().bitmap);
    }

    @Test
    public void noPageBeforeTheFirstMeansNoTurn() {
        hasPrev = false;
        Bitmap cur = animation.getCurPage().bitmap;
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 60);
        touch(MotionEvent.ACTION_UP, 70);
        assertFalse(animation.isRunning());
        assertSame(cur, animation.getCurPage().bitmap);
        assertEquals(Color.RED, frame().getPixel(50, 25));
    }
}
