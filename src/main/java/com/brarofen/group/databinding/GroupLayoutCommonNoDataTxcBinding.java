/*
 * Binds the group_layout_common_no_data_txc layout: a FrameLayout root with an image, a linear
 * container and a description TextView. inflate creates the tree and hands its root to bind. bind
 * resolves the three children by id in a fixed order: image, container, then text. The first
 * absent one stops the search, and its resource name goes into the thrown NullPointerException.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class GroupLayoutCommonNoDataTxcBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Text view found by the tvEmptyDataDesc id, kept so callers can change the empty-state message.
   */
  @NonNull
  public final TextView tvEmptyDataDesc;

  private GroupLayoutCommonNoDataTxcBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNoData, @NonNull LinearLayout llNoData,
      @NonNull TextView tvEmptyDataDesc) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llNoData = llNoData;
    this.tvEmptyDataDesc = tvEmptyDataDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutCommonNoDataTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutCommonNoDataTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; passing false keeps the returned view the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.group_layout_common_no_data_txc, parent, false);
    // Callers that set attachToParent must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutCommonNoDataTxcBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so after a break it names the view that was absent. For
    // example, if only the description text is missing, id holds R.id.tvEmptyDataDesc.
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

      // The last lookup. If the layout drops this TextView, binding fails here even though the
      // earlier two views were found.
      id = R.id.tvEmptyDataDesc;
      TextView tvEmptyDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDataDesc == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; another root type throws ClassCastException instead of
      // the missing-view error.
      return new GroupLayoutCommonNoDataTxcBinding((FrameLayout) rootView, ivNoData, llNoData,
          tvEmptyDataDesc);
    }
    // Reached only through a break. Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
