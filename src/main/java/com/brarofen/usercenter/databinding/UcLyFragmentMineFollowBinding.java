/*
 * Holds the views of the follow-list fragment: a refreshable RecyclerView and an empty-state view,
 * with the refresh layout as the root. The inflate methods build the tree and call bind. bind
 * requires both child views and throws if one is absent, naming its resource. smartRefresh and
 * getRoot return the same view.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

public final class UcLyFragmentMineFollowBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView rvFollowItems;

  /**
   * Not found by lookup; bind passes the root in here, so this equals rootView.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private UcLyFragmentMineFollowBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView rvFollowItems,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.rvFollowItems = rvFollowItems;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLyFragmentMineFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLyFragmentMineFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachment happens afterwards through
    // addView. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.uc_ly_fragment_mine_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLyFragmentMineFollowBinding bind(@NonNull View rootView) {
    int id;
    // emptyStatusView is checked first, so if both views are missing, the message names
    // emptyStatusView.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.rvFollowItems;
      RecyclerView rvFollowItems = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowItems == null) {
        break missingId;
      }

      // The root serves as the refresh layout. Its type is checked only by this cast, which throws
      // ClassCastException on a mismatch rather than reporting a missing id.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      // The root is passed twice: once as the holder root and once as the smartRefresh field.
      return new UcLyFragmentMineFollowBinding((SmartRefreshLayout) rootView, emptyStatusView,
          rvFollowItems, smartRefresh);
    }
    // For example, if rvFollowItems is missing, id still holds R.id.rvFollowItems, and the message
    // ends in ":id/rvFollowItems".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
