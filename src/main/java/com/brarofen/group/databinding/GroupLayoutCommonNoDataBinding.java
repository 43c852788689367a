/*
 * Binds the group_layout_common_no_data layout, a FrameLayout root holding an image and a linear
 * container, to typed fields. inflate builds the tree and hands its root to bind. bind finds the
 * image first and the container second, and throws on the first one missing. The root is cast, not
 * looked up.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class GroupLayoutCommonNoDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llNoData;

  private GroupLayoutCommonNoDataBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNoData, @NonNull LinearLayout llNoData) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llNoData = llNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutCommonNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutCommonNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.group_layout_common_no_data, parent, false);
    // Attaching here requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutCommonNoDataBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the error after the block names the missing view.
    missingId: {
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout root is of another type.
      return new GroupLayoutCommonNoDataBinding((FrameLayout) rootView, ivNoData, llNoData);
    }
    // Reached only through a break. Reports the resource name of the missing id as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
