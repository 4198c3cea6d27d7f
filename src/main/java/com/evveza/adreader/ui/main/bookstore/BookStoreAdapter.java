package com.evveza.adreader.ui.main.bookstore;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.adreader.viewHolder.bookStore.RankSingleLineBigHaveColorViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankSingleLineBigNoColorViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankSingleLineSmallNoColorViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankWithBackgroundViewHolder;
import com.evveza.adreader.viewHolder.bookStore.ShortStoryStyle1;
import com.evveza.adreader.viewHolder.bookStore.ShortStoryStyle2;
import com.evveza.adreader.viewHolder.bookStore.ViewHolderListener;

import app.bookstore.contract.BookStoreContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The store list: each item's type picks its view holder.
 * <ul>
 * <li>ITEM_TYPE_1: a rank module over a background, three books (RankWithBackgroundViewHolder);</li>
 * <li>ITEM_TYPE_2: a ranked book, big cover and read button (RankSingleLineBigHaveColorViewHolder);</li>
 * <li>ITEM_TYPE_3: a ranked book, big cover, state and words (RankSingleLineBigNoColorViewHolder);</li>
 * <li>ITEM_TYPE_4: a ranked book, small cover and readers (RankSingleLineSmallNoColorViewHolder);</li>
 * <li>ITEM_TYPE_5: a short story with a recommendation line (ShortStoryStyle1);</li>
 * <li>ITEM_TYPE_6: a short story (ShortStoryStyle2).</li>
 * </ul>
 */
public class BookStoreAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Activity activity;
    private final ViewHolderListener listener;
    private final List<BookStoreRenderObject> items = new ArrayList<>();

    public BookStoreAdapter(Activity activity, ViewHolderListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Shows list instead of the items shown so far. */
    public void setItems(List<BookStoreRenderObject> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /** Adds list after the items shown. */
    public void addItems(List<BookStoreRenderObject> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder holder;
        switch (viewType) {
            case BookStoreContract.ITEM_TYPE_1:
                holder = new RankWithBackgroundViewHolder(
                        inflater.inflate(R.layout.item_book_store_rank_bg, parent, false), activity);
                break;
            case BookStoreContract.ITEM_TYPE_2:
                holder = new RankSingleLineBigHaveColorViewHolder(
                        inflater.inflate(R.layout.item_book_store_rank_big_color, parent, false), activity);
                break;
            case BookStoreContract.ITEM_TYPE_3:
                holder = new RankSingleLineBigNoColorViewHolder(
                        inflater.inflate(R.layout.item_book_store_rank_big, parent, false), activity);
                break;
            case BookStoreContract.ITEM_TYPE_4:
                holder = new RankSingleLineSmallNoColorViewHolder(
                        inflater.inflate(R.layout.item_book_store_rank_small, parent, false), activity);
                break;
            case BookStoreContract.ITEM_TYPE_5:
                holder = new ShortStoryStyle1(
                        inflater.inflate(R.layout.item_book_store_short_style1, parent, false), activity);
                break;
            case BookStoreContract.ITEM_TYPE_6:
                holder = new ShortStoryStyle2(
                        inflater.inflate(R.layout.item_book_store_short_style2, parent, false), activity);
                break;
            default:
                throw new IllegalArgumentException("No view holder for item type " + viewType);
        }
        View view = holder.itemView;
        holder.instantiateUI(view, activity);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.renderView(items.get(position), listener);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.viewRecycled();
    }
}
