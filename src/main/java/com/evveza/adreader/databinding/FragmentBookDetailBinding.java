/*
 * Gives typed references to the views of the fragment_book_detail layout, whose root is an
 * ObservableScrollView. Either inflate overload inflates the layout and hands its root to bind.
 * bind looks up each required child by id and passes them all to the private constructor, so a
 * binding exists only once every view has been found. The fields are final and set once, and
 * nestedScrollView and the private rootView hold the same root object. A layout missing one of the
 * looked-up ids makes bind throw rather than return a partial binding.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.EllipsizeTextView;
import com.evveza.adreader.view.ObservableScrollView;

public final class FragmentBookDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it was given to ObservableScrollView, so this is
   * the very object also stored in nestedScrollView.
   */
  @NonNull
  private final ObservableScrollView rootView;

  @NonNull
  public final AppCompatTextView btnChangeRecommendList;

  @NonNull
  public final ConstraintLayout changeBook;

  @NonNull
  public final View chapterTopLine;

  @NonNull
  public final ConstraintLayout clPopularity;

  @NonNull
  public final ConstraintLayout clReader;

  @NonNull
  public final ConstraintLayout clScore;

  @NonNull
  public final ConstraintLayout clUpdateGroup;

  @NonNull
  public final ConstraintLayout clWordsNumber;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final View markTopLine;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object as rootView
   * rather than one of its children.
   */
  @NonNull
  public final ObservableScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final View scoreLine1;

  @NonNull
  public final View scoreLine2;

  @NonNull
  public final View scoreLine3;

  @NonNull
  public final AppCompatTextView tvBookState;

  @NonNull
  public final AppCompatTextView tvChangeMark;

  @NonNull
  public final EllipsizeTextView tvChapterDesc;

  @NonNull
  public final AppCompatTextView tvChapterTitle;

  @NonNull
  public final AppCompatTextView tvChapterUpdate;

  @NonNull
  public final EllipsizeTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvPopularityNum;

  @NonNull
  public final AppCompatTextView tvPopularityNumEndMark;

  @NonNull
  public final AppCompatTextView tvPopularityState;

  @NonNull
  public final AppCompatTextView tvReadNext;

  @NonNull
  public final AppCompatTextView tvReaderNum;

  @NonNull
  public final AppCompatTextView tvReaderNumEndMark;

  @NonNull
  public final AppCompatTextView tvReaderNumMark;

  @NonNull
  public final AppCompatTextView tvRecommend;

  @NonNull
  public final AppCompatTextView tvRecommendMark;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvScoreEndMark;

  @NonNull
  public final AppCompatTextView tvScoreMark;

  @NonNull
  public final AppCompatTextView tvTipContent;

  @NonNull
  public final AppCompatTextView tvWordsNum;

  @NonNull
  public final AppCompatTextView tvWordsNumEndMark;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vExpandBg;

  private FragmentBookDetailBinding(@NonNull ObservableScrollView rootView,
      @NonNull AppCompatTextView btnChangeRecommendList, @NonNull ConstraintLayout changeBook,
      @NonNull View chapterTopLine, @NonNull ConstraintLayout clPopularity,
      @NonNull ConstraintLayout clReader, @NonNull ConstraintLayout clScore,
      @NonNull ConstraintLayout clUpdateGroup, @NonNull ConstraintLayout clWordsNumber,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout head,
      @NonNull AppCompatImageView ivExpand, @NonNull View markTopLine,
      @NonNull ObservableScrollView nestedScrollView, @NonNull RecyclerView recommendRecyclerView,
      @NonNull View scoreLine1, @NonNull View scoreLine2, @NonNull View scoreLine3,
      @NonNull AppCompatTextView tvBookState, @NonNull AppCompatTextView tvChangeMark,
      @NonNull EllipsizeTextView tvChapterDesc, @NonNull AppCompatTextView tvChapterTitle,
      @NonNull AppCompatTextView tvChapterUpdate, @NonNull EllipsizeTextView tvIntro,
      @NonNull AppCompatTextView tvPopularityNum, @NonNull AppCompatTextView tvPopularityNumEndMark,
      @NonNull AppCompatTextView tvPopularityState, @NonNull AppCompatTextView tvReadNext,
      @NonNull AppCompatTextView tvReaderNum, @NonNull AppCompatTextView tvReaderNumEndMark,
      @NonNull AppCompatTextView tvReaderNumMark, @NonNull AppCompatTextView tvRecommend,
      @NonNull AppCompatTextView tvRecommendMark, @NonNull AppCompatTextView tvScore,
      @NonNull AppCompatTextView tvScoreEndMark, @NonNull AppCompatTextView tvScoreMark,
      @NonNull AppCompatTextView tvTipContent, @NonNull AppCompatTextView tvWordsNum,
      @NonNull AppCompatTextView tvWordsNumEndMark, @NonNull View vEmpty,
      @NonNull View vExpandBg) {
    // Plain one-to-one assignments; argument order must match the order bind passes them, since
    // many neighbouring parameters share the type AppCompatTextView and a swap would still
    // compile.
    this.rootView = rootView;
    this.btnChangeRecommendList = btnChangeRecommendList;
    this.changeBook = changeBook;
    this.chapterTopLine = chapterTopLine;
    this.clPopularity = clPopularity;
    this.clReader = clReader;
    this.clScore = clScore;
    this.clUpdateGroup = clUpdateGroup;
    this.clWordsNumber = clWordsNumber;
    this.content = content;
    this.head = head;
    this.ivExpand = ivExpand;
    this.markTopLine = markTopLine;
    this.nestedScrollView = nestedScrollView;
    this.recommendRecyclerView = recommendRecyclerView;
    this.scoreLine1 = scoreLine1;
    this.scoreLine2 = scoreLine2;
    this.scoreLine3 = scoreLine3;
    this.tvBookState = tvBookState;
    this.tvChangeMark = tvChangeMark;
    this.tvChapterDesc = tvChapterDesc;
    this.tvChapterTitle = tvChapterTitle;
    this.tvChapterUpdate = tvChapterUpdate;
    this.tvIntro = tvIntro;
    this.tvPopularityNum = tvPopularityNum;
    this.tvPopularityNumEndMark = tvPopularityNumEndMark;
    this.tvPopularityState = tvPopularityState;
    this.tvReadNext = tvReadNext;
    this.tvReaderNum = tvReaderNum;
    this.tvReaderNumEndMark = tvReaderNumEndMark;
    this.tvReaderNumMark = tvReaderNumMark;
    this.tvRecommend = tvRecommend;
    this.tvRecommendMark = tvRecommendMark;
    this.tvScore = tvScore;
    this.tvScoreEndMark = tvScoreEndMark;
    this.tvScoreMark = tvScoreMark;
    this.tvTipContent = tvTipContent;
    this.tvWordsNum = tvWordsNum;
    this.tvWordsNumEndMark = tvWordsNumEndMark;
    this.vEmpty = vEmpty;
    this.vExpandBg = vExpandBg;
  }

  /**
   * Narrows the return type to ObservableScrollView from the View that ViewBinding declares, so
   * callers need no cast to reach the root's own methods.
   */
  @Override
  @NonNull
  public ObservableScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root is created detached and with no parent
   * to build its layout params from.
   */
  @NonNull
  public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent;
    // the parent is still handed over so the root's layout params are generated for that parent's
    // type.
    View root = inflater.inflate(R.layout.fragment_book_detail, parent, false);
    // Attaching is done by hand after inflation; a true attachToParent needs a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares the lookups and the missing-view check with callers that already hold an inflated
    // view, so both entry points fail in the same way.
    return bind(root);
  }

  /**
   * Each required view is fetched with findViewById, which searches rootView and its descendants,
   * and is checked in a fixed order; the first null breaks out of the labeled block.
   */
  @NonNull
  public static FragmentBookDetailBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that after a break it holds the id that was not found;
    // when several are missing, only the first in this order is reported.
    int id;
    missingId: {
      id = R.id.btn_change_recommend_list;
      // findViewById's generic result is cast to the variable's type, so a view with this id but
      // of another class throws ClassCastException here instead of breaking out.
      AppCompatTextView btnChangeRecommendList = rootView.findViewById(id);
      if (btnChangeRecommendList == null) {
        break missingId;
      }

      id = R.id.change_book;
      ConstraintLayout changeBook = rootView.findViewById(id);
      if (changeBook == null) {
        break missingId;
      }

      id = R.id.chapter_top_line;
      View chapterTopLine = rootView.findViewById(id);
      if (chapterTopLine == null) {
        break missingId;
      }

      id = R.id.cl_popularity;
      ConstraintLayout clPopularity = rootView.findViewById(id);
      if (clPopularity == null) {
        break missingId;
      }

      id = R.id.cl_reader;
      ConstraintLayout clReader = rootView.findViewById(id);
      if (clReader == null) {
        break missingId;
      }

      id = R.id.cl_score;
      ConstraintLayout clScore = rootView.findViewById(id);
      if (clScore == null) {
        break missingId;
      }

      id = R.id.cl_update_group;
      ConstraintLayout clUpdateGroup = rootView.findViewById(id);
      if (clUpdateGroup == null) {
        break missingId;
      }

      id = R.id.cl_words_number;
      ConstraintLayout clWordsNumber = rootView.findViewById(id);
      if (clWordsNumber == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head;
      ConstraintLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      AppCompatImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.mark_top_line;
      View markTopLine = rootView.findViewById(id);
      if (markTopLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this entry needs no null check; a root that is
      // not an ObservableScrollView throws ClassCastException here, before the remaining lookups
      // run.
      ObservableScrollView nestedScrollView = (ObservableScrollView) rootView;

      id = R.id.recommend_recycler_view;
      RecyclerView recommendRecyclerView = rootView.findViewById(id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.score_line1;
      View scoreLine1 = rootView.findViewById(id);
      if (scoreLine1 == null) {
        break missingId;
      }

      id = R.id.score_line2;
      View scoreLine2 = rootView.findViewById(id);
      if (scoreLine2 == null) {
        break missingId;
      }

      id = R.id.score_line3;
      View scoreLine3 = rootView.findViewById(id);
      if (scoreLine3 == null) {
        break missingId;
      }

      id = R.id.tv_book_state;
      AppCompatTextView tvBookState = rootView.findViewById(id);
      if (tvBookState == null) {
        break missingId;
      }

      id = R.id.tv_change_mark;
      AppCompatTextView tvChangeMark = rootView.findViewById(id);
      if (tvChangeMark == null) {
        break missingId;
      }

      id = R.id.tv_chapter_desc;
      EllipsizeTextView tvChapterDesc = rootView.findViewById(id);
      if (tvChapterDesc == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      AppCompatTextView tvChapterTitle = rootView.findViewById(id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_chapter_update;
      AppCompatTextView tvChapterUpdate = rootView.findViewById(id);
      if (tvChapterUpdate == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      EllipsizeTextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_popularity_num;
      AppCompatTextView tvPopularityNum = rootView.findViewById(id);
      if (tvPopularityNum == null) {
        break missingId;
      }

      id = R.id.tv_popularity_num_end_mark;
      AppCompatTextView tvPopularityNumEndMark = rootView.findViewById(id);
      if (tvPopularityNumEndMark == null) {
        break missingId;
      }

      id = R.id.tv_popularity_state;
      AppCompatTextView tvPopularityState = rootView.findViewById(id);
      if (tvPopularityState == null) {
        break missingId;
      }

      id = R.id.tv_read_next;
      AppCompatTextView tvReadNext = rootView.findViewById(id);
      if (tvReadNext == null) {
        break missingId;
      }

      id = R.id.tv_reader_num;
      AppCompatTextView tvReaderNum = rootView.findViewById(id);
      if (tvReaderNum == null) {
        break missingId;
      }

      id = R.id.tv_reader_num_end_mark;
      AppCompatTextView tvReaderNumEndMark = rootView.findViewById(id);
      if (tvReaderNumEndMark == null) {
        break missingId;
      }

      id = R.id.tv_reader_num_mark;
      AppCompatTextView tvReaderNumMark = rootView.findViewById(id);
      if (tvReaderNumMark == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      AppCompatTextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_recommend_mark;
      AppCompatTextView tvRecommendMark = rootView.findViewById(id);
      if (tvRecommendMark == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_end_mark;
      AppCompatTextView tvScoreEndMark = rootView.findViewById(id);
      if (tvScoreEndMark == null) {
        break missingId;
      }

      id = R.id.tv_score_mark;
      AppCompatTextView tvScoreMark = rootView.findViewById(id);
      if (tvScoreMark == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      AppCompatTextView tvTipContent = rootView.findViewById(id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_words_num;
      AppCompatTextView tvWordsNum = rootView.findViewById(id);
      if (tvWordsNum == null) {
        break missingId;
      }

      id = R.id.tv_words_num_end_mark;
      AppCompatTextView tvWordsNumEndMark = rootView.findViewById(id);
      if (tvWordsNumEndMark == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.v_expand_bg;
      View vExpandBg = rootView.findViewById(id);
      if (vExpandBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same root object is passed as both rootView
      // and nestedScrollView.
      return new FragmentBookDetailBinding((ObservableScrollView) rootView, btnChangeRecommendList,
          changeBook, chapterTopLine, clPopularity, clReader, clScore, clUpdateGroup, clWordsNumber,
          content, head, ivExpand, markTopLine, nestedScrollView, recommendRecyclerView, scoreLine1,
          scoreLine2, scoreLine3, tvBookState, tvChangeMark, tvChapterDesc, tvChapterTitle,
          tvChapterUpdate, tvIntro, tvPopularityNum, tvPopularityNumEndMark, tvPopularityState,
          tvReadNext, tvReaderNum, tvReaderNumEndMark, tvReaderNumMark, tvRecommend,
          tvRecommendMark, tvScore, tvScoreEndMark, tvScoreMark, tvTipContent, tvWordsNum,
          tvWordsNumEndMark, vEmpty, vExpandBg);
    }
    // Runs only after a break; getResourceName turns the int id into its full name, so a missing
    // tv_intro, for example, yields a name of the form package:id/tv_intro, which ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a layout lacking a required view fails at bind time with
    // the id named, rather than later at some use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
