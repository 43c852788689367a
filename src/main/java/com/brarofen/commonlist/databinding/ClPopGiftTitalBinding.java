/*
 * Wraps the cl_pop_gift_tital layout: a RelativeLayout root plus typed references to eleven
 * children, namely one EditText, one LinearLayout, three RelativeLayouts and six TextViews. Both
 * inflate overloads build the view tree and hand its root to bind, and bind can also be called on
 * a tree inflated elsewhere. bind finds every child by id before it calls the constructor, so an
 * instance holds non-null views in all its fields. If a child is missing, bind throws an exception
 * that names that child's id.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

public final class ClPopGiftTitalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvFangqi;

  @NonNull
  public final TextView tvQueding;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvToast1;

  @NonNull
  public final TextView tvToast2;

  /**
   * Private, so an instance exists only after bind has found every required child.
   */
  private ClPopGiftTitalBinding(@NonNull RelativeLayout rootView, @NonNull EditText etText,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlAll,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTime,
      @NonNull TextView tvFangqi, @NonNull TextView tvQueding, @NonNull TextView tvTime,
      @NonNull TextView tvTital, @NonNull TextView tvToast1, @NonNull TextView tvToast2) {
    this.rootView = rootView;
    this.etText = etText;
    this.llBottom = llBottom;
    this.rlAll = rlAll;
    this.rlContent = rlContent;
    this.rlTime = rlTime;
    this.tvFangqi = tvFangqi;
    this.tvQueding = tvQueding;
    this.tvTime = tvTime;
    this.tvTital = tvTital;
    this.tvToast1 = tvToast1;
    this.tvToast2 = tvToast2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClPopGiftTitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClPopGiftTitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params for the root.
    // When attaching, the view is added by hand below, so bind gets the inflated root and not the
    // parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.cl_pop_gift_tital, parent, false);
    // If attachToParent is true and parent is null, this dereference throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClPopGiftTitalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, and the first lookup that returns null breaks out
    // of the block with id still set to that view. Example: if et_text is found but ll_bottom is
    // not, the break leaves id equal to R.id.ll_bottom and the later lookups never run. When
    // several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tv_fangqi;
      TextView tvFangqi = ViewBindings.findChildViewById(rootView, id);
      if (tvFangqi == null) {
        break missingId;
      }

      id = R.id.tv_queding;
      TextView tvQueding = ViewBindings.findChildViewById(rootView, id);
      if (tvQueding == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tv_toast1;
      TextView tvToast1 = ViewBindings.findChildViewById(rootView, id);
      if (tvToast1 == null) {
        break missingId;
      }

      id = R.id.tv_toast2;
      TextView tvToast2 = ViewBindings.findChildViewById(rootView, id);
      if (tvToast2 == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a root of another type throws
      // ClassCastException here, even if its children match.
      return new ClPopGiftTitalBinding((RelativeLayout) rootView, etText, llBottom, rlAll,
          rlContent, rlTime, tvFangqi, tvQueding, tvTime, tvTital, tvToast1, tvToast2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
