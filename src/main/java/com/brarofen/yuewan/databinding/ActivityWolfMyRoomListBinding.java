/*
 * Binds R.layout.activity_wolf_my_room_list, rooted at a RelativeLayout, into final fields. The
 * section at ic_top is wrapped in a BaseTopTransBinding. Both inflate overloads feed the new root
 * to bind, which looks up each required id in turn. bind returns a full binding only if every id
 * is found, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class ActivityWolfMyRoomListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included section rather than a plain view, produced by
   * BaseTopTransBinding.bind during bind.
   */
  @NonNull
  public final BaseTopTransBinding icTop;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final RecyclerView rvCommonList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private ActivityWolfMyRoomListBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTopTransBinding icTop, @NonNull ImageView ivNoData,
      @NonNull RelativeLayout rlNodata, @NonNull RecyclerView rvCommonList,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.icTop = icTop;
    this.ivNoData = ivNoData;
    this.rlNodata = rlNodata;
    this.rvCommonList = rvCommonList;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWolfMyRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only after inflation, so bind receives the layout's own root. A
   * true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivityWolfMyRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wolf_my_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself is not looked up; it is cast to RelativeLayout in the constructor call, so any
   * other root type throws ClassCastException.
   */
  @NonNull
  public static ActivityWolfMyRoomListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.ic_top;
      View icTop = ViewBindings.findChildViewById(rootView, id);
      if (icTop == null) {
        break missingId;
      }
      // May throw on its own if the included section lacks a view it requires; this happens before
      // iv_no_data is checked.
      BaseTopTransBinding binding_icTop = BaseTopTransBinding.bind(icTop);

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

      // This id is written in camel case, unlike the others, so the layout must declare exactly
      // rvCommonList for the lookup to succeed.
      id = R.id.rvCommonList;
      RecyclerView rvCommonList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      return new ActivityWolfMyRoomListBinding((RelativeLayout) rootView, binding_icTop, ivNoData,
          rlNodata, rvCommonList, srlRefresh);
    }
    // id is still the first id that was not found; for example, if only srl_refresh is absent, the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
