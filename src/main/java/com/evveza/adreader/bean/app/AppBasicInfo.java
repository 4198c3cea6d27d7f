package com.evveza.adreader.bean.app;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app's basic configuration from the server: the configurable bottom tabs, the 7-day cash sign-in button,
 * the desktop widgets, push tips and the screen-recording rule, plus the personal-tab message flags.
 */
public class AppBasicInfo {
    /** 1 when the personal tab has an unread message. */
    @SerializedName("isMsgUpdate")
    public int isMsgUpdate;
    /** Key of the current VIP-expiry message; a key not yet seen lights the personal red dot. */
    @SerializedName("vipExpireMsgKey")
    public String vipExpireMsgKey;
    @SerializedName("behaviorConf")
    public BehaviorConf behaviorConf;
    /** Configs of the configurable bottom tabs (tab 3 and tab 4), told apart by {@link TabConfListBean#tabIndex}. */
    @SerializedName("tabConfList")
    private List<TabConfListBean> tabConfList;
    @SerializedName("cash7SignIn")
    private Cash7SignInBean cash7SignIn;
    @SerializedName("desktopWidgets")
    private List<DesktopWidget> desktopWidgets;
    @SerializedName("pushConf")
    private PushConf pushConf;
    /** The tab the main page opens on: 1 shelf, 2 store, 3 welfare, 5 personal, 6 tab 3, 7 tab 4. */
    @SerializedName("defaultTab")
    private int defaultTab;
    /** Key of the personal tab's current red-dot message. */
    @SerializedName("personalRedDotKey")
    private String personalRedDotKey;
    /** Whether the shelf shows its reading-history tab (1 shows it). */
    @SerializedName("supShelfReadHisToryTab")
    private int supShelfReadHisToryTab;

    public int getDefaultTab() {
        return defaultTab;
    }

    public String getPersonalRedDotKey() {
        return personalRedDotKey;
    }

    public List<TabConfListBean> getTabConfList() {
        return tabConfList;
    }

    public Cash7SignInBean getCash7SignIn() {
        return cash7SignIn;
    }

    public List<DesktopWidget> getDesktopWidgets() {
        return desktopWidgets;
    }

    public PushConf getPushConf() {
        return pushConf;
    }

    public int getSupShelfReadHisToryTab() {
        return supShelfReadHisToryTab;
    }

    /** One configurable bottom tab. */
    public static class TabConfListBean {
        /** Which bottom tab this config is for: 3 or 4. */
        @SerializedName("tabIndex")
        public int tabIndex;
        /** 1 shows the tab; any other value hides it. */
        @SerializedName("status")
        public int status;
        /** What the tab opens: an evveza:// page or a web address. */
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("jumpUrlId")
        public int jumpUrlId;
        /** The tab's title. */
        @SerializedName("description")
        public String description;
    }

    /** Screen-recording rule: where the app forbids screenshots and recording. */
    public static class BehaviorConf {
        /** 1 forbids screen recording and screenshots at {@link #positions}. */
        @SerializedName("recordScreen")
        public int recordScreen;
        /** Comma-separated positions (tab names such as "tab1") the rule covers; empty covers every position. */
        @SerializedName("positions")
        public String positions;

        /** True when recording is forbidden at the given position; a null position is never forbidden. */
        public boolean isForbid(String position) {
            if (position == null || recordScreen != 1) {
                return false;
            }
            if (TextUtils.isEmpty(positions)) {
                return true;
            }
            for (String item : positions.split(",")) {
                if (position.equals(item.trim())) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The 7-day cash sign-in entry. */
    public static class Cash7SignInBean {
        @SerializedName("title")
        public String title;
        @SerializedName("buttonText")
        public String buttonText;
        /** Where the button leads. */
        @SerializedName("buttonUrl")
        public String buttonUrl;
        /** Kind of button the sign-in dialog shows; reported with its click. */
        @SerializedName("buttonType")
        public int buttonType;
    }

    /** A desktop widget the app may offer to pin. */
    public static class DesktopWidget {
        /** Widget kind; 1 is the app's reading widget. */
        @SerializedName("type")
        public int type;
        /** 2 switches the prompt off. */
        @SerializedName("status")
        public int status;
        @SerializedName("confOption")
        public ConfOption confOption;
    }

    /** Caps on the pin-widget prompt. */
    public static class ConfOption {
        @SerializedName("singleDayPopupCounts")
        public int singleDayPopupCounts;
        @SerializedName("totalPopupCounts")
        public int totalPopupCounts;
    }

    /** Push settings. */
    public static class PushConf {
        /** 1 asks the user to allow notifications. */
        @SerializedName("needTips")
        private int needTips;

        public int getNeedTips() {
            return needTips;
        }
    }
}
