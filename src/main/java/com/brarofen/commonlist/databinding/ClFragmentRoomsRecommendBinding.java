/*
 * Binds the cl_fragment_rooms_recommend layout, a RelativeLayout root with eighteen required
 * descendants, among them three RecyclerViews, a SmartRefreshLayout, a GifImageView, a ProgressBar
 * and an included layout. Both inflate overloads build the tree and delegate to bind, which
 * resolves every view in a fixed order and constructs the binding only when all are found. The
 * included layout is wrapped in its own ClEmptyLayoutOneBinding, so callers reach its contents
 * through a nested binding. A missing view aborts with an exception naming it, so no instance ever
 * holds a null field.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.GangUpTextSwitcher;

import pl.droidsonroids.gif.GifImageView;

public final class ClFragmentRoomsRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutRecommend;

  /**
   * Holds a nested binding for the included layout, not a raw View; that layout's own views are
   * reached through this object.
   */
  @NonNull
  public final ClEmptyLayoutOneBinding emptyViewRecommend;

  @NonNull
  public final GifImageView ivIconRecommend;

  @NonNull
  public final ImageView ivNoNetRecommend;

  @NonNull
  public final TextView ivNonePinglunToast1Recommend;

  @NonNull
  public final TextView ivNonePinglunToastRecommend;

  @NonNull
  public final RoundLinearLayout llGangUpBroadcast;

  @NonNull
  public final ProgressBar pbFirstReflush;

  @NonNull
  public final RecyclerView rcyRoomlistRecommend;

  @NonNull
  public final RecyclerView recycleFleetQuick;

  @NonNull
  public final RecyclerView recycleHostLiving;

  @NonNull
  public final RelativeLayout rlLoadingRecommend;

  @NonNull
  public final RelativeLayout rlNoNetRecommend;

  @NonNull
  public final SmartRefreshLayout srlRoomListRecommend;

  @NonNull
  public final GangUpTextSwitcher tsGangUpBroadcast;

  @NonNull
  public final TextView tvNowLiveing;

  @NonNull
  public final TextView tvNowLiveingMore;

  @NonNull
  public final TextView tvTitleGangUp;

  /**
   * Private so the only way to get an instance is through bind, which has null-checked every
   * argument; the argument order must match the call in bind, since several parameters share a
   * type (three RecyclerViews, two RelativeLayouts, five TextViews) and a swap would still
   * compile.
   */
  private ClFragmentRoomsRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayoutRecommend,
      @NonNull ClEmptyLayoutOneBinding emptyViewRecommend, @NonNull GifImageView ivIconRecommend,
      @NonNull ImageView ivNoNetRecommend, @NonNull TextView ivNonePinglunToast1Recommend,
      @NonNull TextView ivNonePinglunToastRecommend,
      @NonNull RoundLinearLayout llGangUpBroadcast, @NonNull ProgressBar pbFirstReflush,
      @NonNull RecyclerView rcyRoomlistRecommend, @NonNull RecyclerView recycleFleetQuick,
      @NonNull RecyclerView recycleHostLiving, @NonNull RelativeLayout rlLoadingRecommend,
      @NonNull RelativeLayout rlNoNetRecommend, @NonNull SmartRefreshLayout srlRoomListRecommend,
      @NonNull GangUpTextSwitcher tsGangUpBroadcast, @NonNull TextView tvNowLiveing,
      @NonNull TextView tvNowLiveingMore, @NonNull TextView tvTitleGangUp) {
    this.rootView = rootView;
    this.appbarLayoutRecommend = appbarLayoutRecommend;
    this.emptyViewRecommend = emptyViewRecommend;
    this.ivIconRecommend = ivIconRecommend;
    this.ivNoNetRecommend = ivNoNetRecommend;
    this.ivNonePinglunToast1Recommend = ivNonePinglunToast1Recommend;
    this.ivNonePinglunToastRecommend = ivNonePinglunToastRecommend;
    this.llGangUpBroadcast = llGangUpBroadcast;
    this.pbFirstReflush = pbFirstReflush;
    this.rcyRoomlistRecommend = rcyRoomlistRecommend;
    this.recycleFleetQuick = recycleFleetQuick;
    this.recycleHostLiving = recycleHostLiving;
    this.rlLoadingRecommend = rlLoadingRecommend;
    this.rlNoNetRecommend = rlNoNetRecommend;
    this.srlRoomListRecommend = srlRoomListRecommend;
    this.tsGangUpBroadcast = tsGangUpBroadcast;
    this.tvNowLiveing = tvNowLiveing;
    this.tvNowLiveingMore = tvNowLiveingMore;
    this.tvTitleGangUp = tvTitleGangUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentRoomsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentRoomsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind casts to
    // RelativeLayout; attaching is then done by addView, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cl_fragment_rooms_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentRoomsRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order and each first records its id, so the earliest missing view is
      // the one reported; e.g. if both recycle_fleet_quick and tv_title_gang_up are absent, the
      // message names recycle_fleet_quick and the later lookups never run.
      id = R.id.appbar_layout_recommend;
      AppBarLayout appbarLayoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutRecommend == null) {
        break missingId;
      }

      id = R.id.empty_view_recommend;
      // Looked up as a plain View because it is the root of another layout, which the nested
      // binding below wraps; the null check has to come first since that bind takes a non-null
      // view.
      View emptyViewRecommend = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewRecommend == null) {
        break missingId;
      }
      // The nested binding is created right away, before the remaining lookups, so if a later
      // lookup breaks out, this object is simply discarded.
      ClEmptyLayoutOneBinding binding_emptyViewRecommend = ClEmptyLayoutOneBinding.bind(emptyViewRecommend);

      id = R.id.iv_icon_recommend;
      GifImageView ivIconRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRecommend == null) {
        break missingId;
      }

      id = R.id.iv_no_net_recommend;
      ImageView ivNoNetRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetRecommend == null) {
        break missingId;
      }

      id = R.id.iv_none_pinglun_toast1_recommend;
      TextView ivNonePinglunToast1Recommend = ViewBindings.findChildViewById(rootView, id);
      if (ivNonePinglunToast1Recommend == null) {
        break missingId;
      }

      id = R.id.iv_none_pinglun_toast_recommend;
      TextView ivNonePinglunToastRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivNonePinglunToastRecommend == null) {
        break missingId;
      }

      id = R.id.llGangUpBroadcast;
      RoundLinearLayout llGangUpBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (llGangUpBroadcast == null) {
        break missingId;
      }

      id = R.id.pb_first_reflush;
      ProgressBar pbFirstReflush = ViewBindings.findChildViewById(rootView, id);
      if (pbFirstReflush == null) {
        break missingId;
      }

      id = R.id.rcy_roomlist_recommend;
      RecyclerView rcyRoomlistRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rcyRoomlistRecommend == null) {
        break missingId;
      }

      id = R.id.recycle_fleet_quick;
      RecyclerView recycleFleetQuick = ViewBindings.findChildViewById(rootView, id);
      if (recycleFleetQuick == null) {
        break missingId;
      }

      id = R.id.recycle_host_living;
      RecyclerView recycleHostLiving = ViewBindings.findChildViewById(rootView, id);
      if (recycleHostLiving == null) {
        break missingId;
      }

      id = R.id.rl_loading_recommend;
      RelativeLayout rlLoadingRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingRecommend == null) {
        break missingId;
      }

      id = R.id.rl_no_net_recommend;
      RelativeLayout rlNoNetRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlNoNetRecommend == null) {
        break missingId;
      }

      id = R.id.srl_room_list_recommend;
      SmartRefreshLayout srlRoomListRecommend = ViewBindings.findChildViewById(rootView, id);
      if (srlRoomListRecommend == null) {
        break missingId;
      }

      id = R.id.ts_gang_up_broadcast;
      // findChildViewById returns a generic type, so the class is checked only on assignment; a
      // view with this id but another class throws ClassCastException instead of breaking to
      // missingId.
      GangUpTextSwitcher tsGangUpBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tsGangUpBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_now_liveing;
      TextView tvNowLiveing = ViewBindings.findChildViewById(rootView, id);
      if (tvNowLiveing == null) {
        break missingId;
      }

      id = R.id.tv_now_liveing_more;
      TextView tvNowLiveingMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNowLiveingMore == null) {
        break missingId;
      }

      id = R.id.tv_title_gang_up;
      TextView tvTitleGangUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGangUp == null) {
        break missingId;
      }

      // Every local passed here was null-checked above, which is what backs the @NonNull on each
      // field.
      return new ClFragmentRoomsRecommendBinding((RelativeLayout) rootView, appbarLayoutRecommend,
          binding_emptyViewRecommend, ivIconRecommend, ivNoNetRecommend, ivNonePinglunToast1Recommend,
          ivNonePinglunToastRecommend, llGangUpBroadcast, pbFirstReflush, rcyRoomlistRecommend,
          recycleFleetQuick, recycleHostLiving, rlLoadingRecommend, rlNoNetRecommend, srlRoomListRecommend,
          tsGangUpBroadcast, tvNowLiveing, tvNowLiveingMore, tvTitleGangUp);
    }
    // Only reached by a break, with id still holding the failed lookup; getResourceName resolves
    // it to its full resource name, so the exception identifies the view without showing a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
