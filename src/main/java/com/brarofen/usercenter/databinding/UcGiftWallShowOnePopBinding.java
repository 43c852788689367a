/*
 * Gives typed access to the views of the layout uc_gift_wall_show_one_pop, whose root must be a
 * FrameLayout. Either inflate overload builds the tree and hands its root to bind. bind checks
 * eleven required child views by id, in the order the fields are declared, and only then calls the
 * private constructor, the sole place an instance is made. flRootView is the root itself, so it
 * and the private rootView refer to one object. All references are final, so a binding stays tied
 * to the one tree it was built from.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;

public final class UcGiftWallShowOnePopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ImageView ivGiftBigCover;

  @NonNull
  public final ImageView ivGiftCover;

  @NonNull
  public final ImageView ivGiftGrade;

  /**
   * The generic lookup casts at assignment, so the view under this id must be an SVGAImageView or
   * bind throws a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SVGAImageView ivGiftPic;

  @NonNull
  public final ImageView ivGiftPlay;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final RelativeLayout llGiftView;

  @NonNull
  public final RoundRelativeLayout rlGiftDesc;

  @NonNull
  public final TextView tvGiftDesc;

  @NonNull
  public final TextView tvGiftPowerDesc;

  @NonNull
  public final TextView tvGiftPowerTitle;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private UcGiftWallShowOnePopBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRootView, @NonNull ImageView ivGiftBigCover,
      @NonNull ImageView ivGiftCover, @NonNull ImageView ivGiftGrade,
      @NonNull SVGAImageView ivGiftPic, @NonNull ImageView ivGiftPlay,
      @NonNull TextView ivTitle, @NonNull RelativeLayout llGiftView,
      @NonNull RoundRelativeLayout rlGiftDesc, @NonNull TextView tvGiftDesc,
      @NonNull TextView tvGiftPowerDesc, @NonNull TextView tvGiftPowerTitle) {
    this.rootView = rootView;
    this.flRootView = flRootView;
    this.ivGiftBigCover = ivGiftBigCover;
    this.ivGiftCover = ivGiftCover;
    this.ivGiftGrade = ivGiftGrade;
    this.ivGiftPic = ivGiftPic;
    this.ivGiftPlay = ivGiftPlay;
    this.ivTitle = ivTitle;
    this.llGiftView = llGiftView;
    this.rlGiftDesc = rlGiftDesc;
    this.tvGiftDesc = tvGiftDesc;
    this.tvGiftPowerDesc = tvGiftPowerDesc;
    this.tvGiftPowerTitle = tvGiftPowerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcGiftWallShowOnePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcGiftWallShowOnePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the new root rather than parent. A non-null
    // parent is still required when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.uc_gift_wall_show_one_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcGiftWallShowOnePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first makes a root of the wrong type fail with a ClassCastException before any
      // child is searched.
      FrameLayout flRootView = (FrameLayout) rootView;

      // If ivGiftPic is absent, the first three lookups succeed and id is left at R.id.ivGiftPic
      // when the break runs. The exception message names that resource, and the seven views after
      // it are never looked up.
      id = R.id.ivGiftBigCover;
      ImageView ivGiftBigCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBigCover == null) {
        break missingId;
      }

      id = R.id.ivGiftCover;
      ImageView ivGiftCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCover == null) {
        break missingId;
      }

      id = R.id.ivGiftGrade;
      ImageView ivGiftGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftGrade == null) {
        break missingId;
      }

      id = R.id.ivGiftPic;
      SVGAImageView ivGiftPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftPic == null) {
        break missingId;
      }

      id = R.id.ivGiftPlay;
      ImageView ivGiftPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftPlay == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llGiftView;
      RelativeLayout llGiftView = ViewBindings.findChildViewById(rootView, id);
      if (llGiftView == null) {
        break missingId;
      }

      id = R.id.rlGiftDesc;
      RoundRelativeLayout rlGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftDesc == null) {
        break missingId;
      }

      id = R.id.tvGiftDesc;
      TextView tvGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = R.id.tvGiftPowerDesc;
      TextView tvGiftPowerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPowerDesc == null) {
        break missingId;
      }

      id = R.id.tvGiftPowerTitle;
      TextView tvGiftPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPowerTitle == null) {
        break missingId;
      }

      // The cast repeats the earlier one on the same object, which has already passed it, so it
      // cannot fail here.
      return new UcGiftWallShowOnePopBinding((FrameLayout) rootView, flRootView, ivGiftBigCover,
          ivGiftCover, ivGiftGrade, ivGiftPic, ivGiftPlay, ivTitle, llGiftView, rlGiftDesc,
          tvGiftDesc, tvGiftPowerDesc, tvGiftPowerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
