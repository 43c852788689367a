/*
 * Gathers the views of the group_fragment_post_collect layout, whose root is itself a
 * SmartRefreshLayout. inflate passes the inflated root to bind. bind looks up the four required
 * children, takes the refresh layout from the root by casting, and builds the binding. As a
 * result, getRoot and refreshLayout return the same object.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class GroupFragmentPostCollectBinding implements ViewBinding {
  /**
   * The root is typed as SmartRefreshLayout, so getRoot returns the refresh layout directly.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final FrameLayout flLineUpList;

  @NonNull
  public final GifImageView ivLoading;

  /**
   * The same instance as rootView, exposed under a second name.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLineUpList;

  private GroupFragmentPostCollectBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull FrameLayout flLineUpList,
      @NonNull GifImageView ivLoading, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvLineUpList) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.flLineUpList = flLineUpList;
    this.ivLoading = ivLoading;
    this.refreshLayout = refreshLayout;
    this.rvLineUpList = rvLineUpList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentPostCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentPostCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView by hand keeps root as the
    // SmartRefreshLayout. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.group_fragment_post_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentPostCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first lookup to return null breaks out with id holding that view's id, so only the
    // earliest missing view in this order is reported: emptyStatusView, flLineUpList, ivLoading,
    // rvLineUpList.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.flLineUpList;
      FrameLayout flLineUpList = ViewBindings.findChildViewById(rootView, id);
      if (flLineUpList == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      GifImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The root is not one of its own children, so ViewBindings.findChildViewById would not
      // return it; it is taken by casting instead. A root of any other type throws
      // ClassCastException here.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvLineUpList;
      RecyclerView rvLineUpList = ViewBindings.findChildViewById(rootView, id);
      if (rvLineUpList == null) {
        break missingId;
      }

      // The second cast of rootView gives the same object as refreshLayout, so both fields point
      // to one view.
      return new GroupFragmentPostCollectBinding((SmartRefreshLayout) rootView, emptyStatusView,
          flLineUpList, ivLoading, refreshLayout, rvLineUpList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
