/*
 * Binds the fragment_group_home_match_child layout: bind resolves four required children under a
 * RelativeLayout root and passes them to the private constructor. Both inflate overloads inflate
 * the layout and then delegate to bind, so every instance has been checked the same way. A missing
 * child stops bind with a NullPointerException naming that view's id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;

public final class FragmentGroupHomeMatchChildBinding implements ViewBinding {
  /**
   * Private and returned as is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found through R.id.empty_status_view in lower case, which is a different resource id from
   * empty_status_View in the other list bindings.
   */
  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvMatchItem;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private FragmentGroupHomeMatchChildBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvMatchItem, @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.pbLoading = pbLoading;
    this.rvMatchItem = rvMatchItem;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupHomeMatchChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupHomeMatchChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root for bind; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_group_home_match_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupHomeMatchChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks follow the order below, and the first absent view ends the block with id still
    // set to it.
    missingId: {
      id = R.id.empty_status_view;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_match_item;
      RecyclerView rvMatchItem = ViewBindings.findChildViewById(rootView, id);
      if (rvMatchItem == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentGroupHomeMatchChildBinding((RelativeLayout) rootView, emptyStatusView,
          pbLoading, rvMatchItem, srlRefresh);
    }
    // For example, a layout with every view except rv_match_item gives a message ending in
    // id/rv_match_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
