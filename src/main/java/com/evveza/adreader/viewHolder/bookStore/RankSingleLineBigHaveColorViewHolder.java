/*
 * Binds the first book of a book-store ranking section into a single-row layout with a cover,
 * name, intro, second-level classification, corner tag and read button. instantiateUI has to run
 * before renderView, because renderView writes to the views it looks up. renderView reads the book
 * list from the render object's map under its mapKey, records the book id in idList, sizes the
 * cover to a third of the spare screen width, and wires both the container and the read button to
 * the listener with an analytics trace. viewRecycled drops the cover bitmap when the holder is
 * recycled.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import app.settings.Analytics;
import app.bookstore.data.BookStoreBook;
import core.reader.app.util.JumpHelper;
import core.reader.app.util.screen.ScreenHelper;
import core.reader.app.util.image.CoverImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 书城-排行榜:单行大图
 */

public class RankSingleLineBigHaveColorViewHolder extends BaseViewHolder {

    private View mBookContainer;
    private ImageView mRoundCornerCoverView;
    private TextView mBookName;
    private TextView mBookInfo;

    private TextView mBookAuthor;
    private TextView mBtnRead;
    private TextView mTagTopRight;

    /**
     * Cover width is the screen width minus 96dp, split three ways. On a 1080-pixel-wide screen
     * where 96dp converts to 288 pixels, this gives (1080 - 288) / 3 = 264. It is computed once
     * when the holder is constructed, so a later change in screen width is not picked up.
     */
    private int mImageW = (ScreenHelper.get().getDisplayMetrics().widthPixels - JumpHelper.dp2px(96F)) / 3;
    private int lineFourH ;
    public RankSingleLineBigHaveColorViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        mBookContainer = view.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = view.findViewById(R.id.iv_cover);
        mBookName = view.findViewById(R.id.tv_book_name);
        mBookInfo = view.findViewById(R.id.tv_book_info);
        mBookAuthor = view.findViewById(R.id.tv_book_author);
        mBtnRead = view.findViewById(R.id.button_read_book);
        mTagTopRight = view.findViewById(R.id.iv_tag) ;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data,listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) data;
        changeViewHolderBackground();
        // Only the first element is read, so the list must be non-empty. A missing key gives null,
        // which skips the whole bind and leaves the views as an earlier bind set them.
        List<Object> list = renderObject.map.get(renderObject.mapKey);
        if (list!=null){
            BookStoreBook book = (BookStoreBook) list.get(0);
            idList.clear();
            // idList is cleared before adding, so earlier entries are dropped and only this row's
            // book remains, paired with whether its source equals 3.
            idList.put(book.bookId, 3 == book.source);
            mBookName.setText(book.bookName);
            mBookInfo.setText(book.introOrRec);
            mBookAuthor.setText(book.classifySecondName);
            // The corner tag is hidden only when the icon URL is null or empty and iconId is not
            // 2. For example, an empty URL with iconId 2 still shows the tag.
            if ( TextUtils.isEmpty(book.iconUrl) && book.iconId != 2 ){
                mTagTopRight.setVisibility(View.GONE);
            }else
            {
                mTagTopRight.setVisibility(View.VISIBLE);
            }
            // The existing layout params object is changed in place, then reapplied through a
            // posted call. This way the width request reaches the view when its message queue
            // runs, not during this bind.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRoundCornerCoverView.getLayoutParams();
            params.width=mImageW;
            mRoundCornerCoverView.post(() -> mRoundCornerCoverView.setLayoutParams(params));
            CoverImageLoader.load(mRoundCornerCoverView, book.bookPic, 8);
            // One param map holding the page level is shared by both click handlers. Each handler
            // calls buildTrace only when it is clicked, not at bind time.
            HashMap<String, String> param = new HashMap<>();
            param.put("plv", String.valueOf(pageLevel));

            mBookContainer.setOnClickListener(v ->
                    listener.onClickListener(book, Analytics.getInstance().buildTrace(renderObject.getBookTrace(), "33-8-1", book.bookId + "", param), renderObject.getBookAttr())
            );
            mBtnRead.setOnClickListener(v ->
                    listener.onReadBtnClickListener(book, Analytics.getInstance().buildTrace(renderObject.getBookTrace(), "33-8-1", book.bookId + "", param), renderObject.getBookAttr())
            );
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try{
            // Clearing the bitmap stops a recycled holder from showing the previous cover. Any
            // exception is logged under recycled_tag instead of propagating.
            mRoundCornerCoverView.setImageBitmap(null);
        }catch (Exception e){
            YYLog.logE("recycled_tag",e.getMessage());
        }
    }

}
