/*
 * Binds R.layout.activity_wolf_friends_paly_list, whose root is a LinearLayout, into final fields.
 * The view at ic_top is wrapped in its own BaseTopBinding. inflate delegates to bind, which
 * resolves each required id in order and constructs the instance only when all are present.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class ActivityWolfFriendsPalyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its children are reached through it, and it shares the
   * hierarchy under rootView.
   */
  @NonNull
  public final BaseTopBinding icTop;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final RecyclerView rvRoomList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityWolfFriendsPalyListBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTopBinding icTop, @NonNull ImageView ivNoData,
      @NonNull RelativeLayout rlNodata, @NonNull RecyclerView rvRoomList,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.icTop = icTop;
    this.ivNoData = ivNoData;
    this.rlNodata = rlNodata;
    this.rvRoomList = rvRoomList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWolfFriendsPalyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root itself when asked, so bind gets the layout's root.
   * parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static ActivityWolfFriendsPalyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wolf_friends_paly_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the final constructor call casts it.
   */
  @NonNull
  public static ActivityWolfFriendsPalyListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.ic_top;
      View icTop = ViewBindings.findChildViewById(rootView, id);
      if (icTop == null) {
        break missingId;
      }
      // BaseTopBinding.bind can itself throw if the included section lacks a view it requires,
      // before iv_no_data is checked.
      BaseTopBinding binding_icTop = BaseTopBinding.bind(icTop);

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.rl_nodata;
      RelativeLayout rlNodata = ViewBindings.findChildViewById(rootView, id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.rv_room_list;
      RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new ActivityWolfFriendsPalyListBinding((LinearLayout) rootView, binding_icTop,
          ivNoData, rlNodata, rvRoomList, smartRefreshLayout);
    }
    // For example, with ic_top and iv_no_data present but rl_nodata absent, id still equals
    // R.id.rl_nodata, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
