/*
 * Binds a short-story book into a card with a recommendation line, a bracketed title, an intro
 * passed through the line-break helper, a cover, and up to two tags. instantiateUI looks the views
 * up on rootView and must run before renderView. renderView reads the first book from the render
 * object's list under mapKey and makes the whole card clickable. Unlike the ranking rows, the
 * click trace uses the book's recordId and an empty event code, and no idList entry is recorded.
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
import com.evveza.common.util.Util;

import app.settings.Analytics;
import app.bookstore.data.BookStoreBook;
import core.reader.app.util.JumpHelper;
import core.reader.app.util.image.CoverImageLoader;

import java.util.HashMap;
import java.util.List;

public class ShortStoryStyle1 extends BaseViewHolder {

    public ImageView coverView;
    public TextView titleView;
    public TextView introView;
    public TextView recommendView;
    public TextView tagView1;
    public TextView tagView2;

    public ShortStoryStyle1(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        recommendView = rootView.findViewById(R.id.item_short_style1_recommend);
        titleView = rootView.findViewById(R.id.item_short_style1_title);
        introView = rootView.findViewById(R.id.item_short_style1_intro);
        coverView = rootView.findViewById(R.id.item_short_style1_cover);
        tagView1 = rootView.findViewById(R.id.item_short_style1_tag1);
        tagView2 = rootView.findViewById(R.id.item_short_style1_tag2);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        BookStoreRenderObject renderObject = (BookStoreRenderObject) data;
        String id = renderObject.feedBlockId+"";
        List<Object> list = renderObject.map.get(renderObject.mapKey);
        if (list != null) {
            // Only index 0 is read, so a non-null list must hold at least one BookStoreBook. A
            // null list leaves the card untouched.
            BookStoreBook book = (BookStoreBook) list.get(0);
            recommendView.setText(book.copyWriting);
            // The title is wrapped in Chinese book-title brackets. A null name appears as the text
            // null inside them.
            titleView.setText("《" + book.bookName + "》");
            String text = book.introOrRec;
            introView.setText(Util.Str.removeExtraLineBreaks(text));
            CoverImageLoader.load(coverView, book.bookPic, 6);
            // Both tags are hidden first so a reused card does not keep tags from an earlier book.
            tagView1.setVisibility(View.GONE);
            tagView2.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(book.classifyOrTag)) {
                // Only the first two split tags are shown. With three or more tags the rest are
                // dropped, with one tag only tagView1 appears, and an empty array leaves both tags
                // hidden.
                String[] strings = JumpHelper.splitTags(book.classifyOrTag);
                if (strings.length >= 2) {
                    tagView1.setText(strings[0]);
                    tagView1.setVisibility(View.VISIBLE);
                    tagView2.setText(strings[1]);
                    tagView2.setVisibility(View.VISIBLE);
                } else if (strings.length == 1) {
                    tagView1.setText(strings[0]);
                    tagView1.setVisibility(View.VISIBLE);
                }
            }

            // A fresh, empty param map is created on each click. buildTrace gets an empty event
            // code and recordId rather than bookId as the object id.
            rootView.setOnClickListener(v -> {
                        HashMap<String, String> param = new HashMap<>();
                        listener.onClickListener(book, Analytics.getInstance().buildTrace(renderObject.getBookTrace(), "", book.recordId + "", param), renderObject.getBookAttr());
                    }
            );
        }
    }

}
