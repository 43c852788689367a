/*
 * Holds typed references into the fra_friend layout, whose root view is itself a
 * SmartRefreshLayout containing an EmptyStatusView and a RecyclerView. The inflate overloads
 * inflate the layout and hand its root to bind, which finds the two children by id and calls the
 * private constructor. The smartRefresh field is not looked up but is the root cast again, so
 * getRoot() and smartRefresh give the same object.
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

public final class FraFriendBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView rvFriends;

  /**
   * Refers to the same object as rootView, exposed under the layout's id name.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FraFriendBinding(@NonNull SmartRefreshLayout rootView,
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
  public static FraFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than parent; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fra_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraFriendBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported by name.
    int id;
    // emptyStatusView is checked before rvFriends, so if both are missing only emptyStatusView is
    // reported.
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

      // No id lookup here: ViewBindings.findChildViewById searches only below rootView, never
      // rootView itself, so the root is taken directly and can never be reported as missing.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      return new FraFriendBinding((SmartRefreshLayout) rootView, emptyStatusView, rvFriends,
          smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
