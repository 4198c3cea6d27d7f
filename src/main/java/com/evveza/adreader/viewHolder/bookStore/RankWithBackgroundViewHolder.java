/*
 * Binds a ranking topic into a card with a background image, an optional title and subtitle, and
 * three book slots laid out left, center and right. renderView takes the first element of the
 * render object's list as a BookStoreTopic and fills the slots from topic.books indices 0, 1 and
 * 2, so the topic must carry at least three books. Each slot records its book in idList and sends
 * clicks to the listener with a book trace. The more link, kept hidden, carries a section trace
 * keyed by the render object's id. instantiateUI must run first to find the views, and
 * viewRecycled clears all four images.
 */
package com.evveza.adreader.viewHolder.bookStore;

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
import app.bookstore.data.BookStoreTopic;
import core.reader.app.util.image.CoverImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 排行榜:带背景图,一行三本书
 */

public class RankWithBackgroundViewHolder extends BaseViewHolder {
    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mMoreTextView;
    private ImageView mArrow;
    private ImageView mBackground;
    /**
     * Left slot views; the center and right groups below mirror them for the second and third
     * books.
     */
    private View mLeftContainer;
    private ImageView mLeftCoverView;
    /**
     * renderView fills this with the book name.
     */
    private TextView mLeftAuthor;
    private TextView mTagOne;

    private View mCenterContainer;
    private ImageView mCenterCoverView;
    private TextView mCenterAuthor;
    private TextView mTagTwo;

    private View mRightContainer;
    private ImageView mRightCoverView;
    private TextView mRightAuthor;
    private TextView mTagThree;

    public RankWithBackgroundViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        mBackground = view.findViewById(R.id.rank_with_bg_background);
        mTitle = view.findViewById(R.id.rank_with_bg_title);
        mSubTitle = view.findViewById(R.id.rank_with_bg_subtitle);

        mMoreTextView = view.findViewById(R.id.rank_with_bg_more);
        mArrow = view.findViewById(R.id.iv_arrow);

        mLeftContainer = view.findViewById(R.id.rank_with_bg_left_container);
        mLeftCoverView = view.findViewById(R.id.rank_with_bg_left_cover);
        mLeftAuthor = view.findViewById(R.id.rank_with_bg_left_author);
        mTagOne = view.findViewById(R.id.iv_tag_1);

        mCenterContainer = view.findViewById(R.id.rank_with_bg_center_container);
        mCenterCoverView = view.findViewById(R.id.rank_with_bg_center_cover);
        mCenterAuthor = view.findViewById(R.id.rank_with_bg_center_author);
        mTagTwo = view.findViewById(R.id.iv_tag_2);

        mRightContainer = view.findViewById(R.id.rank_with_bg_right_container);
        mRightCoverView = view.findViewById(R.id.rank_with_bg_right_cover);
        mRightAuthor = view.findViewById(R.id.rank_with_bg_right_author);
        mTagThree = view.findViewById(R.id.iv_tag_3);


    }

    //33-6-2 | objId = 书城模块Id
    //点击查看更多

    //33-8-1 | objId = 书籍id
    //点击书籍封面或书名

    @Override
    public void renderView(Object data,ViewHolderListener listener) {
        super.renderView(data,listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) data;
        List<Object> list = renderObject.map.get(renderObject.mapKey);
        if (list!=null){
            // Only the first list element is used, cast to a topic. A null list skips the whole
            // bind and leaves the card as before.
            BookStoreTopic topic = (BookStoreTopic) list.get(0);
            CoverImageLoader.load(mBackground, topic.imageUrl,8);
            mTitle.setText(topic.displayName);
            // The title is hidden by default and shown whenever the name is not exactly the empty
            // string. A null name therefore still leaves the view visible with no text.
            mTitle.setVisibility(View.GONE);
            if (!"".equals(topic.displayName)) {
                mTitle.setVisibility(View.VISIBLE);
            }

            mSubTitle.setText(topic.subTitle);
            // The subtitle follows the same rule as the title: only the exact empty string hides
            // it.
            mSubTitle.setVisibility(View.GONE);
            if (!"".equals(topic.subTitle)) {
                mSubTitle.setVisibility(View.VISIBLE);
            }

            // The more link and its arrow are hidden on every bind, yet the click listener below
            // is still attached to the link.
            mMoreTextView.setVisibility(View.GONE);
            mArrow.setVisibility(View.GONE);
            // One param map with the page level is shared by all four click handlers. Each handler
            // builds its trace only when it is clicked.
            HashMap<String, String> param = new HashMap<>();
            param.put("plv", String.valueOf(pageLevel));
            // This click traces the section instead of a book, using the section trace and the
            // render object's id as the object id.
            mMoreTextView.setOnClickListener(v ->
                    listener.onClickListener(topic, Analytics.getInstance().buildTrace(renderObject.getSectionTrace(), "33-6-2", renderObject.id + "", param), renderObject.getBookAttr())
            );
            BookStoreBook book = topic.books.get(0);
            // idList is reset before the first book, so after the three puts it holds this card's
            // books, each paired with whether its source equals 3.
            idList.clear();
            idList.put(book.bookId, 3 == book.source);
            mLeftContainer.setOnClickListener(v ->
                    listener.onClickListener(book, Analytics.getInstance().buildTrace(renderObject.getBookTrace(), "33-8-1", book.bookId + "", param), renderObject.getBookAttr())
            );
            // The tag is hidden only when the icon URL is null or empty and iconId is not 2. For
            // example, a URL with any iconId shows the tag.
            if ( TextUtils.isEmpty(book.iconUrl) && book.iconId != 2 ){
                mTagOne.setVisibility(View.GONE);
            }else
            {
                mTagOne.setVisibility(View.VISIBLE);
            }
            CoverImageLoader.load(mLeftCoverView, book.bookPic,8 );
            mLeftAuthor.setText(book.bookName);

            // Index 1 fills the center slot. A topic with fewer than two books throws
            // IndexOutOfBoundsException here, after the left slot is already bound.
            BookStoreBook book2 = topic.books.get(1);

            idList.put(book2.bookId, 3 == book2.source);
            mCenterContainer.setOnClickListener(v ->
                    listener.onClickListener(book2, Analytics.getInstance().buildTrace(renderObject.getBookTrace(), "33-8-1", book2.bookId + "", param), renderObject.getBookAttr())
            );
            if( TextUtils.isEmpty(book2.iconUrl) && book2.iconId != 2 ){
                mTagTwo.setVisibility(View.GONE);
            }else
            {
                mTagTwo.setVisibility(View.VISIBLE);
            }
            CoverImageLoader.load(mCenterCoverView, book2.bookPic, 8);
            mCenterAuthor.setText(book2.bookName);

            // Index 2 fills the right slot, so three books is the minimum. Any books beyond the
            // third are not shown.
            BookStoreBook book3 = topic.books.get(2);
            idList.put(book3.bookId, 3 == book3.source);
            mRightContainer.setOnClickListener(v ->
                    listener.onClickListener(book3, Analytics.getInstance().buildTrace(renderObject.getBookTrace(), "33-8-1", book3.bookId + "", param), renderObject.getBookAttr())
            );
            if (  TextUtils.isEmpty(book3.iconUrl) && book3.iconId != 2 ){
                mTagThree.setVisibility(View.GONE);
            }else
            {
                mTagThree.setVisibility(View.VISIBLE);
            }
            CoverImageLoader.load(mRightCoverView, book3.bookPic, 8);
            mRightAuthor.setText(book3.bookName);
        }

    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try{
            // The background and all three covers are cleared so a reused card does not show old
            // images. They share one try block, so a failure skips the clears after it.
            mBackground.setImageBitmap(null);
            mLeftCoverView.setImageBitmap(null);
            mCenterCoverView.setImageBitmap(null);
            mRightCoverView.setImageBitmap(null);
        }catch (Exception e){
            YYLog.logE("recycled_tag",e.getMessage());
        }
    }

}
