/*
 * Builds a StateListDrawable that also records each non-null drawable it is given, keyed by its
 * state array, so typed getters can read it back. Every setter calls addState, which passes the
 * pair to the platform list and then stores it in the map. The platform uses the first entry whose
 * states match, so call order decides which drawable shows.
 */
package app.ui.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

public class SelectorDrawable extends StateListDrawable {

    private static final int[] emptyState = {};
    private static final int[] pressedState = {android.R.attr.state_pressed};
    private static final int[] checkedState = {android.R.attr.state_checked};
    /**
     * The negated attribute matches when the view is not enabled.
     */
    private static final int[] disabledState = {-android.R.attr.state_enabled};
    private static final int[] focusedState = {android.R.attr.state_focused};
    private static final int[] selectedState = {android.R.attr.state_selected};

    // Keyed by array identity; lookups rely on the same constant arrays above.
    private final HashMap<int[], Drawable> drawablesByState = new HashMap<>();

    public Drawable getCheckedDrawable() {
        // The lookup uses this exact array instance, so a drawable added through addState with an
        // equal but separate array is never returned here.
        return drawablesByState.get(checkedState);
    }

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);

        // A null drawable still reaches the platform list but leaves the map unchanged.
        if (drawable == null) {
            return;
        }

        // Calling a setter again replaces this entry, but the platform list keeps both entries and
        // still matches the earlier one first.
        drawablesByState.put(stateSet, drawable);
    }

    public Drawable getEmptyDrawable() {
        return drawablesByState.get(emptyState);
    }

    public Drawable getDisabledDrawable() {
        return drawablesByState.get(disabledState);
    }

    public Drawable getFocusedDrawable() {
        return drawablesByState.get(focusedState);
    }

    public Drawable getPressedDrawable() {
        return drawablesByState.get(pressedState);
    }

    public Drawable getSelectedDrawable() {
        return drawablesByState.get(selectedState);
    }

    public void setCheckedDrawable(Drawable drawable) {
        addState(checkedState, drawable);
    }

    public void setEmptyDrawable(Drawable drawable) {
        // An empty state set matches every state, so any entries added after it are never reached.
        addState(emptyState, drawable);
    }

    public void setDisabledDrawable(Drawable drawable) {
        addState(disabledState, drawable);
    }

    public void setFocusedDrawable(Drawable drawable) {
        addState(focusedState, drawable);
    }

    public void setPressedDrawable(Drawable drawable) {
        addState(pressedState, drawable);
    }

    public void setSelectedDrawable(Drawable drawable) {
        addState(selectedState, drawable);
    }

}
