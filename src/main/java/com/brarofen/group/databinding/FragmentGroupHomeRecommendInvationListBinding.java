/*
 * Holds typed references to eleven child views of the layout
 * fragment_group_home_recommend_invation_list. These are four RecyclerViews, a SmartRefreshLayout,
 * a progress bar, an EmptyStatusView, a RelativeLayout and three text views. Both inflate
 * overloads end in bind, which checks each id in turn beneath the root and creates the binding
 * only if every one is found. The first id not found is turned into its resource name and thrown
 * in a NullPointerException.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;

public final class FragmentGroupHomeRecommendInvationListBinding implements ViewBinding {
  /**
   * The view bind was given, kept as a RelativeLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ProgressBar pbFirstReflush;

  /**
   * The four RecyclerView fields share one type, so only the id each was looked up with tells them
   * apart; swapping two ids in bind would still compile.
   */
  @NonNull
  public final RecyclerView recycleFleetQuick;

  @NonNull
  public final RecyclerView recycleFriendPlay;

  @NonNull
  public final RecyclerView recycleHostLiving;

  @NonNull
  public final RecyclerView recycleHotActivity;

  @NonNull
  public final RelativeLayout rlNews;

  @NonNull
  public final SmartRefreshLayout smItemFlush;

  @NonNull
  public final TextView tvFriendPlayText;

  @NonNull
  public final TextView tvHotActText;

  @NonNull
  public final TextView tvMoreHotActivity;

  /**
   * Takes all twelve references in the order bind passes them; with several parameters of the same
   * type, argument order is the only thing keeping each field on the right view.
   */
  private FragmentGroupHomeRecommendInvationListBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ProgressBar pbFirstReflush,
      @NonNull RecyclerView recycleFleetQuick, @NonNull RecyclerView recycleFriendPlay,
      @NonNull RecyclerView recycleHostLiving, @NonNull RecyclerView recycleHotActivity,
      @NonNull RelativeLayout rlNews, @NonNull SmartRefreshLayout smItemFlush,
      @NonNull TextView tvFriendPlayText, @NonNull TextView tvHotActText,
      @NonNull TextView tvMoreHotActivity) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.pbFirstReflush = pbFirstReflush;
    this.recycleFleetQuick = recycleFleetQuick;
    this.recycleFriendPlay = recycleFriendPlay;
    this.recycleHostLiving = recycleHostLiving;
    this.recycleHotActivity = recycleHotActivity;
    this.rlNews = rlNews;
    this.smItemFlush = smItemFlush;
    this.tvFriendPlayText = tvFriendPlayText;
    this.tvHotActText = tvHotActText;
    this.tvMoreHotActivity = tvMoreHotActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupHomeRecommendInvationListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root and attaches it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupHomeRecommendInvationListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root rather than parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.fragment_group_home_recommend_invation_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupHomeRecommendInvationListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // The id is spelled empty_status_View, with a capital V, unlike the field name; the layout
      // must declare it with exactly that spelling.
      id = R.id.empty_status_View;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.pb_first_reflush;
      ProgressBar pbFirstReflush = ViewBindings.findChildViewById(rootView, id);
      if (pbFirstReflush == null) {
        break missingId;
      }

      id = R.id.recycle_fleet_quick;
      RecyclerView recycleFleetQuick = ViewBindings.findChildViewById(rootView, id);
      if (recycleFleetQuick == null) {
        break missingId;
      }

      id = R.id.recycle_friend_play;
      RecyclerView recycleFriendPlay = ViewBindings.findChildViewById(rootView, id);
      if (recycleFriendPlay == null) {
        break missingId;
      }

      id = R.id.recycle_host_living;
      RecyclerView recycleHostLiving = ViewBindings.findChildViewById(rootView, id);
      if (recycleHostLiving == null) {
        break missingId;
      }

      id = R.id.recycle_hot_activity;
      RecyclerView recycleHotActivity = ViewBindings.findChildViewById(rootView, id);
      if (recycleHotActivity == null) {
        break missingId;
      }

      id = R.id.rl_news;
      RelativeLayout rlNews = ViewBindings.findChildViewById(rootView, id);
      if (rlNews == null) {
        break missingId;
      }

      id = R.id.sm_item_flush;
      SmartRefreshLayout smItemFlush = ViewBindings.findChildViewById(rootView, id);
      if (smItemFlush == null) {
        break missingId;
      }

      id = R.id.tv_friend_play_text;
      TextView tvFriendPlayText = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendPlayText == null) {
        break missingId;
      }

      id = R.id.tv_hot_act_text;
      TextView tvHotActText = ViewBindings.findChildViewById(rootView, id);
      if (tvHotActText == null) {
        break missingId;
      }

      id = R.id.tv_more_hot_activity;
      TextView tvMoreHotActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHotActivity == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views; the cast assumes the root
      // is a RelativeLayout.
      return new FragmentGroupHomeRecommendInvationListBinding((RelativeLayout) rootView,
          emptyStatusView, pbFirstReflush, recycleFleetQuick, recycleFriendPlay, recycleHostLiving,
          recycleHotActivity, rlNews, smItemFlush, tvFriendPlayText, tvHotActText,
          tvMoreHotActivity);
    }
    // 'id' holds the id of the lookup that failed; for example, it is R.id.rl_news if the first
    // six were found. That id's name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
