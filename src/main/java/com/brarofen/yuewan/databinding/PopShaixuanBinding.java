/*
 * Holds the views of one pop_shaixuan layout: a LinearLayout root and thirteen required children,
 * namely three RecyclerViews, three RelativeLayouts, five TextViews, one LinearLayout and one
 * plain View. Control always runs inflate, then bind, then the private constructor, so every
 * instance has passed bind's checks. bind looks up the thirteen IDs in a fixed order and stops at
 * the first that is absent, throwing an exception that names it. The fields are final and are set
 * once, so the binding keeps no other state beyond the view references.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopShaixuanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as LinearLayout despite its rl prefix. bind looks it up under rl_bootom
   * and assigns it as a LinearLayout, so the layout must use that class for this ID.
   */
  @NonNull
  public final LinearLayout rlBootom;

  @NonNull
  public final RelativeLayout rlGrading;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RecyclerView rvGrading;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final RecyclerView rvSex;

  @NonNull
  public final TextView tvGrading;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSure;

  /**
   * Typed as plain View, so a widget of any class carrying the view_bottom ID satisfies the
   * lookup.
   */
  @NonNull
  public final View viewBottom;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private PopShaixuanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlBootom,
      @NonNull RelativeLayout rlGrading, @NonNull RelativeLayout rlPrice,
      @NonNull RelativeLayout rlSex, @NonNull RecyclerView rvGrading,
      @NonNull RecyclerView rvPrice, @NonNull RecyclerView rvSex, @NonNull TextView tvGrading,
      @NonNull TextView tvPrice, @NonNull TextView tvReset, @NonNull TextView tvSex,
      @NonNull TextView tvSure, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.rlBootom = rlBootom;
    this.rlGrading = rlGrading;
    this.rlPrice = rlPrice;
    this.rlSex = rlSex;
    this.rvGrading = rvGrading;
    this.rvPrice = rvPrice;
    this.rvSex = rvSex;
    this.tvGrading = tvGrading;
    this.tvPrice = tvPrice;
    this.tvReset = tvReset;
    this.tvSex = tvSex;
    this.tvSure = tvSure;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopShaixuanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container, and the caller
    // must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShaixuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are built for it; adding the root is
    // done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_shaixuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopShaixuanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found. If
    // rl_grading is present but rl_price is absent, the loop exits with id set to R.id.rl_price,
    // and the later lookups are never tried.
    missingId: {
      id = R.id.rl_bootom;
      LinearLayout rlBootom = ViewBindings.findChildViewById(rootView, id);
      if (rlBootom == null) {
        break missingId;
      }

      id = R.id.rl_grading;
      RelativeLayout rlGrading = ViewBindings.findChildViewById(rootView, id);
      if (rlGrading == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.rv_grading;
      // If a view carries this ID but is not a RecyclerView, this assignment throws
      // ClassCastException rather than taking the missing-ID path.
      RecyclerView rvGrading = ViewBindings.findChildViewById(rootView, id);
      if (rvGrading == null) {
        break missingId;
      }

      id = R.id.rv_price;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.rv_sex;
      RecyclerView rvSex = ViewBindings.findChildViewById(rootView, id);
      if (rvSex == null) {
        break missingId;
      }

      id = R.id.tv_grading;
      TextView tvGrading = ViewBindings.findChildViewById(rootView, id);
      if (tvGrading == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is of another type fails here
      // with ClassCastException.
      return new PopShaixuanBinding((LinearLayout) rootView, rlBootom, rlGrading, rlPrice, rlSex,
          rvGrading, rvPrice, rvSex, tvGrading, tvPrice, tvReset, tvSex, tvSure, viewBottom);
    }
    // Reached only through a break. getResourceName turns the int ID into a package:id/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
