package com.evveza.adreader.ui.read.readPage;

import android.view.View;

/**
 * The reader's menu over the page (catalog, listening, download), shown by a tap in the page's middle.
 */
public class PageController {
    private final View menu;

    public PageController(View menu) {
        this.menu = menu;
    }

    public boolean isShowing() {
        return menu.getVisibility() == View.VISIBLE;
    }

    public void show() {
        menu.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        menu.setVisibility(View.GONE);
    }
}
