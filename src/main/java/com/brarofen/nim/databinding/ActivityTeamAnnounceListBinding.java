/*
 * Binds activity_team_announce_list, whose root is a SmartRefreshLayout holding an EmptyStatusView
 * and a RecyclerView that are found by id. Unlike the other bindings, smartRefresh is not looked
 * up: it is the root itself. bind casts rootView once for that field and once for the root, so
 * both refer to the same object. Only the two children can trigger the missing-view error.
 */
package com.brarofen.nim.databinding;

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
import com.brarofen.nim.R;

/**
 * A view binding class for the layout <code>activity_team_announce_list.xml</code>.<br>
 * Provides direct and type-safe access to views that have an ID in their layout file.
 */
public final class ActivityTeamAnnounceListBinding implements ViewBinding {
  /**
   * The root view instance.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  // region Views

  /**
   * Parameters: <ol><li>id: @id/emptyStatusView</li><li>layout path: layout/activity_team_announce_list.xml</li></ol>
   */
  @NonNull
  public final EmptyStatusView emptyStatusView;

  /**
   * Parameters: <ol><li>id: @id/rvAnnounces</li><li>layout path: layout/activity_team_announce_list.xml</li></ol>
   */
  @NonNull
  public final RecyclerView rvAnnounces;

  /**
   * Parameters: <ol><li>id: @id/smartRefresh</li><li>layout path: layout/activity_team_announce_list.xml</li></ol>
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;
  // endregion

  private ActivityTeamAnnounceListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView rvAnnounces,
      @NonNull SmartRefreshLayout smartRefresh) {
    // rootView and smartRefresh are the same instance, so a change made through either one affects
    // the same view.
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.rvAnnounces = rvAnnounces;
    this.smartRefresh = smartRefresh;
  }

  /**
   * Returns the SmartRefreshLayout root, which is also reachable as smartRefresh.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamAnnounceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamAnnounceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the SmartRefreshLayout itself; attaching to a
    // parent, which must then be non-null, is done separately.
    View root = inflater.inflate(R.layout.activity_team_announce_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamAnnounceListBinding bind(@NonNull View rootView) {
    // region Verify the RootView is correct.
    int id;
    missingId: {
      // Only two ids are searched, in the order emptyStatusView then rvAnnounces. If both are
      // absent, id stays R.id.emptyStatusView.
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.rvAnnounces;
      RecyclerView rvAnnounces = ViewBindings.findChildViewById(rootView, id);
      if (rvAnnounces == null) {
        break missingId;
      }

      // smartRefresh is taken from rootView directly rather than searched for, since it is the
      // root. The cast throws ClassCastException if the root is not a SmartRefreshLayout.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      return new ActivityTeamAnnounceListBinding((SmartRefreshLayout) rootView, emptyStatusView,
          rvAnnounces, smartRefresh);
    }
    // Reached only when one of the two child lookups failed; id names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // endregion
  }
}
