/*
 * Gives typed references to the six child views of the fragment_order_center layout and to its
 * RelativeLayout root. Both inflate methods end in bind, and bind can also be called on a root
 * that was inflated elsewhere. bind looks up the ids in a fixed order and builds the object only
 * when every one is found; otherwise it throws an exception naming the first absent id. The
 * private constructor only stores what bind found, and getRoot returns the root it was given.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class FragmentOrderCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoneData;

  @NonNull
  public final RelativeLayout rlNoneData;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlRefreshLayout;

  @NonNull
  public final TextView tvGoOrder;

  @NonNull
  public final TextView tvOrderHint;

  private FragmentOrderCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoneData, @NonNull RelativeLayout rlNoneData,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout srlRefreshLayout,
      @NonNull TextView tvGoOrder, @NonNull TextView tvOrderHint) {
    this.rootView = rootView;
    this.ivNoneData = ivNoneData;
    this.rlNoneData = rlNoneData;
    this.rvList = rvList;
    this.srlRefreshLayout = srlRefreshLayout;
    this.tvGoOrder = tvGoOrder;
    this.tvOrderHint = tvOrderHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while attaching is
    // left to the addView below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_none_data;
      ImageView ivNoneData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoneData == null) {
        break missingId;
      }

      id = R.id.rl_none_data;
      RelativeLayout rlNoneData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoneData == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_refresh_layout;
      SmartRefreshLayout srlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_go_order;
      TextView tvGoOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_hint;
      TextView tvOrderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentOrderCenterBinding((RelativeLayout) rootView, ivNoneData, rlNoneData,
          rvList, srlRefreshLayout, tvGoOrder, tvOrderHint);
    }
    // id still holds the id that failed, so if only rv_list is absent the message gives rv_list's
    // full resource name, not one of the earlier ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
