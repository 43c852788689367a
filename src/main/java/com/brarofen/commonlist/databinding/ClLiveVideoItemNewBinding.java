/*
 * Holds typed references to the views of the cl_live_video_item_new layout, whose RelativeLayout
 * root contains a cover card, a live container, image views, bottom and tag linear layouts, an
 * AutoMoveItemRecycler2View and three text views. inflate inflates the layout and hands the root
 * to bind; callers that already hold the root call bind directly. bind checks each required child
 * by ID, one after another, and constructs the binding only when none is missing. If a child is
 * missing, bind throws with the first missing ID. The root is also exposed through a public field,
 * alongside getRoot.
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

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.AutoMoveItemRecycler2View;

public final class ClLiveVideoItemNewBinding implements ViewBinding {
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
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivRoomUserCount;

  @NonNull
  public final ImageView ivTopTag;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RoundLinearLayout llRightTopTag;

  @NonNull
  public final LinearLayout llRoomDesc;

  /**
   * This field holds the same object as rootView. bind fills it from a cast of the root rather
   * than from an ID lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RoundRelativeLayout rrlLayoutLive;

  @NonNull
  public final AutoMoveItemRecycler2View rvAutoMove;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomUserCount;

  @NonNull
  public final TextView tvTopTag;

  /**
   * The constructor is private, so every instance is built by bind once all required children have
   * been found.
   */
  private ClLiveVideoItemNewBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvCover,
      @NonNull FrameLayout flLiveContainer, @NonNull ImageView ivCover,
      @NonNull ImageView ivGameIcon, @NonNull ImageView ivRoomUserCount,
      @NonNull ImageView ivTopTag, @NonNull LinearLayout llBottom,
      @NonNull RoundLinearLayout llRightTopTag, @NonNull LinearLayout llRoomDesc,
      @NonNull RelativeLayout root, @NonNull RoundRelativeLayout rrlLayoutLive,
      @NonNull AutoMoveItemRecycler2View rvAutoMove, @NonNull TextView tvRoomName,
      @NonNull TextView tvRoomUserCount, @NonNull TextView tvTopTag) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.flLiveContainer = flLiveContainer;
    this.ivCover = ivCover;
    this.ivGameIcon = ivGameIcon;
    this.ivRoomUserCount = ivRoomUserCount;
    this.ivTopTag = ivTopTag;
    this.llBottom = llBottom;
    this.llRightTopTag = llRightTopTag;
    this.llRoomDesc = llRoomDesc;
    this.root = root;
    this.rrlLayoutLive = rrlLayoutLive;
    this.rvAutoMove = rvAutoMove;
    this.tvRoomName = tvRoomName;
    this.tvRoomUserCount = tvRoomUserCount;
    this.tvTopTag = tvTopTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClLiveVideoItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without parent-derived layout params, and the
    // caller is responsible for attaching it.
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater for layout params only, and attachToRoot stays false so the
   * root is added once, by addView below. A null parent with attachToParent set to true would fail
   * at addView.
   */
  @NonNull
  public static ClLiveVideoItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_live_video_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClLiveVideoItemNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break out of this block leaves it holding the ID that
    // failed. The lookups run in the listed order: if both rv_auto_move and tvTopTag are absent,
    // the error names rv_auto_move.
    missingId: {
      id = R.id.cv_cover;
      // The lookup result is cast to the declared type, so a view that has this ID but a different
      // class throws ClassCastException instead of being reported as missing.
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

      id = R.id.iv_room_user_count;
      ImageView ivRoomUserCount = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomUserCount == null) {
        break missingId;
      }

      id = R.id.ivTopTag;
      ImageView ivTopTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTag == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llRightTopTag;
      RoundLinearLayout llRightTopTag = ViewBindings.findChildViewById(rootView, id);
      if (llRightTopTag == null) {
        break missingId;
      }

      id = R.id.ll_room_desc;
      LinearLayout llRoomDesc = ViewBindings.findChildViewById(rootView, id);
      if (llRoomDesc == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException at this point, before the remaining lookups run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rrl_layout_live;
      RoundRelativeLayout rrlLayoutLive = ViewBindings.findChildViewById(rootView, id);
      if (rrlLayoutLive == null) {
        break missingId;
      }

      id = R.id.rv_auto_move;
      AutoMoveItemRecycler2View rvAutoMove = ViewBindings.findChildViewById(rootView, id);
      if (rvAutoMove == null) {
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

      id = R.id.tvTopTag;
      TextView tvTopTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTag == null) {
        break missingId;
      }

      // rootView and root are the same view, so both the private and the public root fields refer
      // to one object.
      return new ClLiveVideoItemNewBinding((RelativeLayout) rootView, cvCover, flLiveContainer,
          ivCover, ivGameIcon, ivRoomUserCount, ivTopTag, llBottom, llRightTopTag, llRoomDesc,
          root, rrlLayoutLive, rvAutoMove, tvRoomName, tvRoomUserCount, tvTopTag);
    }
    // The name comes back in the form package:id/tvTopTag, which makes the message readable
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
