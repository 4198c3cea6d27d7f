package com.evveza.adreader.ui.base;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.R;

/**
 * Template page: a title bar showing getTitleName() above the layout getContentResId(), then init().
 * A null title shows no title bar; a content id of 0 sets no content at all (for pages that only
 * route elsewhere).
 */
public abstract class YYBaseActivity extends FragmentActivity {

    public abstract String getTitleName();

    public abstract void init();

    public abstract int getContentResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int contentResId = getContentResId();
        if (contentResId != 0) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            String title = getTitleName();
            if (title != null) {
                TextView titleView = new TextView(this);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        getResources().getDisplayMetrics());
                titleView.setPadding(padding, padding, padding, padding);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setTextColor(ContextCompat.getColor(this, R.color.page_title));
                titleView.setText(title);
                root.addView(titleView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                setTitle(title);
            }
            View content = LayoutInflater.from(this).inflate(contentResId, root, false);
            root.addView(content, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
        }
        init();
    }
}
