/*
 * Binds the pop_wolf_box_reward layout: a ConstraintLayout root with a nested ConstraintLayout, a
 * FrameLayout, ten ImageViews and four TextViews. Both inflate methods end in bind, which looks up
 * sixteen children by id in a fixed order and stops at the first one missing. clGoodDetail is not
 * looked up; bind reuses the root view for it, so clGoodDetail and getRoot return the same object.
 * The constructor is private, so each instance comes from bind with every field set.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopWolfBoxRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Refers to the root view itself and is set by bind without a lookup; changes made through it
   * apply to the layout root.
   */
  @NonNull
  public final ConstraintLayout clGoodDetail;

  @NonNull
  public final FrameLayout flGood;

  /**
   * ivArrow1 through ivArrow8 are eight separate ImageViews, each resolved by its own id; bind
   * checks them in numeric order.
   */
  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivArrow4;

  @NonNull
  public final ImageView ivArrow5;

  @NonNull
  public final ImageView ivArrow6;

  @NonNull
  public final ImageView ivArrow7;

  @NonNull
  public final ImageView ivArrow8;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvGoodDesp;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvGoodNum;

  @NonNull
  public final TextView tvGoodType;

  /**
   * Takes the root and then the other seventeen views, in the same order that bind supplies them.
   */
  private PopWolfBoxRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clGoodDetail,
      @NonNull FrameLayout flGood, @NonNull ImageView ivArrow1, @NonNull ImageView ivArrow2,
      @NonNull ImageView ivArrow3, @NonNull ImageView ivArrow4, @NonNull ImageView ivArrow5,
      @NonNull ImageView ivArrow6, @NonNull ImageView ivArrow7, @NonNull ImageView ivArrow8,
      @NonNull ImageView ivGood, @NonNull ImageView ivLine, @NonNull TextView tvGoodDesp,
      @NonNull TextView tvGoodName, @NonNull TextView tvGoodNum, @NonNull TextView tvGoodType) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clGoodDetail = clGoodDetail;
    this.flGood = flGood;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivArrow4 = ivArrow4;
    this.ivArrow5 = ivArrow5;
    this.ivArrow6 = ivArrow6;
    this.ivArrow7 = ivArrow7;
    this.ivArrow8 = ivArrow8;
    this.ivGood = ivGood;
    this.ivLine = ivLine;
    this.tvGoodDesp = tvGoodDesp;
    this.tvGoodName = tvGoodName;
    this.tvGoodNum = tvGoodNum;
    this.tvGoodType = tvGoodType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWolfBoxRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWolfBoxRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; a non-null parent only informs the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.pop_wolf_box_reward, parent, false);
    // addView is called on parent without a null check, so an attachToParent of true requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWolfBoxRewardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast to ConstraintLayout and reused, so this step
      // fails only with a ClassCastException if the root is of another type.
      ConstraintLayout clGoodDetail = (ConstraintLayout) rootView;

      id = R.id.flGood;
      FrameLayout flGood = ViewBindings.findChildViewById(rootView, id);
      if (flGood == null) {
        break missingId;
      }

      id = R.id.ivArrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ivArrow3;
      ImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.ivArrow4;
      ImageView ivArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow4 == null) {
        break missingId;
      }

      id = R.id.ivArrow5;
      ImageView ivArrow5 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow5 == null) {
        break missingId;
      }

      id = R.id.ivArrow6;
      ImageView ivArrow6 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow6 == null) {
        break missingId;
      }

      id = R.id.ivArrow7;
      ImageView ivArrow7 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow7 == null) {
        break missingId;
      }

      // E.g. with ivArrow1 to ivArrow7 present but ivArrow8 absent, the block breaks here with id
      // set to R.id.ivArrow8, and ivGood onward are never looked up.
      id = R.id.ivArrow8;
      ImageView ivArrow8 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow8 == null) {
        break missingId;
      }

      id = R.id.ivGood;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tvGoodDesp;
      TextView tvGoodDesp = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodDesp == null) {
        break missingId;
      }

      id = R.id.tvGoodName;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tvGoodNum;
      TextView tvGoodNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodNum == null) {
        break missingId;
      }

      id = R.id.tvGoodType;
      TextView tvGoodType = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodType == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout again for the root field, after the earlier cast for
      // clGoodDetail; both casts yield one object.
      return new PopWolfBoxRewardBinding((ConstraintLayout) rootView, clContent, clGoodDetail,
          flGood, ivArrow1, ivArrow2, ivArrow3, ivArrow4, ivArrow5, ivArrow6, ivArrow7, ivArrow8,
          ivGood, ivLine, tvGoodDesp, tvGoodName, tvGoodNum, tvGoodType);
    }
    // getResourceName turns the stored int id back into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
