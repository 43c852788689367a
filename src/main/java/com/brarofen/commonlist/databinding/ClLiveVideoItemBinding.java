/*
 * Holds typed references to the views of the cl_live_video_item layout: a RelativeLayout root with
 * a cover card, a live container, image and tag views, an AutoMoveItemRecyclerView and four text
 * views. There are two ways to get an instance. Callers can use inflate, which inflates the layout
 * and passes the new root to bind, or they can call bind on a view they already have. bind looks
 * up each required child by ID and builds the binding only when all of them are found; otherwise
 * it throws, naming the first missing ID.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.AutoMoveItemRecyclerView;

public final class ClLiveVideoItemBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final FrameLayout flLiveContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final RoundRelativeLayout rlTag;

  @NonNull
  public final RoundRelativeLayout rrlLayoutLive;

  @NonNull
  public final AutoMoveItemRecyclerView rvAutoMove;

  @NonNull
  public final TextView tvRoomDesc;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomUserCount;

  @NonNull
  public final TextView tvTypeName;

  /**
   * The constructor is private, so instances only come from bind, after every lookup has returned
   * a non-null view.
   */
  private ClLiveVideoItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvCover,
      @NonNull FrameLayout flLiveContainer, @NonNull ImageView ivCover,
      @NonNull ImageView ivGameIcon, @NonNull ImageView ivTag, @NonNull RoundRelativeLayout rlTag,
      @NonNull RoundRelativeLayout rrlLayoutLive, @NonNull AutoMoveItemRecyclerView rvAutoMove,
      @NonNull TextView tvRoomDesc, @NonNull TextView tvRoomName,
      @NonNull TextView tvRoomUserCount, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.flLiveContainer = flLiveContainer;
    this.ivCover = ivCover;
    this.ivGameIcon = ivGameIcon;
    this.ivTag = ivTag;
    this.rlTag = rlTag;
    this.rrlLayoutLive = rrlLayoutLive;
    this.rvAutoMove = rvAutoMove;
    this.tvRoomDesc = tvRoomDesc;
    this.tvRoomName = tvRoomName;
    this.tvRoomUserCount = tvRoomUserCount;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClLiveVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no layout params, and the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build the root's layout params, and
   * attachToRoot stays false so that the addView below is the single attach. parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static ClLiveVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_live_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClLiveVideoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break out of this labelled block leaves
    // id naming the view that was not found. The checks run in declaration order, so if rl_tag and
    // tv_room_name are both absent, only rl_tag is reported.
    missingId: {
      id = R.id.cv_cover;
      // findChildViewById casts its result to the declared type, so a view with this ID but of
      // another class throws ClassCastException here rather than taking the missing-ID path.
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.fl_live_container;
      FrameLayout flLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLiveContainer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.rl_tag;
      RoundRelativeLayout rlTag = ViewBindings.findChildViewById(rootView, id);
      if (rlTag == null) {
        break missingId;
      }

      id = R.id.rrl_layout_live;
      RoundRelativeLayout rrlLayoutLive = ViewBindings.findChildViewById(rootView, id);
      if (rrlLayoutLive == null) {
        break missingId;
      }

      id = R.id.rv_auto_move;
      AutoMoveItemRecyclerView rvAutoMove = ViewBindings.findChildViewById(rootView, id);
      if (rvAutoMove == null) {
        break missingId;
      }

      id = R.id.tv_room_desc;
      TextView tvRoomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomDesc == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_user_count;
      TextView tvRoomUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomUserCount == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root throws
      // ClassCastException even when every child was found.
      return new ClLiveVideoItemBinding((RelativeLayout) rootView, cvCover, flLiveContainer,
          ivCover, ivGameIcon, ivTag, rlTag, rrlLayoutLive, rvAutoMove, tvRoomDesc, tvRoomName,
          tvRoomUserCount, tvTypeName);
    }
    // Converts the numeric ID to its full resource name, in the form package:id/rl_tag, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
