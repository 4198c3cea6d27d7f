package com.evveza.adreader.activity.base;

/**
 * Work for a page's screen that waits until the page shows (BaseActivity.doUIOnShow); desc names it.
 */
public abstract class UIRunnable implements Runnable {
    public final String desc;

    public UIRunnable(String desc) {
        this.desc = desc;
    }
}
