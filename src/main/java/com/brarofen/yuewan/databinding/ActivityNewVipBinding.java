/*
 * Wraps one inflated activity_new_vip layout, whose root is a RelativeLayout. It exposes thirteen
 * child views as typed final fields: plain Views, LinearLayouts, RelativeLayouts, a RecyclerView
 * and TextViews. Each inflate overload builds the tree and hands it to bind. bind resolves every
 * id in a fixed order, throws on the first one it cannot find, and otherwise passes all thirteen
 * views to the private constructor. After that, callers read the views straight from the fields.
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

public final class ActivityNewVipBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot, whose return type is narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class in the layout under this id can be bound without a
   * cast failing.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop2;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTop1;

  @NonNull
  public final RecyclerView rvLevel;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvCurrentVipValue;

  @NonNull
  public final TextView tvNextTag;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvVipNext;

  @NonNull
  public final TextView tvVipNextValue;

  /**
   * Also a plain View, with the same type leniency as fakeStatusBar.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, and only once all thirteen lookups are non-null.
   */
  private ActivityNewVipBinding(@NonNull RelativeLayout rootView, @NonNull View fakeStatusBar,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llTop2, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlTop1, @NonNull RecyclerView rvLevel,
      @NonNull TextView tvCurrentLevel, @NonNull TextView tvCurrentVipValue,
      @NonNull TextView tvNextTag, @NonNull TextView tvTital, @NonNull TextView tvVipNext,
      @NonNull TextView tvVipNextValue, @NonNull View viewLine) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.llBottom = llBottom;
    this.llTop2 = llTop2;
    this.rlTop = rlTop;
    this.rlTop1 = rlTop1;
    this.rvLevel = rvLevel;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvCurrentVipValue = tvCurrentVipValue;
    this.tvNextTag = tvNextTag;
    this.tvTital = tvTital;
    this.tvVipNext = tvVipNext;
    this.tvVipNextValue = tvVipNextValue;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same RelativeLayout that bind received, not a copy or a child.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false deliberately. With true, LayoutInflater returns the parent, and bind would
    // cast and search that parent instead of the new layout's RelativeLayout.
    View root = inflater.inflate(R.layout.activity_new_vip, parent, false);
    // When true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewVipBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report the exact
      // view that failed. If the first twelve are found and view_line is absent, id ends as
      // R.id.view_line.
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_top2;
      LinearLayout llTop2 = ViewBindings.findChildViewById(rootView, id);
      if (llTop2 == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_top1;
      RelativeLayout rlTop1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTop1 == null) {
        break missingId;
      }

      id = R.id.rv_level;
      RecyclerView rvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvLevel == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      TextView tvCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_current_vip_value;
      TextView tvCurrentVipValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVipValue == null) {
        break missingId;
      }

      id = R.id.tv_next_tag;
      TextView tvNextTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTag == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tv_vip_next;
      TextView tvVipNext = ViewBindings.findChildViewById(rootView, id);
      if (tvVipNext == null) {
        break missingId;
      }

      id = R.id.tv_vip_next_value;
      TextView tvVipNextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVipNextValue == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to RelativeLayout matches the field and getRoot types. A layout whose root is
      // another class throws ClassCastException here.
      return new ActivityNewVipBinding((RelativeLayout) rootView, fakeStatusBar, llBottom, llTop2,
          rlTop, rlTop1, rvLevel, tvCurrentLevel, tvCurrentVipValue, tvNextTag, tvTital, tvVipNext,
          tvVipNextValue, viewLine);
    }
    // getResourceName maps the int id back to its "package:id/entry" name for the exception
    // message, such as "...:id/view_line" in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
