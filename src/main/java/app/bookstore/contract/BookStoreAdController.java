/*
 * Declares ad operations for the book store page: loading big, three-image and right-side ads into
 * a ViewGroup with a PageCallback, then pausing, resuming or closing them.
 */
package app.bookstore.contract;

import android.view.ViewGroup;

import app.bookstore.data.FocusItem;

import java.util.List;

public interface BookStoreAdController {

    void loadBigImg(ViewGroup parent, PageCallback callback);

    void loadThreeImg(ViewGroup parent, PageCallback callback);

    List<FocusItem> pageData(int pageIndex);

    int pageLevel();

    boolean isShow();

    void pauseAd();

    void resumeAd();

    void loadRightImg(ViewGroup borderLayout, PageCallback callback);

    void closeBigImg();

    void closeThreeImg();

    void closeRightImg();
}
