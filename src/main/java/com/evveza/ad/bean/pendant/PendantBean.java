package com.evveza.ad.bean.pendant;

/**
 * The marketing pendant (widget) an ad's media extras may carry (Gson bean): its text.
 */
public class PendantBean {
    public WidgetInfo widget_info;

    public static class WidgetInfo {
        public String text;
    }
}
