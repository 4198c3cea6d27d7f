package app.core.ad.base.view.surface;

import android.content.Context;
import android.view.View;

/**
 * The view an ad is drawn in, as the ad objects reach it: its context and its background colour.
 */
public class AdSurface {
    public final View view;

    public AdSurface(View view) {
        this.view = view;
    }

    public Context getContext() {
        return view.getContext();
    }

    public void setColor(int color) {
        view.setBackgroundColor(color);
    }
}
