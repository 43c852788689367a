/*
 * Holds typed references to the views of the layout_news_item_bottom layout: two frames, a
 * ShineButton, counter text views, a RoundTextView tag and three name/content comment rows. Either
 * inflate method builds the view tree and passes it to bind. bind resolves every required child by
 * id and hands them all to the private constructor. Callers then read the public final fields or
 * getRoot. Nothing is reassigned after construction, so an instance stays tied to the one tree it
 * was bound to.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.brarofen.group.R;

public final class LayoutNewsItemBottomBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind stores this same object in llBottom
   * as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flReview;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCommentOne;

  @NonNull
  public final LinearLayout llCommentThree;

  @NonNull
  public final LinearLayout llCommentTwo;

  @NonNull
  public final LinearLayout llHotNewsComment;

  /**
   * bind assigns the view found at this id straight to this type, so a layout that declares
   * another class there fails with ClassCastException at that assignment rather than with the
   * missing-view exception.
   */
  @NonNull
  public final ShineButton sbAttent;

  /**
   * The three comment rows are separate fields, not a collection, so code that fills them must
   * address the One, Two and Three name and content views individually.
   */
  @NonNull
  public final TextView tvCommentOneContent;

  @NonNull
  public final TextView tvCommentOneName;

  @NonNull
  public final TextView tvCommentThreeContent;

  @NonNull
  public final TextView tvCommentThreeName;

  @NonNull
  public final TextView tvCommentTwoContent;

  @NonNull
  public final TextView tvCommentTwoName;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final RoundTextView tvPostTag;

  @NonNull
  public final TextView tvReviewNum;

  @NonNull
  public final TextView tvShareNum;

  /**
   * Typed as plain View, so any view class placed at view_like satisfies the lookup.
   */
  @NonNull
  public final View viewLike;

  /**
   * Reached only from bind after every lookup has succeeded, so no field is ever null. Many
   * parameters share a type, so a swapped argument would still compile and silently bind the wrong
   * view.
   */
  private LayoutNewsItemBottomBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flReview,
      @NonNull FrameLayout flShare, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCommentOne, @NonNull LinearLayout llCommentThree,
      @NonNull LinearLayout llCommentTwo, @NonNull LinearLayout llHotNewsComment,
      @NonNull ShineButton sbAttent, @NonNull TextView tvCommentOneContent,
      @NonNull TextView tvCommentOneName, @NonNull TextView tvCommentThreeContent,
      @NonNull TextView tvCommentThreeName, @NonNull TextView tvCommentTwoContent,
      @NonNull TextView tvCommentTwoName, @NonNull TextView tvLikeNum,
      @NonNull RoundTextView tvPostTag, @NonNull TextView tvReviewNum, @NonNull TextView tvShareNum,
      @NonNull View viewLike) {
    this.rootView = rootView;
    this.flReview = flReview;
    this.flShare = flShare;
    this.llBottom = llBottom;
    this.llCommentOne = llCommentOne;
    this.llCommentThree = llCommentThree;
    this.llCommentTwo = llCommentTwo;
    this.llHotNewsComment = llHotNewsComment;
    this.sbAttent = sbAttent;
    this.tvCommentOneContent = tvCommentOneContent;
    this.tvCommentOneName = tvCommentOneName;
    this.tvCommentThreeContent = tvCommentThreeContent;
    this.tvCommentThreeName = tvCommentThreeName;
    this.tvCommentTwoContent = tvCommentTwoContent;
    this.tvCommentTwoName = tvCommentTwoName;
    this.tvLikeNum = tvLikeNum;
    this.tvPostTag = tvPostTag;
    this.tvReviewNum = tvReviewNum;
    this.tvShareNum = tvShareNum;
    this.viewLike = viewLike;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot resolve the root's layout attributes against a
   * container, so the returned root carries no parent-derived layout parameters.
   */
  @NonNull
  public static LayoutNewsItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach set to false, so parent only supplies layout parameters and
   * attaching happens here. When attachToParent is true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static LayoutNewsItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_news_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first one that returns null ends the labeled block. The
   * method then throws instead of returning a partial binding. Example: if only tv_like_num is
   * absent, id still holds R.id.tv_like_num at the break, and the message names that entry.
   */
  @NonNull
  public static LayoutNewsItemBottomBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return at its end, so any run that reaches the code
    // after it has id set to the view that was not found.
    missingId: {
      id = R.id.fl_review;
      FrameLayout flReview = ViewBindings.findChildViewById(rootView, id);
      if (flReview == null) {
        break missingId;
      }

      id = R.id.fl_share;
      FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      // The root fills llBottom directly because findChildViewById searches only below the root. A
      // root that is not a LinearLayout fails here with ClassCastException, after the first two
      // lookups have already run.
      LinearLayout llBottom = (LinearLayout) rootView;

      id = R.id.ll_comment_one;
      LinearLayout llCommentOne = ViewBindings.findChildViewById(rootView, id);
      if (llCommentOne == null) {
        break missingId;
      }

      id = R.id.ll_comment_three;
      LinearLayout llCommentThree = ViewBindings.findChildViewById(rootView, id);
      if (llCommentThree == null) {
        break missingId;
      }

      id = R.id.ll_comment_two;
      LinearLayout llCommentTwo = ViewBindings.findChildViewById(rootView, id);
      if (llCommentTwo == null) {
        break missingId;
      }

      id = R.id.ll_hot_news_comment;
      LinearLayout llHotNewsComment = ViewBindings.findChildViewById(rootView, id);
      if (llHotNewsComment == null) {
        break missingId;
      }

      id = R.id.sb_attent;
      ShineButton sbAttent = ViewBindings.findChildViewById(rootView, id);
      if (sbAttent == null) {
        break missingId;
      }

      id = R.id.tv_comment_one_content;
      TextView tvCommentOneContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentOneContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_one_name;
      TextView tvCommentOneName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentOneName == null) {
        break missingId;
      }

      id = R.id.tv_comment_three_content;
      TextView tvCommentThreeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentThreeContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_three_name;
      TextView tvCommentThreeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentThreeName == null) {
        break missingId;
      }

      id = R.id.tv_comment_two_content;
      TextView tvCommentTwoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTwoContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_two_name;
      TextView tvCommentTwoName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTwoName == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_post_tag;
      RoundTextView tvPostTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTag == null) {
        break missingId;
      }

      id = R.id.tv_review_num;
      TextView tvReviewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewNum == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      TextView tvShareNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNum == null) {
        break missingId;
      }

      id = R.id.view_like;
      View viewLike = ViewBindings.findChildViewById(rootView, id);
      if (viewLike == null) {
        break missingId;
      }

      return new LayoutNewsItemBottomBinding((LinearLayout) rootView, flReview, flShare, llBottom,
          llCommentOne, llCommentThree, llCommentTwo, llHotNewsComment, sbAttent,
          tvCommentOneContent, tvCommentOneName, tvCommentThreeContent, tvCommentThreeName,
          tvCommentTwoContent, tvCommentTwoName, tvLikeNum, tvPostTag, tvReviewNum, tvShareNum,
          viewLike);
    }
    // getResourceName expands the numeric id into its full package:type/entry name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
