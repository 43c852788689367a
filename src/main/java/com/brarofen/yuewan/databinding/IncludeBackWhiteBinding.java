/*
 * Wraps the include_back_white layout, whose root is itself the back ImageView, so rootView and
 * ivTitlebarBack are one object. inflate builds the view tree and hands it to bind, which only
 * checks and casts and does no child lookups.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.yuewan.R;

public final class IncludeBackWhiteBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivTitlebarBack;

  private IncludeBackWhiteBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivTitlebarBack) {
    this.rootView = rootView;
    this.ivTitlebarBack = ivTitlebarBack;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBackWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBackWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_back_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBackWhiteBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup runs here that would reach the null first; a root
    // that is not an ImageView fails the casts below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the back button rather than searched for, so this binding cannot fail
    // on an absent child.
    ImageView ivTitlebarBack = (ImageView) rootView;

    return new IncludeBackWhiteBinding((ImageView) rootView, ivTitlebarBack);
  }
}
