package com.torvalia.ptgapi.component;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ptg ad SDK's TrackingView: an empty view put into an ad's container that reports
 * a show each time its window becomes visible (including when it is attached to a visible window).
 */
public class TrackingView extends View {
    private ShowCallback showCallback;

    public TrackingView(Context context) {
        super(context);
    }

    public void setShowCallback(ShowCallback showCallback) {
        this.showCallback = showCallback;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && showCallback != null) {
            showCallback.onShowSuccess();
        }
    }

    public interface ShowCallback {
        void onShowSuccess();
    }
}
