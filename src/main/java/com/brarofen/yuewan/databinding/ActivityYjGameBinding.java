/*
 * Binds the activity_yj_game layout, a ConstraintLayout root with six named children, to final
 * public fields; two of the children are SVGAImageView instances. inflate creates the tree and
 * passes it to bind. bind finds each child in declaration order and either builds the object or
 * throws on the first absent id. Callers then use the fields and attach getRoot.
 */
package com.brarofen.yuewan.databinding;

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

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.yuewan.R;

public final class ActivityYjGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as SVGAImageView, so the layout must declare that class for this id, or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final SVGAImageView ivEntry;

  @NonNull
  public final ImageView ivNineEntry;

  @NonNull
  public final SVGAImageView ivSvTest;

  @NonNull
  public final TextView tvSixEntry;

  @NonNull
  public final TextView tvTwelveEntry;

  private ActivityYjGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull SVGAImageView ivEntry, @NonNull ImageView ivNineEntry,
      @NonNull SVGAImageView ivSvTest, @NonNull TextView tvSixEntry,
      @NonNull TextView tvTwelveEntry) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEntry = ivEntry;
    this.ivNineEntry = ivNineEntry;
    this.ivSvTest = ivSvTest;
    this.tvSixEntry = tvSixEntry;
    this.tvTwelveEntry = tvTwelveEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYjGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYjGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so a true attachToParent with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.activity_yj_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYjGameBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    // The six lookups run in the order ivBack, ivEntry, ivNineEntry, ivSvTest, tvSixEntry,
    // tvTwelveEntry; if two are absent, only the earlier one is reported, because the block is
    // left at the first failure.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEntry;
      SVGAImageView ivEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivEntry == null) {
        break missingId;
      }

      id = R.id.ivNineEntry;
      ImageView ivNineEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivNineEntry == null) {
        break missingId;
      }

      id = R.id.ivSvTest;
      SVGAImageView ivSvTest = ViewBindings.findChildViewById(rootView, id);
      if (ivSvTest == null) {
        break missingId;
      }

      id = R.id.tvSixEntry;
      TextView tvSixEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvSixEntry == null) {
        break missingId;
      }

      id = R.id.tvTwelveEntry;
      TextView tvTwelveEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvTwelveEntry == null) {
        break missingId;
      }

      return new ActivityYjGameBinding((ConstraintLayout) rootView, ivBack, ivEntry, ivNineEntry,
          ivSvTest, tvSixEntry, tvTwelveEntry);
    }
    // Reached only through a break, when id still holds the value from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
