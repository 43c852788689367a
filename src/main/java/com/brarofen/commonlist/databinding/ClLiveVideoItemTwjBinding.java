/*
 * Holds typed references to the views of the cl_live_video_item_twj layout: a RelativeLayout root
 * with a cover card, a live container, a cover image, linear layouts for games, game icons and
 * tags, an AutoMoveItemRecyclerView and three text views. inflate creates the layout and forwards
 * the root to bind, and bind can also be called directly on an existing root. bind resolves each
 * required child by ID in a fixed order and throws on the first one it cannot find.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.AutoMoveItemRecyclerView;

public final class ClLiveVideoItemTwjBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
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
  public final LinearLayout llGameIcons;

  @NonNull
  public final LinearLayout llGames;

  @NonNull
  public final LinearLayout llTags;

  /**
   * The same object as rootView, exposed publicly. bind obtains it by casting the root.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout rrlLayoutLive;

  @NonNull
  public final AutoMoveItemRecyclerView rvAutoMove;

  @NonNull
  public final TextView tvRoomDesc;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomUserCount;

  /**
   * The constructor is private, so instances come only from bind, after all lookups have
   * succeeded.
   */
  private ClLiveVideoItemTwjBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvCover,
      @NonNull FrameLayout flLiveContainer, @NonNull ImageView ivCover,
      @NonNull LinearLayout llGameIcons, @NonNull LinearLayout llGames,
      @NonNull LinearLayout llTags, @NonNull RelativeLayout root,
      @NonNull RelativeLayout rrlLayoutLive, @NonNull AutoMoveItemRecyclerView rvAutoMove,
      @NonNull TextView tvRoomDesc, @NonNull TextView tvRoomName,
      @NonNull TextView tvRoomUserCount) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.flLiveContainer = flLiveContainer;
    this.ivCover = ivCover;
    this.llGameIcons = llGameIcons;
    this.llGames = llGames;
    this.llTags = llTags;
    this.root = root;
    this.rrlLayoutLive = rrlLayoutLive;
    this.rvAutoMove = rvAutoMove;
    this.tvRoomDesc = tvRoomDesc;
    this.tvRoomName = tvRoomName;
    this.tvRoomUserCount = tvRoomUserCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClLiveVideoItemTwjBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its layout_* attributes until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent only lets the inflater derive layout params for the root; attachToRoot stays
   * false so that the addView below attaches it exactly once. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ClLiveVideoItemTwjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_live_video_item_twj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClLiveVideoItemTwjBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before every search, breaking out of this block leaves id set to the
    // missing view's ID. Only the first missing view is reported: with ll_games and tv_room_name
    // both absent, the message names ll_games.
    missingId: {
      id = R.id.cv_cover;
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

      id = R.id.ll_game_icons;
      LinearLayout llGameIcons = ViewBindings.findChildViewById(rootView, id);
      if (llGameIcons == null) {
        break missingId;
      }

      id = R.id.ll_games;
      LinearLayout llGames = ViewBindings.findChildViewById(rootView, id);
      if (llGames == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      // The root is taken by casting rather than by ID lookup. A root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rrl_layout_live;
      // This view is typed as a plain RelativeLayout, so any RelativeLayout subclass with this ID
      // is accepted. A view of an unrelated class throws ClassCastException at this assignment.
      RelativeLayout rrlLayoutLive = ViewBindings.findChildViewById(rootView, id);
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

      return new ClLiveVideoItemTwjBinding((RelativeLayout) rootView, cvCover, flLiveContainer,
          ivCover, llGameIcons, llGames, llTags, root, rrlLayoutLive, rvAutoMove, tvRoomDesc,
          tvRoomName, tvRoomUserCount);
    }
    // Turns the numeric ID into a name such as package:id/ll_games for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
