/*
 * Binds a layout whose only exposed view is its LinearLayout root, so bind needs no child lookups.
 * It rejects a null root and casts any other root to a LinearLayout.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.commonlist.R;

public final class ClEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ClEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the inflated root's layout params; the root is added to parent only when
    // attachToParent is true, and a null parent then fails.
    View root = inflater.inflate(R.layout.cl_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClEmptyViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; without this check the cast below would
    // let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException at this cast.
    return new ClEmptyViewBinding((LinearLayout) rootView);
  }
}
