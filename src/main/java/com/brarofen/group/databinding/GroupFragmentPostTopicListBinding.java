/*
 * Holds typed references to the views of the group_fragment_post_topic_list layout, whose root is
 * a SmartRefreshLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id in a fixed order and throws on the first one it cannot find.
 * The refresh layout field and the root are the same object, so callers can reach the refresh
 * control either way. The binding only stores references; it adds no listeners and keeps no other
 * state.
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

public final class GroupFragmentPostTopicListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to SmartRefreshLayout, so a
   * layout with a different root type fails with ClassCastException.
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
   * Same instance as rootView, not a separate child found by id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLineUpList;

  private GroupFragmentPostTopicListBinding(@NonNull SmartRefreshLayout rootView,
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  @NonNull
  public static GroupFragmentPostTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentPostTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams apply to the root. Attaching during inflate
    // would return the parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.group_fragment_post_topic_list, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentPostTopicListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break, id names the view that was missing.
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

      // The refresh layout is the root itself, so this step needs no lookup and cannot break out
      // of the block.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvLineUpList;
      RecyclerView rvLineUpList = ViewBindings.findChildViewById(rootView, id);
      if (rvLineUpList == null) {
        break missingId;
      }

      return new GroupFragmentPostTopicListBinding((SmartRefreshLayout) rootView, emptyStatusView,
          flLineUpList, ivLoading, refreshLayout, rvLineUpList);
    }
    // Converts the numeric id to its resource name in the package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
