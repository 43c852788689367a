/*
 * Binds a layout whose only exposed view is its RelativeLayout root, so bind needs no child
 * lookups. It only checks the root for null and casts it to a RelativeLayout.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.commonlist.R;

public final class ClEmptyModeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ClEmptyModeViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClEmptyModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClEmptyModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the root joins parent through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cl_empty_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClEmptyModeViewBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any class other than RelativeLayout throws ClassCastException here.
    return new ClEmptyModeViewBinding((RelativeLayout) rootView);
  }
}
