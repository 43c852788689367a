/*
 * Binds a list fragment's layout, whose root is a refresh container holding a RecyclerView and an
 * empty-state view. inflate builds the tree and hands it to bind. bind searches for the two child
 * views, and when either is missing it throws an exception naming it. The refresh container is not
 * searched for; it is the root, exposed both as smartRefresh and through getRoot.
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

public final class UcLyFraDressUpListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView rvRoomList;

  /**
   * Same object as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private UcLyFraDressUpListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView rvRoomList,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.rvRoomList = rvRoomList;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLyFraDressUpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLyFraDressUpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.uc_ly_fra_dress_up_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLyFraDressUpListBinding bind(@NonNull View rootView) {
    int id;
    // Only two views are searched for, emptyStatusView before rvRoomList. A failing lookup leaves
    // its id behind for the message after the block.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.rvRoomList;
      RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      // The root is the refresh layout itself, so no search is made and id keeps R.id.rvRoomList.
      // A root of any other type throws ClassCastException here instead of the missing-view
      // exception.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      return new UcLyFraDressUpListBinding((SmartRefreshLayout) rootView, emptyStatusView,
          rvRoomList, smartRefresh);
    }
    // Reached only after a break, so id names the view that was absent, for example
    // "package:id/rvRoomList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
