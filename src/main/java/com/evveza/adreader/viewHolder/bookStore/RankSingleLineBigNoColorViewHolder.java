/*
 * Binds the first book of a ranking section into a single-row layout with a cover, name, intro,
 * score text, an optional classification with its divider, finished state and word description.
 * Views are looked up once in instantiateUI, which has to precede renderView. renderView pulls the
 * list from the render object's map by mapKey, records the book in idList, and routes container
 * clicks to the listener with a built analytics trace. Unlike the coloured variant, this row has
 * no read button. viewRecycled releases the cover bitmap.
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
 * 书城-排行榜:单行大图,信息都是黑色系
 */

public class RankSingleLineBigNoColorViewHolder extends BaseViewHolder {

    private View mBookContainer;
    private ImageView mRoundCornerCoverView;
    private TextView mBookName;
    private TextView mBookInfo;
    public TextView authorTv;
    public TextView stateTv;
    public TextView wordsTv;
    public View tagLine;
    private TextView mBookScore;
    private TextView mTagTopRight;

    public RankSingleLineBigNoColorViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        mBookContainer = view.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = view.findViewById(R.id.iv_cover);
        mBookName = view.findViewById(R.id.tv_book_name);
        mBookInfo = view.findViewById(R.id.tv_book_info);
        mBookScore = view.findViewById(R.id.tv_book_score);
        mTagTopRight = view.findViewById(R.id.iv_tag);
        authorTv = view.findViewById(R.id.tv_author);
        stateTv = view.findViewById(R.id.tv_state);
        wordsTv = view.findViewById(R.id.tv_end_bottom);
        tagLine = view.findViewById(R.id.v_dis);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object data,ViewHolderListener listener) {
        super.renderView(data,listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) data;
        changeViewHolderBackground();
        // A null list for mapKey skips all binding. Otherwise the first element must exist and be
        // a BookStoreBook, or the get or the cast fails.
        List<Object> list = renderObject.map.get(renderObject.mapKey);
        if (list!=null){
            BookStoreBook book = (BookStoreBook) list.get(0);
            idList.clear();
            // idList is cleared first so earlier entries are dropped; this book's id is then
            // paired with whether its source equals 3.
            idList.put(book.bookId, 3 == book.source);
            mBookName.setText(book.bookName);
            mBookInfo.setText(book.introOrRec);
            mBookScore.setText(book.readerOrScore);
            // The classification label and its divider line share one condition: both are hidden
            // together when the classification name is null or empty.
            authorTv.setVisibility(TextUtils.isEmpty(book.classifySecondName)?View.GONE:View.VISIBLE);
            tagLine.setVisibility(TextUtils.isEmpty(book.classifySecondName)?View.GONE:View.VISIBLE);
            // Text is written only when a name exists, so a hidden label keeps whatever text an
            // earlier bind left in it.
            if (!TextUtils.isEmpty(book.classifySecondName))
            authorTv.setText(book.classifySecondName);
            // fullFlag 0 selects the not-finished string; every other value, including negatives,
            // selects the finished one.
            stateTv.setText(book.fullFlag==0?R.string.book_detail_not_finish:R.string.book_detail_finish);
            wordsTv.setText(book.wordsDesc);

            // This is the same rule as the other rank rows: the tag stays visible when an icon URL
            // exists or when iconId is 2.
            if ( TextUtils.isEmpty(book.iconUrl) && book.iconId != 2 ){
                mTagTopRight.setVisibility(View.GONE);
            }else
            {
                mTagTopRight.setVisibility(View.VISIBLE);
            }
            CoverImageLoader.load(mRoundCornerCoverView, book.bookPic, 6);

            // The map is built at bind time and captured by the click lambda, which calls
            // buildTrace only when the container is clicked.
            HashMap<String, String> param = new HashMap<>();
            param.put("plv", String.valueOf(pageLevel));

            mBookContainer.setOnClickListener(v ->
                    listener.onClickListener(book, Analytics.getInstance().buildTrace(renderObject.getBookTrace(), "33-8-1", book.bookId + "", param), renderObject.getBookAttr())
            );
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try{
            // Releasing the cover keeps a reused holder from briefly showing the previous book's
            // image. A failure is logged rather than rethrown.
            mRoundCornerCoverView.setImageBitmap(null);
        }catch (Exception e){
            YYLog.logE("recycled_tag",e.getMessage());
        }
    }

}
