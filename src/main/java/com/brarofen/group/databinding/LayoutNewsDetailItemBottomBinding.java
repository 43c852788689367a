/*
 * Binds the layout_news_detail_item_bottom tree: a LinearLayout root with review, share and like
 * containers, a ShineButton and three count texts. inflate builds the tree and passes its root to
 * bind, which may also be called on an existing tree. bind resolves every child by id once, in a
 * fixed order, and stops with an exception naming the first one missing. The root itself is also
 * exposed as llBottom.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.brarofen.group.R;

/**
 * View binding for {@code R.layout.layout_news_detail_item_bottom}.
 *
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public final class LayoutNewsDetailItemBottomBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout flReview;

  @NonNull public final LinearLayout flShare;

  @NonNull public final LinearLayout llBottom;

  @NonNull public final ShineButton sbAttent;

  @NonNull public final TextView tvLikeNum;

  @NonNull public final TextView tvReviewNum;

  @NonNull public final TextView tvShareNum;

  @NonNull public final LinearLayout viewLike;

  private LayoutNewsDetailItemBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flReview, @NonNull LinearLayout flShare,
      @NonNull LinearLayout llBottom, @NonNull ShineButton sbAttent, @NonNull TextView tvLikeNum,
      @NonNull TextView tvReviewNum, @NonNull TextView tvShareNum,
      @NonNull LinearLayout viewLike) {
    this.rootView = rootView;
    this.flReview = flReview;
    this.flShare = flShare;
    this.llBottom = llBottom;
    this.sbAttent = sbAttent;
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
  public static LayoutNewsDetailItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsDetailItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so its own root is returned and passed to bind;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_news_detail_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsDetailItemBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup and left alone on a break, so the thrown message names the
    // first absent view; for example, if fl_share is missing, flReview is found, the block exits
    // with id == R.id.fl_share, and sb_attent onward are never searched.
    missingId: {
      id = R.id.fl_review;
      LinearLayout flReview = ViewBindings.findChildViewById(rootView, id);
      if (flReview == null) {
        break missingId;
      }

      id = R.id.fl_share;
      LinearLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      // The root is taken by cast, not by id, since findChildViewById looks only among the root's
      // descendants; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llBottom = (LinearLayout) rootView;

      id = R.id.sb_attent;
      ShineButton sbAttent = ViewBindings.findChildViewById(rootView, id);
      if (sbAttent == null) {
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
      LinearLayout viewLike = ViewBindings.findChildViewById(rootView, id);
      if (viewLike == null) {
        break missingId;
      }

      // All seven child lookups succeeded; the same root object fills both rootView and llBottom.
      return new LayoutNewsDetailItemBottomBinding((LinearLayout) rootView, flReview, flShare,
          llBottom, sbAttent, tvLikeNum, tvReviewNum, tvShareNum, viewLike);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
