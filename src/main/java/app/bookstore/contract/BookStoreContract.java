/*
 * Groups the book store's shared int constants with the view and presenter interfaces of its
 * screen. The constants tag item, channel, sub-type and mode values. View2 receives lists of
 * BookStoreRenderObject to render, or error and empty states to show. Presenter exposes cancel,
 * error, toast, banner and retry-dialog calls. View2 is tied to Presenter through its
 * BaseContractView<Presenter> type parameter.
 */
package app.bookstore.contract;

import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.common.base.BaseContractView;

import java.util.List;

public interface BookStoreContract {

    /**
     * ITEM_TYPE_n and CHANNEL_TYPE_n reuse the same numbers; for example, ITEM_TYPE_1 and
     * CHANNEL_TYPE_1 are both 1. A bare int therefore cannot tell which family it comes from, so
     * compare it only against constants of the family the caller expects.
     */
    int ITEM_TYPE_0 = 0;
    int CHANNEL_TYPE_1 = 1;
    int ITEM_TYPE_1 = 1;
    int CHANNEL_TYPE_2 = 2;
    int ITEM_TYPE_2 = 2;
    int CHANNEL_TYPE_3 = 3;
    int ITEM_TYPE_3 = 3;
    int CHANNEL_TYPE_4 = 4;
    int ITEM_TYPE_4 = 4;
    int CHANNEL_TYPE_5 = 5;
    int ITEM_TYPE_5 = 5;
    int CHANNEL_TYPE_6 = 6;
    int ITEM_TYPE_6 = 6;
    int CHANNEL_TYPE_7 = 7;
    int ITEM_TYPE_7 = 7;
    int CHANNEL_TYPE_8 = 8;
    int ITEM_TYPE_8 = 8;
    int CHANNEL_TYPE_10 = 10;
    int ITEM_TYPE_9 = 9;
    int CHANNEL_TYPE_12 = 12;
    int ITEM_TYPE_10 = 10;
    int CHANNEL_TYPE_13 = 13;
    int ITEM_TYPE_11 = 11;
    int CHANNEL_TYPE_14 = 14;
    int ITEM_TYPE_12 = 12;
    int CHANNEL_TYPE_15 = 15;
    int ITEM_TYPE_13 = 13;
    int CHANNEL_TYPE_16 = 16;
    int ITEM_TYPE_14 = 14;
    int CHANNEL_TYPE_20 = 20;
    int ITEM_TYPE_15 = 15;
    /**
     * DEFAULT_MODE holds 2, the same value as MODE_2, so a check against MODE_2 also matches the
     * default.
     */
    int DEFAULT_MODE = 2;
    int ITEM_TYPE_16 = 16;
    int MODE_1 = 1;
    int ITEM_TYPE_18 = 18;
    int MODE_2 = 2;
    int ITEM_TYPE_19 = 19;
    int MODE_3 = 3;
    int ITEM_TYPE_20 = 20;
    int MODE_4 = 4;
    int ITEM_TYPE_21 = 21;
    int ITEM_TYPE_22 = 22;
    int ITEM_TYPE_23 = 23;
    int ITEM_TYPE_25 = 25;
    int ITEM_TYPE_26 = 26;
    int ITEM_TYPE_27 = 27;
    int ITEM_TYPE_28 = 28;
    int ITEM_TYPE_29 = 29;
    int ITEM_TYPE_30 = 30;
    int ITEM_TYPE_31 = 31;
    int ITEM_TYPE_32 = 32;
    int ITEM_TYPE_33 = 33;
    int ITEM_TYPE_34 = 34;
    int ITEM_TYPE_35 = 35;
    int ITEM_TYPE_36 = 36;
    int ITEM_TYPE_37 = 37;
    int ITEM_TYPE_38 = 38;
    int ITEM_TYPE_39 = 39;
    int ITEM_TYPE_40 = 40;
    int ITEM_TYPE_60 = 60;
    int ITEM_TYPE_61 = 61;
    int ITEM_TYPE_62 = 62;
    int ITEM_TYPE_100 = 100;
    int ITEM_TYPE_101 = 101;

    /**
     * SUB_TYPE values 1 to 8 overlap the lower ITEM_TYPE and CHANNEL_TYPE numbers as well, so they
     * too must be read in context.
     */
    int SUB_TYPE_1 = 1;
    int SUB_TYPE_2 = 2;
    int SUB_TYPE_3 = 3;
    int SUB_TYPE_4 = 4;
    int SUB_TYPE_5 = 5;
    int SUB_TYPE_6 = 6;
    int SUB_TYPE_7 = 7;
    int SUB_TYPE_8 = 8;


    interface View2 extends BaseContractView<Presenter> {

        int getCurrentTab();

        void renderData(List<BookStoreRenderObject> list, boolean isRefresh, boolean isLast, boolean isFailLoad, boolean immediate);

        void showLoadError(int statusCode, String message, boolean needRetry);

        void showEmpty(int statusCode, String message, boolean needRetry);

        void renderMoreData(List<BookStoreRenderObject> list, boolean immediate, boolean isLast);
    }

    interface Presenter {

        void cancel();

        void showError(int statusCode, String message, boolean isRetry);

        void showToast(String imgUrl, String content, String jumpUrl);

        void showBannerData(String imgUrl, boolean hasBanner, String jumpUrl, int screenWidth);

        void showRetryDialog(String title, boolean isLoadMore, boolean isRetry, String jumpURL, String names);
    }
}
