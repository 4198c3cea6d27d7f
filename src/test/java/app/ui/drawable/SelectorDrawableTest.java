package app.ui.drawable;

import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectorDrawableTest {

    @Test
    public void theFirstMatchingStateWinsSoTheEmptyDrawableComesLast() {
        Drawable pressed = new ColorDrawable(Color.RED);
        // A colour of an AAR's resources, read through that AAR's classes.
        Drawable normal = new ColorDrawable(ContextCompat.getColor(RuntimeEnvironment.getApplication(),
                androidx.cardview.R.color.cardview_light_background));
        SelectorDrawable selector = new SelectorDrawable();
        selector.setPressedDrawable(pressed);
        selector.setEmptyDrawable(normal);

        selector.setState(new int[]{android.R.attr.state_pressed});
        assertSame(pressed, selector.getCurrent());
        selector.setState(new int[]{});
        assertSame(normal, selector.getCurrent());
        assertSame(pressed, selector.getPressedDrawable());
    }
}
