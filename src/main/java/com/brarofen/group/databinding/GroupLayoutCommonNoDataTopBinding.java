/*
 * Binds the group_layout_common_no_data_top layout, whose FrameLayout root also serves as the
 * flNoData field. inflate builds the tree and passes its root to bind. Only the inner LinearLayout
 * is searched for by id, so it is the single view whose absence makes bind throw.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class GroupLayoutCommonNoDataTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNoData;

  @NonNull
  public final LinearLayout llNoData;

  private GroupLayoutCommonNoDataTopBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flNoData, @NonNull LinearLayout llNoData) {
    this.rootView = rootView;
    this.flNoData = flNoData;
    this.llNoData = llNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutCommonNoDataTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutCommonNoDataTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.group_layout_common_no_data_top, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutCommonNoDataTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flNoData is the root itself, so it needs no lookup. The only break follows the id
      // assignment below, so id is set whenever the error path runs.
      FrameLayout flNoData = (FrameLayout) rootView;

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      // rootView and flNoData refer to the same FrameLayout.
      return new GroupLayoutCommonNoDataTopBinding((FrameLayout) rootView, flNoData, llNoData);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
