package com.evveza.adreader.viewHolder.base;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.adreader.viewHolder.bookStore.ViewHolderListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the book-store list's view holders. The adapter creates a holder, then calls
 * {@link #instantiateUI} once to look up its views, {@link #renderView} for each item it shows and
 * {@link #viewRecycled} when its view goes back to the pool.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    protected Activity activity;
    /** The ids of the books the holder shows, each with whether the book's source is 3. */
    public Map<Integer, Boolean> idList = new HashMap<>();
    /** Level of the page showing the holder (1 the store tab); taken from the rendered item. */
    public int pageLevel;
    private BookStoreRenderObject renderObject;

    public BaseViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.rootView = itemView;
        this.activity = activity;
    }

    /** Looks up the holder's views in view, its item view. */
    public void instantiateUI(View view, Activity activity) {
        this.rootView = view;
        this.activity = activity;
    }

    /** Shows data (a {@link BookStoreRenderObject}); clicks go to listener. */
    public void renderView(Object data, ViewHolderListener listener) {
        renderObject = data instanceof BookStoreRenderObject ? (BookStoreRenderObject) data : null;
        if (renderObject != null) {
            pageLevel = renderObject.pageLevel;
        }
    }

    /** Paints the item's background colour, or none when the item has no colour. */
    protected void changeViewHolderBackground() {
        int color = renderObject != null ? renderObject.backgroundColor : 0;
        rootView.setBackgroundColor(color);
    }

    /** The view left the list: it shows no books any more. */
    public void viewRecycled() {
        idList.clear();
        renderObject = null;
    }
}
