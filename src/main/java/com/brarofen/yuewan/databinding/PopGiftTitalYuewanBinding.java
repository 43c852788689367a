/*
 * Wraps the pop_gift_tital_yuewan layout in typed fields: an EditText, a LinearLayout, three
 * RelativeLayouts and six TextViews under a RelativeLayout root. Either inflate overload inflates
 * the layout and hands the root to bind. bind looks the eleven ids up in a fixed order and either
 * builds the binding with all of them or throws naming one missing id. Nothing is looked up again
 * later, so callers read the fields directly after construction.
 */
package com.brarofen.yuewan.databinding;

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

import com.brarofen.yuewan.R;

/**
 * Every field is final and non-null once bind returns, since the constructor is reached only after
 * all lookups have succeeded.
 */
public final class PopGiftTitalYuewanBinding implements ViewBinding {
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

  private PopGiftTitalYuewanBinding(@NonNull RelativeLayout rootView, @NonNull EditText etText,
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
  public static PopGiftTitalYuewanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent is given, so no container LayoutParams are applied
    // and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGiftTitalYuewanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive LayoutParams; adding is done explicitly below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_gift_tital_yuewan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGiftTitalYuewanBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run from et_text to tv_toast2; the first one that returns null breaks here and skips
    // the rest, so only that id is reported even if later ones are missing too.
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

      // Example: if every view except tv_toast2 exists, ten lookups succeed, id is set to
      // R.id.tv_toast2, and the break sends control to the exception naming that id.
      id = R.id.tv_toast2;
      TextView tvToast2 = ViewBindings.findChildViewById(rootView, id);
      if (tvToast2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException after all children were found.
      return new PopGiftTitalYuewanBinding((RelativeLayout) rootView, etText, llBottom, rlAll,
          rlContent, rlTime, tvFangqi, tvQueding, tvTime, tvTital, tvToast1, tvToast2);
    }
    // getResourceName turns the int id into its full package, type and entry name, so the message
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
