/*
 * Binds the cl_wolf_item_watch_war layout, whose root is a ShadowLayout, to fourteen typed fields.
 * Thirteen of them are children found by id, and shadowLayout is the root itself, cast in place.
 * Both inflate overloads hand the inflated root to bind, and bind builds the binding only after
 * every lookup has returned non-null. The first child that cannot be found stops bind with a
 * NullPointerException naming its resource.
 */
package com.brarofen.commonlist.databinding;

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

import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar;
import com.brarofen.commonlist.R;

public final class ClWolfItemWatchWarBinding implements ViewBinding {
  /**
   * Holds the same object as the public shadowLayout field, because bind passes the cast root for
   * both.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivDayBg;

  @NonNull
  public final ImageView ivIcGold;

  @NonNull
  public final ImageView ivWatch;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvGoldValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RoundTextView tvRoomLabel;

  @NonNull
  public final RoundTextView tvStartTime;

  @NonNull
  public final TextView tvTableName;

  @NonNull
  public final TextView tvWatchCount;

  @NonNull
  public final WolfStarRatingBar viewStar;

  /**
   * Private; only bind calls it, and only after all thirteen child lookups succeeded.
   */
  private ClWolfItemWatchWarBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivDayBg, @NonNull ImageView ivIcGold, @NonNull ImageView ivWatch,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvDay, @NonNull TextView tvGoldValue,
      @NonNull TextView tvName, @NonNull RoundTextView tvRoomLabel,
      @NonNull RoundTextView tvStartTime, @NonNull TextView tvTableName,
      @NonNull TextView tvWatchCount, @NonNull WolfStarRatingBar viewStar) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivAvatar = ivAvatar;
    this.ivDayBg = ivDayBg;
    this.ivIcGold = ivIcGold;
    this.ivWatch = ivWatch;
    this.shadowLayout = shadowLayout;
    this.tvDay = tvDay;
    this.tvGoldValue = tvGoldValue;
    this.tvName = tvName;
    this.tvRoomLabel = tvRoomLabel;
    this.tvStartTime = tvStartTime;
    this.tvTableName = tvTableName;
    this.tvWatchCount = tvWatchCount;
    this.viewStar = viewStar;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClWolfItemWatchWarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClWolfItemWatchWarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root's layout params are built against the parent.
    // The addView below then does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cl_wolf_item_watch_war, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClWolfItemWatchWarBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the view that was missing.
    int id;
    // A break from anywhere inside this labelled block skips the return and goes straight to
    // building the exception.
    missingId: {
      // Worked case: if both itemRoot and tvDay are absent, the break happens here with id equal
      // to R.id.itemRoot, so only itemRoot is reported.
      id = R.id.itemRoot;
      ConstraintLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDayBg;
      ImageView ivDayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDayBg == null) {
        break missingId;
      }

      id = R.id.ivIcGold;
      ImageView ivIcGold = ViewBindings.findChildViewById(rootView, id);
      if (ivIcGold == null) {
        break missingId;
      }

      id = R.id.ivWatch;
      ImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. The cast comes after five lookups, so if one
      // of those views is missing, a NullPointerException is thrown before a wrong root type can
      // show up as a ClassCastException.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvGoldValue;
      TextView tvGoldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRoomLabel;
      RoundTextView tvRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomLabel == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      RoundTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTableName;
      TextView tvTableName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableName == null) {
        break missingId;
      }

      id = R.id.tvWatchCount;
      TextView tvWatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCount == null) {
        break missingId;
      }

      id = R.id.viewStar;
      WolfStarRatingBar viewStar = ViewBindings.findChildViewById(rootView, id);
      if (viewStar == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already stored in shadowLayout, so both
      // fields refer to one view.
      return new ClWolfItemWatchWarBinding((ShadowLayout) rootView, itemRoot, ivAvatar, ivDayBg,
          ivIcGold, ivWatch, shadowLayout, tvDay, tvGoldValue, tvName, tvRoomLabel, tvStartTime,
          tvTableName, tvWatchCount, viewStar);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
