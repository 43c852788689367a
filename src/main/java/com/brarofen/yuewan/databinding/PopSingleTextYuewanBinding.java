/*
 * Binds the pop_single_text_yuewan layout: a RelativeLayout root with one RelativeLayout and three
 * TextViews, all of them required. inflate hands the inflated root to bind, which checks the four
 * IDs in order and either builds the binding or throws naming the first missing ID. Its IDs and
 * field types match PopUniversalTextBinding, but it inflates a different layout resource.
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
 * 单独文本和确定按钮
 */

public final class PopSingleTextYuewanBinding implements ViewBinding {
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

  private PopSingleTextYuewanBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTop,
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
  public static PopSingleTextYuewanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSingleTextYuewanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done by hand on the next
    // line, so a null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.pop_single_text_yuewan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSingleTextYuewanBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the ID whose lookup returned null. For example, a missing tv_hint
    // stops the search before tv_queding is looked up.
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

      // Succeeds only if the layout's root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new PopSingleTextYuewanBinding((RelativeLayout) rootView, rlTop, tvContent, tvHint,
          tvQueding);
    }
    // Reached only after a break. The message carries the package:id/entry form of the first
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
