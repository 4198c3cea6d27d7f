package com.evveza.adreader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;

import app.settings.Analytics;

import java.util.HashMap;

/**
 * One bottom tab of the main page: an icon over a label, with a red dot and a notice bubble at the
 * icon's corner. A checked tab is selected (its icon shows the selected state) and its label takes
 * the checked colour. A tab given report info reports each click.
 */
public class ToolBar extends YYRelativeLayout {
    private ImageView iconView;
    private TextView labelView;
    private View redDotView;
    private View noticeView;
    private String reportEventId;
    private int reportId;
    private String reportTrace;
    private HashMap<String, String> reportParams;

    public ToolBar(Context context) {
        super(context);
        init(context, null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_tool_bar, this, true);
        iconView = findViewById(R.id.tab_icon);
        labelView = findViewById(R.id.tab_label);
        redDotView = findViewById(R.id.tab_red_dot);
        noticeView = findViewById(R.id.tab_notice);
        setClickable(true);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ToolBar);
            labelView.setText(array.getText(R.styleable.ToolBar_tabText));
            iconView.setImageDrawable(array.getDrawable(R.styleable.ToolBar_tabIcon));
            array.recycle();
        }
    }

    @Override
    protected View getAnimatedView() {
        return iconView;
    }

    /**
     * Applies the server's config of a configurable tab: its title, and the icon of the page it
     * opens (named by the page's tab animation; an unknown one keeps the current icon).
     */
    public void setTabConfig(AppBasicInfo.TabConfListBean tabConfig, String lottie) {
        if (tabConfig == null) {
            return;
        }
        if (!TextUtils.isEmpty(tabConfig.description)) {
            labelView.setText(tabConfig.description);
        }
        if ("lottie/tab_book_welfare.json".equals(lottie)) {
            iconView.setImageResource(R.drawable.ic_tab_welfare);
        } else if ("lottie/tab_book_classify.json".equals(lottie)) {
            iconView.setImageResource(R.drawable.ic_tab_classify);
        } else if ("lottie/tab_book_rank.json".equals(lottie)) {
            iconView.setImageResource(R.drawable.ic_tab_rank);
        }
    }

    /**
     * Each click of the tab reports eventId "click" with the params built from id, trace and params.
     */
    public void setReportInfo(String eventId, int id, String trace, HashMap<String, String> params) {
        this.reportEventId = eventId;
        this.reportId = id;
        this.reportTrace = trace;
        this.reportParams = params;
    }

    @Override
    public boolean performClick() {
        if (!TextUtils.isEmpty(reportEventId)) {
            Analytics.getInstance().event(reportEventId, "click",
                    Analytics.getInstance().buildParams(reportId, reportTrace, reportParams));
        }
        return super.performClick();
    }

    public void setNoticeVisiblity(int visibility) {
        noticeView.setVisibility(visibility);
    }

    public void setRedDotVisibility(int visibility) {
        redDotView.setVisibility(visibility);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        labelView.setTextColor(ContextCompat.getColor(getContext(),
                checked ? R.color.tab_text_checked : R.color.tab_text_normal));
    }
}
