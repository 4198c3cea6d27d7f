/*
 * Gives typed references to the views of the fragment_book_rank_list_new layout, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout and pass the root to bind. bind finds the
 * nine required children by id in a fixed order and only then calls the private constructor. The
 * first id not found ends bind with a NullPointerException naming that id.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.NoScrollViewPager;
import com.evveza.adreader.view.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentBookRankListNewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike the other fields it is not looked up but is the view given to
   * bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YYImageView bookRankFloatingClose;

  @NonNull
  public final YYImageView bookRankFloatingIcon;

  @NonNull
  public final FrameLayout bookRankFloatingIconGroup;

  @NonNull
  public final YYImageView bookRankListNewSearch;

  @NonNull
  public final NoScrollViewPager bookRankListNewViewPager;

  @NonNull
  public final FrameLayout fragmentRankBottomIconAd;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout titleRoot;

  /**
   * Private, so every instance comes from bind with all nine children already found non-null.
   */
  private FragmentBookRankListNewBinding(@NonNull FrameLayout rootView,
      @NonNull YYImageView bookRankFloatingClose, @NonNull YYImageView bookRankFloatingIcon,
      @NonNull FrameLayout bookRankFloatingIconGroup, @NonNull YYImageView bookRankListNewSearch,
      @NonNull NoScrollViewPager bookRankListNewViewPager,
      @NonNull FrameLayout fragmentRankBottomIconAd, @NonNull ImageView loadingImg,
      @NonNull MagicIndicator magicIndicator, @NonNull FrameLayout titleRoot) {
    this.rootView = rootView;
    this.bookRankFloatingClose = bookRankFloatingClose;
    this.bookRankFloatingIcon = bookRankFloatingIcon;
    this.bookRankFloatingIconGroup = bookRankFloatingIconGroup;
    this.bookRankListNewSearch = bookRankListNewSearch;
    this.bookRankListNewViewPager = bookRankListNewViewPager;
    this.fragmentRankBottomIconAd = fragmentRankBottomIconAd;
    this.loadingImg = loadingImg;
    this.magicIndicator = magicIndicator;
    this.titleRoot = titleRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root comes back detached, with no parent for
   * its layout params.
   */
  @NonNull
  public static FragmentBookRankListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookRankListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; parent only supplies layout
    // params, and attaching is done below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_book_rank_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookRankListNewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it holding the first id, in this
    // order, that findViewById did not find; a view found under an id but of another class throws
    // ClassCastException instead.
    missingId: {
      id = R.id.book_rank_floating_close;
      YYImageView bookRankFloatingClose = rootView.findViewById(id);
      if (bookRankFloatingClose == null) {
        break missingId;
      }

      id = R.id.book_rank_floating_icon;
      YYImageView bookRankFloatingIcon = rootView.findViewById(id);
      if (bookRankFloatingIcon == null) {
        break missingId;
      }

      id = R.id.book_rank_floating_icon_group;
      FrameLayout bookRankFloatingIconGroup = rootView.findViewById(id);
      if (bookRankFloatingIconGroup == null) {
        break missingId;
      }

      id = R.id.book_rank_list_new_search;
      YYImageView bookRankListNewSearch = rootView.findViewById(id);
      if (bookRankListNewSearch == null) {
        break missingId;
      }

      id = R.id.book_rank_list_new_view_pager;
      NoScrollViewPager bookRankListNewViewPager = rootView.findViewById(id);
      if (bookRankListNewViewPager == null) {
        break missingId;
      }

      id = R.id.fragment_rank_bottom_icon_ad;
      FrameLayout fragmentRankBottomIconAd = rootView.findViewById(id);
      if (fragmentRankBottomIconAd == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title_root;
      FrameLayout titleRoot = rootView.findViewById(id);
      if (titleRoot == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException at this cast, after the lookups.
      return new FragmentBookRankListNewBinding((FrameLayout) rootView, bookRankFloatingClose,
          bookRankFloatingIcon, bookRankFloatingIconGroup, bookRankListNewSearch,
          bookRankListNewViewPager, fragmentRankBottomIconAd, loadingImg, magicIndicator, titleRoot);
    }
    // Turns the failing int id into its resource name, of the form package:id/entry, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
