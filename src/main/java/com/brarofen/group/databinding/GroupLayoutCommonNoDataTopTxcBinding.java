/*
 * Binds the group_layout_common_no_data_top_txc layout to typed fields. inflate creates the view
 * tree and passes its root to bind. bind reuses the FrameLayout root as flNoData and searches only
 * for the ll_no_data container, throwing if that container is absent.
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

/**
 * 通用没数据组件
 */
public final class GroupLayoutCommonNoDataTopTxcBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object stored in flNoData.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNoData;

  @NonNull
  public final LinearLayout llNoData;

  private GroupLayoutCommonNoDataTopTxcBinding(@NonNull FrameLayout rootView,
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
  public static GroupLayoutCommonNoDataTopTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutCommonNoDataTopTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. bind must receive the inflated root, which attaching
    // during inflate would replace with the parent.
    View root = inflater.inflate(R.layout.group_layout_common_no_data_top_txc, parent, false);
    // A true flag with a null parent cannot be honoured, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutCommonNoDataTopTxcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast, not a lookup: this fails with ClassCastException if the root is not a FrameLayout,
      // and never takes the missing-id path.
      FrameLayout flNoData = (FrameLayout) rootView;

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      // Both root and flNoData receive the same view.
      return new GroupLayoutCommonNoDataTopTxcBinding((FrameLayout) rootView, flNoData, llNoData);
    }
    // id still holds ll_no_data here, the only id that can be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
