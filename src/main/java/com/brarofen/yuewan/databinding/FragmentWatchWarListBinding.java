/*
 * Maps the fragment_watch_war_list layout, whose root is itself a SmartRefreshLayout holding a
 * RecyclerView and a FrameLayout and ImageView, onto non-null fields. inflate builds the tree and
 * calls bind. bind looks up three descendants in order and reuses the root for the refresh field,
 * throwing with the first missing id if a lookup fails. rootView and smartRefresh therefore
 * reference the same object.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class FragmentWatchWarListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout flNoData;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentWatchWarListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout flNoData, @NonNull ImageView ivNoData, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.flNoData = flNoData;
    this.ivNoData = ivNoData;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchWarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchWarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here; the root is added to it below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_watch_war_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchWarListBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.flNoData;
      FrameLayout flNoData = ViewBindings.findChildViewById(rootView, id);
      if (flNoData == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The refresh layout is the root, and findChildViewById searches only below rootView, so it
      // is taken by cast instead of lookup and needs no null check.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      return new FragmentWatchWarListBinding((SmartRefreshLayout) rootView, flNoData, ivNoData,
          rvList, smartRefresh);
    }
    // id holds the last identifier assigned, which is always the one whose lookup failed, since
    // the refresh layout step assigns none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
