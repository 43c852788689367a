/*
 * Wraps the layout_label_flow layout, whose root is itself a RoundTextView and the only view it
 * exposes. bind checks for null and casts the root, with no child lookups. The result is usable
 * directly as a text view through getRoot.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class LayoutLabelFlowBinding implements ViewBinding {
  /**
   * Typed as RoundTextView so getRoot returns it without a cast.
   */
  @NonNull
  private final RoundTextView rootView;

  private LayoutLabelFlowBinding(@NonNull RoundTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_label_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelFlowBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so this gives a NullPointerException labelled rootView
    // before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type, for example when bind is
    // handed a tree whose root is a plain TextView.
    return new LayoutLabelFlowBinding((RoundTextView) rootView);
  }
}
