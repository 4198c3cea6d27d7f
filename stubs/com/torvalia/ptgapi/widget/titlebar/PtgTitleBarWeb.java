package com.torvalia.ptgapi.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ptg ad SDK's PtgTitleBarWeb: the title bar of its landing page, a centred title.
 */
public class PtgTitleBarWeb extends FrameLayout {
    private final TextView titleView;

    public PtgTitleBarWeb(Context context) {
        this(context, null);
    }

    public PtgTitleBarWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
