/*
 * Binds the pop_universal_text layout: a RelativeLayout root, one RelativeLayout and three
 * TextViews, all required. inflate passes the inflated root to bind, which checks the four IDs in
 * a fixed order and builds the binding only if all are present. It uses the same IDs and field
 * types as PopSingleTextYuewanBinding but inflates its own layout resource.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

/**
 * 通用弹窗
 */

public final class PopUniversalTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvQueding;

  private PopUniversalTextBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvContent, @NonNull TextView tvHint, @NonNull TextView tvQueding) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvQueding = tvQueding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUniversalTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUniversalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching it.
    // Attachment is done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_universal_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUniversalTextBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups share one exit. Whichever returns null first leaves its ID in id, so a
    // missing tv_content is reported even if tv_hint is also absent.
    missingId: {
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_queding;
      TextView tvQueding = ViewBindings.findChildViewById(rootView, id);
      if (tvQueding == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes the layout's root element is one; otherwise a
      // ClassCastException is thrown.
      return new PopUniversalTextBinding((RelativeLayout) rootView, rlTop, tvContent, tvHint,
          tvQueding);
    }
    // Reached only after a break. getResourceName turns id into a package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
