/*
 * Binds the six required children of the pop_wolf_info_guide layout, whose root must be a
 * ConstraintLayout, to typed fields. inflate creates the layout and calls bind; bind checks each
 * child in order and either builds the binding or throws naming the first ID it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.widget.indictor.CircleIndicator2;
import com.brarofen.yuewan.R;

public final class PopWolfInfoGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final ImageView ivClickLeft;

  @NonNull
  public final ImageView ivClickRight;

  @NonNull
  public final RoundLinearLayout rlBg;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final TextView tvBtnSure;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private PopWolfInfoGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator2 indicator, @NonNull ImageView ivClickLeft,
      @NonNull ImageView ivClickRight, @NonNull RoundLinearLayout rlBg,
      @NonNull RecyclerView rvBanner, @NonNull TextView tvBtnSure) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivClickLeft = ivClickLeft;
    this.ivClickRight = ivClickRight;
    this.rlBg = rlBg;
    this.rvBanner = rvBanner;
    this.tvBtnSure = tvBtnSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWolfInfoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWolfInfoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs;
    // attaching, if requested, happens afterwards, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_wolf_info_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWolfInfoGuideBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which child was missing.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null, so with both indicator and
      // rvBanner absent only indicator is reported.
      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivClickLeft;
      ImageView ivClickLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivClickLeft == null) {
        break missingId;
      }

      id = R.id.ivClickRight;
      ImageView ivClickRight = ViewBindings.findChildViewById(rootView, id);
      if (ivClickRight == null) {
        break missingId;
      }

      id = R.id.rlBg;
      RoundLinearLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rvBanner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.tvBtnSure;
      TextView tvBtnSure = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSure == null) {
        break missingId;
      }

      // The root was never looked up, so this cast is its only type check and throws
      // ClassCastException if the layout's root is some other ViewGroup.
      return new PopWolfInfoGuideBinding((ConstraintLayout) rootView, indicator, ivClickLeft,
          ivClickRight, rlBg, rvBanner, tvBtnSure);
    }
    // Only reached after a break; the resource name turns the numeric ID into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
