/*
 * Binds the fragment_java_post_list layout, whose top view is itself the SmartRefreshLayout and
 * which contains an EmptyStatusView and a RecyclerView. inflate builds the view tree and passes it
 * to bind. bind checks the two children by id, reuses the root as refreshLayout, and builds the
 * instance only when nothing is missing.
 */
package com.brarofen.group.databinding;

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
import com.brarofen.group.R;

@SuppressWarnings("ALL")
public final class FragmentJavaPostListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyStatusView pageStatusView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPostList;

  private FragmentJavaPostListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyStatusView pageStatusView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvPostList) {
    this.rootView = rootView;
    this.pageStatusView = pageStatusView;
    this.refreshLayout = refreshLayout;
    this.rvPostList = rvPostList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJavaPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJavaPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_java_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJavaPostListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pageStatusView;
      EmptyStatusView pageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pageStatusView == null) {
        break missingId;
      }

      // The root itself is the SmartRefreshLayout, so no lookup is made and rootView and
      // refreshLayout end up as the same object. A root of any other type throws
      // ClassCastException here rather than the NullPointerException below.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvPostList;
      RecyclerView rvPostList = ViewBindings.findChildViewById(rootView, id);
      if (rvPostList == null) {
        break missingId;
      }

      return new FragmentJavaPostListBinding((SmartRefreshLayout) rootView, pageStatusView,
          refreshLayout, rvPostList);
    }
    // Reached only by a break. getResourceName turns the last id tried into a package:type/entry
    // string for the message; a missing rvPostList, for example, yields one ending in
    // id/rvPostList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
