/*
 * Holds one inflated layout_post_item_bottom view tree and exposes its parts as typed final
 * fields, so callers do not have to repeat findViewById calls. Both inflate overloads end in bind,
 * which finds twelve required child views under the root in a fixed order and only then calls the
 * private constructor. If any lookup returns null, no binding is built, and a NullPointerException
 * names the id that was missing. The field llBottom is the root itself cast to LinearLayout, so
 * llBottom and getRoot return the same object.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.brarofen.group.R;

public final class LayoutPostItemBottomBinding implements ViewBinding {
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
  public final RelativeLayout rlAttent;

  @NonNull
  public final ShineButton sbAttent;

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

  private LayoutPostItemBottomBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdGroupName, @NonNull FrameLayout flReview, @NonNull FrameLayout flShare,
      @NonNull FrameLayout flTopping, @NonNull ImageView ivTopping,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlAttent, @NonNull ShineButton sbAttent,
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
  public static LayoutPostItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's own layout_ attributes have no container to build
    // LayoutParams from, and the returned view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent is used here only to build LayoutParams. With
    // true, the inflater would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.layout_post_item_bottom, parent, false);
    // A caller that passes attachToParent as true must also pass a non-null parent, because the
    // parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemBottomBinding bind(@NonNull View rootView) {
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

      // This step does no lookup and cannot fail. id keeps the previous value, R.id.iv_topping,
      // which is harmless because nothing breaks out between here and the next assignment.
      LinearLayout llBottom = (LinearLayout) rootView;

      id = R.id.rl_attent;
      RelativeLayout rlAttent = ViewBindings.findChildViewById(rootView, id);
      if (rlAttent == null) {
        break missingId;
      }

      id = R.id.sb_attent;
      ShineButton sbAttent = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when every lookup returned a view. rootView is passed twice, once as the
      // private root and once, inside llBottom, as a public field.
      return new LayoutPostItemBottomBinding((LinearLayout) rootView, cdGroupName, flReview,
          flShare, flTopping, ivTopping, llBottom, rlAttent, sbAttent, tvGroupName, tvLikeNum,
          tvReviewNum, tvShareNum, viewLike);
    }
    // Reached only through a break, so id holds the first id that failed. For example, if
    // cd_group_name is found but fl_review is not, id is R.id.fl_review, and the message ends with
    // the full resource name in package:id/fl_review form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
