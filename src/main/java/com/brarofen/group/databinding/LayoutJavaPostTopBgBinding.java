/*
 * Wraps the layout_java_post_top_bg layout and exposes only its root view. No child is looked up
 * by id, so bind accepts a root of any type with any children and cannot fail on a missing view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.group.R;

public final class LayoutJavaPostTopBgBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind needs no cast and getRoot returns the view exactly as passed in.
   */
  @NonNull
  private final View rootView;

  private LayoutJavaPostTopBgBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJavaPostTopBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaPostTopBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_java_post_top_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaPostTopBgBinding bind(@NonNull View rootView) {
    // @NonNull enforces nothing at run time, so this explicit check fails early with a
    // NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutJavaPostTopBgBinding(rootView);
  }
}
