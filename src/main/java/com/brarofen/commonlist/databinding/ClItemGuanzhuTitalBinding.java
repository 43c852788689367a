/*
 * Wraps the cl_item_guanzhu_tital layout, whose only bound view is its RelativeLayout root, so
 * bind does no child lookups and cannot fail with a missing-view error.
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

public final class ClItemGuanzhuTitalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlMain;

  private ClItemGuanzhuTitalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemGuanzhuTitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemGuanzhuTitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only when requested, so with true the parent must be non-null.
    View root = inflater.inflate(R.layout.cl_item_guanzhu_tital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemGuanzhuTitalBinding bind(@NonNull View rootView) {
    // Without this guard a null root would pass the cast unchanged and produce a binding whose
    // fields are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rlMain and rootView end up as the same object, and a root of any other type throws
    // ClassCastException.
    RelativeLayout rlMain = (RelativeLayout) rootView;

    return new ClItemGuanzhuTitalBinding((RelativeLayout) rootView, rlMain);
  }
}
