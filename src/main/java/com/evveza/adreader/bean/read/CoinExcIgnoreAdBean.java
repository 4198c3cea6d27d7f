package com.evveza.adreader.bean.read;

import android.text.TextUtils;

import core.reader.app.util.JumpHelper;

import java.text.SimpleDateFormat;

public class CoinExcIgnoreAdBean {
    public int count;
    public long lastTime;

    // The stored count only applies on the day it was recorded
    public int getRealCount() {
        // Zero means no time was ever stored, so the count is treated as unused.
        if (lastTime == 0) return 0;
        // lastTime is epoch milliseconds, reduced to a calendar day in the default time zone.
        String lastDate = new SimpleDateFormat("yyyy-MM-dd").format(lastTime);
        if (!TextUtils.isEmpty(lastDate) && lastDate.equals(JumpHelper.getTodayString("yyyy-MM-dd"))) {
            return count;
        }
        return 0;
    }
}
