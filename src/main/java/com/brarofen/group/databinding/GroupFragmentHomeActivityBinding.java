/*
 * Gathers the progress bar, list and refresh layout of the group_fragment_home_activity layout,
 * whose root is a RelativeLayout. inflate passes the inflated root to bind, which requires all
 * three children and throws if any of them is absent.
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
import com.brarofen.group.R;

public final class GroupFragmentHomeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvActivitiesItem;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private GroupFragmentHomeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvActivitiesItem,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rvActivitiesItem = rvActivitiesItem;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root pointing at the layout root. If attachToParent is true, parent
    // must not be null, since it receives the view.
    View root = inflater.inflate(R.layout.group_fragment_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentHomeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If pb_loading is missing, the block exits at once with id equal to R.id.pb_loading, and the
    // other two views are never looked up.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_activities_item;
      RecyclerView rvActivitiesItem = ViewBindings.findChildViewById(rootView, id);
      if (rvActivitiesItem == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // All three views were found; the cast requires the layout root to be a RelativeLayout, or
      // it throws ClassCastException.
      return new GroupFragmentHomeActivityBinding((RelativeLayout) rootView, pbLoading,
          rvActivitiesItem, srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
