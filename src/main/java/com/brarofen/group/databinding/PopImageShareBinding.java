/*
 * Binds the pop_image_share layout, made of image, text, Group and rounded-layout views under a
 * ConstraintLayout root. inflate builds the tree, optionally adds it to a parent, and hands the
 * root to bind. bind finds 18 child views by id in a fixed order and builds the binding only when
 * every one exists. One of those children is itself a ConstraintLayout with the id rootView, so
 * the binding holds two ConstraintLayout references that must not be confused. The first absent id
 * aborts the lookups with a NullPointerException naming it.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.group.R;

public final class PopImageShareBinding implements ViewBinding {
  /**
   * This is the outer view returned by getRoot. It is a different object from the public rootView
   * field, which is a view found inside the layout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Group doubleGroup;

  @NonNull
  public final ImageView ivDoubleFemaleAvatar;

  @NonNull
  public final ImageView ivDoubleFemaleCrown;

  @NonNull
  public final ImageView ivDoubleGem;

  @NonNull
  public final ImageView ivDoubleMaleAvatar;

  @NonNull
  public final ImageView ivDoubleMaleCrown;

  @NonNull
  public final ImageView ivShareBg;

  @NonNull
  public final ImageView ivSingleAvatar;

  @NonNull
  public final ImageView ivSingleCrown;

  @NonNull
  public final RoundLinearLayout llShareButton;

  /**
   * This is a child ConstraintLayout found under the outer root by the id rootView; it is not the
   * root itself. Code that needs the inflated top view must use getRoot() instead.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group singleGroup;

  @NonNull
  public final TextView tvDoubleFemaleName;

  @NonNull
  public final TextView tvDoubleFemaleTitle;

  @NonNull
  public final TextView tvDoubleMaleName;

  @NonNull
  public final TextView tvDoubleMaleTitle;

  @NonNull
  public final TextView tvSingleName;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the outer root first, then the children in the same order bind looks them up. rootView_
   * and rootView are both ConstraintLayout, so swapping them still compiles but makes getRoot
   * return the inner view.
   */
  private PopImageShareBinding(@NonNull ConstraintLayout rootView_, @NonNull Group doubleGroup,
      @NonNull ImageView ivDoubleFemaleAvatar, @NonNull ImageView ivDoubleFemaleCrown,
      @NonNull ImageView ivDoubleGem, @NonNull ImageView ivDoubleMaleAvatar,
      @NonNull ImageView ivDoubleMaleCrown, @NonNull ImageView ivShareBg,
      @NonNull ImageView ivSingleAvatar, @NonNull ImageView ivSingleCrown,
      @NonNull RoundLinearLayout llShareButton, @NonNull ConstraintLayout rootView,
      @NonNull Group singleGroup, @NonNull TextView tvDoubleFemaleName,
      @NonNull TextView tvDoubleFemaleTitle, @NonNull TextView tvDoubleMaleName,
      @NonNull TextView tvDoubleMaleTitle, @NonNull TextView tvSingleName,
      @NonNull TextView tvTime) {
    this.rootView_ = rootView_;
    this.doubleGroup = doubleGroup;
    this.ivDoubleFemaleAvatar = ivDoubleFemaleAvatar;
    this.ivDoubleFemaleCrown = ivDoubleFemaleCrown;
    this.ivDoubleGem = ivDoubleGem;
    this.ivDoubleMaleAvatar = ivDoubleMaleAvatar;
    this.ivDoubleMaleCrown = ivDoubleMaleCrown;
    this.ivShareBg = ivShareBg;
    this.ivSingleAvatar = ivSingleAvatar;
    this.ivSingleCrown = ivSingleCrown;
    this.llShareButton = llShareButton;
    this.rootView = rootView;
    this.singleGroup = singleGroup;
    this.tvDoubleFemaleName = tvDoubleFemaleName;
    this.tvDoubleFemaleTitle = tvDoubleFemaleTitle;
    this.tvDoubleMaleName = tvDoubleMaleName;
    this.tvDoubleMaleTitle = tvDoubleMaleTitle;
    this.tvSingleName = tvSingleName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PopImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopImageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of parent, which bind needs. Attaching is
    // then done by hand, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.pop_image_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every step sets id before searching, so when a check fails, id still holds the value that was
   * not found. For example, if all views through iv_share_bg exist but iv_single_avatar does not,
   * the block ends there, the message names iv_single_avatar, and the later ids are never checked.
   */
  @NonNull
  public static PopImageShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.double_group;
      Group doubleGroup = ViewBindings.findChildViewById(rootView, id);
      if (doubleGroup == null) {
        break missingId;
      }

      id = R.id.iv_double_female_avatar;
      ImageView ivDoubleFemaleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleFemaleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_double_female_crown;
      ImageView ivDoubleFemaleCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleFemaleCrown == null) {
        break missingId;
      }

      id = R.id.iv_double_gem;
      ImageView ivDoubleGem = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleGem == null) {
        break missingId;
      }

      id = R.id.iv_double_male_avatar;
      ImageView ivDoubleMaleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleMaleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_double_male_crown;
      ImageView ivDoubleMaleCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleMaleCrown == null) {
        break missingId;
      }

      id = R.id.iv_share_bg;
      ImageView ivShareBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareBg == null) {
        break missingId;
      }

      id = R.id.iv_single_avatar;
      ImageView ivSingleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_single_crown;
      ImageView ivSingleCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleCrown == null) {
        break missingId;
      }

      id = R.id.ll_share_button;
      RoundLinearLayout llShareButton = ViewBindings.findChildViewById(rootView, id);
      if (llShareButton == null) {
        break missingId;
      }

      // The child with id rootView goes into the local rootView_. The parameter rootView stays the
      // outer view, which is cast and kept as the binding's root.
      id = R.id.rootView;
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.single_group;
      Group singleGroup = ViewBindings.findChildViewById(rootView, id);
      if (singleGroup == null) {
        break missingId;
      }

      id = R.id.tv_double_female_name;
      TextView tvDoubleFemaleName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleFemaleName == null) {
        break missingId;
      }

      id = R.id.tv_double_female_title;
      TextView tvDoubleFemaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleFemaleTitle == null) {
        break missingId;
      }

      id = R.id.tv_double_male_name;
      TextView tvDoubleMaleName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleMaleName == null) {
        break missingId;
      }

      id = R.id.tv_double_male_title;
      TextView tvDoubleMaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleMaleTitle == null) {
        break missingId;
      }

      id = R.id.tv_single_name;
      TextView tvSingleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The outer view is cast only here, after all 18 lookups, so a root of another type passes
      // every check and then fails with ClassCastException.
      return new PopImageShareBinding((ConstraintLayout) rootView, doubleGroup, ivDoubleFemaleAvatar,
          ivDoubleFemaleCrown, ivDoubleGem, ivDoubleMaleAvatar, ivDoubleMaleCrown, ivShareBg,
          ivSingleAvatar, ivSingleCrown, llShareButton, rootView_, singleGroup, tvDoubleFemaleName,
          tvDoubleFemaleTitle, tvDoubleMaleName, tvDoubleMaleTitle, tvSingleName, tvTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
