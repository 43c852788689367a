/*
 * Gives typed access to the views of the layout uc_item_headview_wolf_war, whose root must be a
 * ConstraintLayout. Either inflate overload builds the tree and passes its root to bind. bind
 * requires fifteen child views: one RoundImageView, three ImageViews and eleven TextViews. It
 * checks them one by one in field order and calls the private constructor only when every one is
 * found, so a binding never holds a null reference. The fields are final and public, so callers
 * read the views directly, and getRoot returns the root that bind was given.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;

public final class UcItemHeadviewWolfWarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup's generic cast means the view under R.id.ivAvatar must be a RoundImageView, or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivDoubt;

  @NonNull
  public final ImageView ivSeasonStar;

  @NonNull
  public final ImageView ivSwitchRecords;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumberFour;

  @NonNull
  public final TextView tvNumberNameFour;

  @NonNull
  public final TextView tvNumberNameONe;

  @NonNull
  public final TextView tvNumberNameThree;

  @NonNull
  public final TextView tvNumberNameTwo;

  @NonNull
  public final TextView tvNumberOne;

  @NonNull
  public final TextView tvNumberThree;

  @NonNull
  public final TextView tvNumberTwo;

  @NonNull
  public final TextView tvSeasonRatingCount;

  @NonNull
  public final TextView tvUserLevel;

  /**
   * The argument order must match bind's call exactly. Ten arguments share the TextView type, so
   * the compiler cannot catch two of them being swapped.
   */
  private UcItemHeadviewWolfWarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivAvatar, @NonNull ImageView ivDoubt, @NonNull ImageView ivSeasonStar,
      @NonNull ImageView ivSwitchRecords, @NonNull TextView tvName,
      @NonNull TextView tvNumberFour, @NonNull TextView tvNumberNameFour,
      @NonNull TextView tvNumberNameONe, @NonNull TextView tvNumberNameThree,
      @NonNull TextView tvNumberNameTwo, @NonNull TextView tvNumberOne,
      @NonNull TextView tvNumberThree, @NonNull TextView tvNumberTwo,
      @NonNull TextView tvSeasonRatingCount, @NonNull TextView tvUserLevel) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDoubt = ivDoubt;
    this.ivSeasonStar = ivSeasonStar;
    this.ivSwitchRecords = ivSwitchRecords;
    this.tvName = tvName;
    this.tvNumberFour = tvNumberFour;
    this.tvNumberNameFour = tvNumberNameFour;
    this.tvNumberNameONe = tvNumberNameONe;
    this.tvNumberNameThree = tvNumberNameThree;
    this.tvNumberNameTwo = tvNumberNameTwo;
    this.tvNumberOne = tvNumberOne;
    this.tvNumberThree = tvNumberThree;
    this.tvNumberTwo = tvNumberTwo;
    this.tvSeasonRatingCount = tvSeasonRatingCount;
    this.tvUserLevel = tvUserLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcItemHeadviewWolfWarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are dropped and the tree comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcItemHeadviewWolfWarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the new root that bind
    // needs, so attaching is done by addView. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.uc_item_headview_wolf_war, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcItemHeadviewWolfWarBinding bind(@NonNull View rootView) {
    int id;
    // The break at the first null leaves id holding the failed view's id, and the code after the
    // block reports only that one. For example, if tvNumberOne is missing, the ten lookups before
    // it succeed and the message names R.id.tvNumberOne. tvNumberThree, tvNumberTwo,
    // tvSeasonRatingCount and tvUserLevel are then never searched.
    missingId: {
      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDoubt;
      ImageView ivDoubt = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubt == null) {
        break missingId;
      }

      id = R.id.ivSeasonStar;
      ImageView ivSeasonStar = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonStar == null) {
        break missingId;
      }

      id = R.id.ivSwitchRecords;
      ImageView ivSwitchRecords = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchRecords == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumberFour;
      TextView tvNumberFour = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFour == null) {
        break missingId;
      }

      id = R.id.tvNumberNameFour;
      TextView tvNumberNameFour = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberNameFour == null) {
        break missingId;
      }

      id = R.id.tvNumberNameONe;
      TextView tvNumberNameONe = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberNameONe == null) {
        break missingId;
      }

      id = R.id.tvNumberNameThree;
      TextView tvNumberNameThree = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberNameThree == null) {
        break missingId;
      }

      id = R.id.tvNumberNameTwo;
      TextView tvNumberNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberNameTwo == null) {
        break missingId;
      }

      id = R.id.tvNumberOne;
      TextView tvNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOne == null) {
        break missingId;
      }

      id = R.id.tvNumberThree;
      TextView tvNumberThree = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberThree == null) {
        break missingId;
      }

      id = R.id.tvNumberTwo;
      TextView tvNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTwo == null) {
        break missingId;
      }

      id = R.id.tvSeasonRatingCount;
      TextView tvSeasonRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonRatingCount == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all fifteen lookups pass, so a wrong root
      // type appears here as a ClassCastException.
      return new UcItemHeadviewWolfWarBinding((ConstraintLayout) rootView, ivAvatar, ivDoubt,
          ivSeasonStar, ivSwitchRecords, tvName, tvNumberFour, tvNumberNameFour, tvNumberNameONe,
          tvNumberNameThree, tvNumberNameTwo, tvNumberOne, tvNumberThree, tvNumberTwo,
          tvSeasonRatingCount, tvUserLevel);
    }
    // getResourceName turns the stored numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
