/*
 * Holds typed references into the fragment_ly_recent_friend layout, whose root is a
 * SmartRefreshLayout wrapping an EmptyStatusView and a RecyclerView. Both inflate overloads pass
 * the inflated root to bind, which looks up the two children by id and builds the instance through
 * the private constructor. The smartRefresh field is the root itself rather than a looked-up
 * child, so it and getRoot() return one and the same object.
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

public final class FragmentLyRecentFriendBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView rvFriends;

  /**
   * Points at the same view as rootView.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentLyRecentFriendBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView rvFriends,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.rvFriends = rvFriends;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLyRecentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLyRecentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout's root, never parent; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ly_recent_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLyRecentFriendBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.rvFriends;
      RecyclerView rvFriends = ViewBindings.findChildViewById(rootView, id);
      if (rvFriends == null) {
        break missingId;
      }

      // Taken straight from rootView because findChildViewById looks only at descendants, so this
      // view needs no null check.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      return new FragmentLyRecentFriendBinding((SmartRefreshLayout) rootView, emptyStatusView,
          rvFriends, smartRefresh);
    }
    // Yields the full package:type/entry name, for example ending in ":id/rvFriends" when the list
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
