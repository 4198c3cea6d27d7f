/*
 * Binds the first book of a ranking section into a compact row: a first-place rank image, name,
 * intro, author, reader-or-score text, padded classification and a corner tag. instantiateUI finds
 * the views and must run before renderView. renderView reads the book list from the render
 * object's map by mapKey, resets idList to this book, and sends container clicks to the listener
 * with an analytics trace. viewRecycled clears both the cover and the rank image.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import app.settings.Analytics;
import app.bookstore.data.BookStoreBook;
import core.reader.app.util.image.CoverImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 书城-排行榜:单行小图
 */

public class RankSingleLineSmallNoColorViewHolder extends BaseViewHolder {

    private View mBookContainer;
    private ImageView mRoundCornerCoverView;
    private TextView mBookName;
    private TextView mBookInfo;
    private TextView mBookAuthor;
    private TextView mTagTopRight;
    private TextView mReaders;
    private TextView mUnit;
    private TextView mClassify;
    private ImageView readRank;

    public RankSingleLineSmallNoColorViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        readRank = view.findViewById(R.id.tv_book_rank);
        mBookContainer = view.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = view.findViewById(R.id.iv_cover);
        mBookName = view.findViewById(R.id.tv_book_name);
        mBookInfo = view.findViewById(R.id.tv_book_info);
        mBookAuthor = view.findViewById(R.id.tv_book_author);
        mReaders = view.findViewById(R.id.tv_hot);
        mUnit = view.findViewById(R.id.tv_book_unit);
        mClassify = view.findViewById(R.id.tv_book_type);
        mTagTopRight = view.findViewById(R.id.iv_tag);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object data,ViewHolderListener listener) {
        super.renderView(data,listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) data;
        changeViewHolderBackground();
        List<Object> list = renderObject.map.get(renderObject.mapKey);
        if (list!=null){
            // Only index 0 is bound, so a non-null list must hold at least one BookStoreBook.
            BookStoreBook book = (BookStoreBook) list.get(0);
            idList.clear();
            idList.put(book.bookId, 3 == book.source);
            // The rank image is set to the first-place drawable on every bind, whatever else the
            // book carries.
            readRank.setImageResource(R.drawable.vector_rank_first);
            mBookName.setText(book.bookName);
            mBookInfo.setText(book.introOrRec);
            mBookAuthor.setText(book.authorName);

            // Both fields are emptied first. mReaders is then refilled on the next line, while
            // mUnit stays empty after every bind.
            mReaders.setText("");
            mUnit.setText("");
            mReaders.setText(book.readerOrScore);
            // The classification is padded with one space on each side. A null classification is
            // concatenated as the text null between the spaces.
            mClassify.setText(" " + book.classifySecondName + " ");

            // The tag is shown when an icon URL is present or when iconId equals 2, and hidden
            // otherwise.
            if ( TextUtils.isEmpty(book.iconUrl) && book.iconId != 2 ){
                mTagTopRight.setVisibility(View.GONE);
            }else
            {
                mTagTopRight.setVisibility(View.VISIBLE);
            }
            // The map carries the page level and is captured by the container's click lambda.
            // buildTrace runs only when the container is clicked.
            HashMap<String, String> param = new HashMap<>();
            param.put("plv", String.valueOf(pageLevel));
            CoverImageLoader.load(mRoundCornerCoverView, book.bookPic, 6);
            mBookContainer.setOnClickListener(v ->
                    listener.onClickListener(book, Analytics.getInstance().buildTrace(renderObject.getBookTrace(), "33-8-1", book.bookId + "", param), renderObject.getBookAttr())
            );
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try{
            mRoundCornerCoverView.setImageBitmap(null);
            // The rank drawable came from setImageResource. Setting a null bitmap removes it, and
            // the next bind sets it again.
            readRank.setImageBitmap(null);
        }catch (Exception e){
            YYLog.logE("recycled_tag",e.getMessage());
        }
    }

}
