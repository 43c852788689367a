/*
 * Holds one inflated layout_post_item_bottom_txc view tree and exposes its parts as typed final
 * fields. The field names and lookup order match LayoutPostItemBottomBinding, but here rlAttent is
 * a FrameLayout and sbAttent is a GifImageView instead of a ShineButton. Both inflate overloads
 * end in bind, which must find all twelve child ids before the private constructor runs. Otherwise
 * it throws a NullPointerException naming the first id that was missing. llBottom is the root cast
 * to LinearLayout, so it is the same object that getRoot returns.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutPostItemBottomTxcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdGroupName;

  @NonNull
  public final FrameLayout flReview;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final FrameLayout flTopping;

  @NonNull
  public final ImageView ivTopping;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final FrameLayout rlAttent;

  @NonNull
  public final GifImageView sbAttent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvReviewNum;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final View viewLike;

  /**
   * Reachable only from bind. The arguments are stored unchanged, so each field is non-null
   * because bind refused to get this far otherwise.
   */
  private LayoutPostItemBottomTxcBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdGroupName, @NonNull FrameLayout flReview, @NonNull FrameLayout flShare,
      @NonNull FrameLayout flTopping, @NonNull ImageView ivTopping,
      @NonNull LinearLayout llBottom, @NonNull FrameLayout rlAttent, @NonNull GifImageView sbAttent,
      @NonNull TextView tvGroupName, @NonNull TextView tvLikeNum, @NonNull TextView tvReviewNum,
      @NonNull TextView tvShareNum, @NonNull View viewLike) {
    this.rootView = rootView;
    this.cdGroupName = cdGroupName;
    this.flReview = flReview;
    this.flShare = flShare;
    this.flTopping = flTopping;
    this.ivTopping = ivTopping;
    this.llBottom = llBottom;
    this.rlAttent = rlAttent;
    this.sbAttent = sbAttent;
    this.tvGroupName = tvGroupName;
    this.tvLikeNum = tvLikeNum;
    this.tvReviewNum = tvReviewNum;
    this.tvShareNum = tvShareNum;
    this.viewLike = viewLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemBottomTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a container, so no LayoutParams come from a parent, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemBottomTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs. The parent, when present, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_post_item_bottom_txc, parent, false);
    // parent is declared nullable but is dereferenced when attachToParent is true, so that
    // combination needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemBottomTxcBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.cd_group_name;
      CardView cdGroupName = ViewBindings.findChildViewById(rootView, id);
      if (cdGroupName == null) {
        break missingId;
      }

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

      id = R.id.fl_topping;
      FrameLayout flTopping = ViewBindings.findChildViewById(rootView, id);
      if (flTopping == null) {
        break missingId;
      }

      id = R.id.iv_topping;
      ImageView ivTopping = ViewBindings.findChildViewById(rootView, id);
      if (ivTopping == null) {
        break missingId;
      }

      LinearLayout llBottom = (LinearLayout) rootView;

      id = R.id.rl_attent;
      // The local and constructor types must match the real view class under this id. A mismatch
      // surfaces as a ClassCastException at this assignment, not as the missing-view exception.
      FrameLayout rlAttent = ViewBindings.findChildViewById(rootView, id);
      if (rlAttent == null) {
        break missingId;
      }

      id = R.id.sb_attent;
      GifImageView sbAttent = ViewBindings.findChildViewById(rootView, id);
      if (sbAttent == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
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

      // Reached only when all twelve lookups succeeded. The root fills both the private root slot
      // and the public llBottom field.
      return new LayoutPostItemBottomTxcBinding((LinearLayout) rootView, cdGroupName, flReview,
          flShare, flTopping, ivTopping, llBottom, rlAttent, sbAttent, tvGroupName, tvLikeNum,
          tvReviewNum, tvShareNum, viewLike);
    }
    // Runs only after a break, with id left at the failing lookup. For example, if tv_like_num is
    // absent, the earlier eight checks pass, id is R.id.tv_like_num, and the message appends its
    // package:id/tv_like_num resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
