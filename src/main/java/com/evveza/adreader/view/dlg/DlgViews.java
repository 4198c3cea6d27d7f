package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the plain views the app's dialogs are made of: a white rounded panel holding a title, lines of
 * text and a row of buttons.
 */
public final class DlgViews {

    private DlgViews() {
    }

    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The vertical root of a dialog: white, rounded, padded, at least 280dp wide. */
    public static LinearLayout panel(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 20);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth(dp(context, 280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 12));
        panel.setBackground(background);
        return panel;
    }

    public static TextView title(Context context, CharSequence text) {
        TextView view = text(context, text);
        view.setTextSize(18);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public static TextView text(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(15);
        view.setTextColor(Color.parseColor("#333333"));
        int padding = dp(context, 6);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    /** Lets the rounded panel show through: the window itself draws nothing. */
    public static void clearWindowBackground(Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** A horizontal row; buttons added to it share its width. */
    public static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }

    /** Adds a button that shares the row's width with the others. */
    public static Button button(LinearLayout row, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(row.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }
}
