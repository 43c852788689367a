/*
 * Binds the full floating screen-share layout: a FrameLayout root with twelve required child
 * views, among them a DanmakuView, a ChatTextView, and a title row. inflate creates the tree and
 * forwards its root to bind. bind resolves every child by id and fails on the first missing one,
 * so a returned binding never holds a null field. The references are final and belong to the
 * single tree that was bound.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.ChatTextView;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class ChatRoomScreenShareFullFloatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clGameBottom;

  /**
   * The lookup assigns straight to DanmakuView, so a view with this id of any other class fails
   * with ClassCastException during bind rather than later.
   */
  @NonNull
  public final DanmakuView danmakuView2;

  /**
   * A FrameLayout inside the tree, separate from the FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout flVideoLive;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDanmuSwitch2;

  @NonNull
  public final ImageView ivRoomGift2;

  @NonNull
  public final ImageView ivScreenShowBig;

  @NonNull
  public final ImageView ivVideoVolumn;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * This is the app's own ChatTextView rather than a plain TextView. As with the other fields, its
   * class must match the view in the layout or bind throws ClassCastException.
   */
  @NonNull
  public final ChatTextView tvRoomChat2;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller. Parameters follow the same order as the fields and the
   * lookups.
   */
  private ChatRoomScreenShareFullFloatingBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clGameBottom, @NonNull DanmakuView danmakuView2,
      @NonNull FrameLayout flVideoLive, @NonNull ImageView ivBack,
      @NonNull ImageView ivDanmuSwitch2, @NonNull ImageView ivRoomGift2,
      @NonNull ImageView ivScreenShowBig, @NonNull ImageView ivVideoVolumn,
      @NonNull LinearLayout llTitle, @NonNull ChatTextView tvRoomChat2,
      @NonNull TextView tvRoomId, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clGameBottom = clGameBottom;
    this.danmakuView2 = danmakuView2;
    this.flVideoLive = flVideoLive;
    this.ivBack = ivBack;
    this.ivDanmuSwitch2 = ivDanmuSwitch2;
    this.ivRoomGift2 = ivRoomGift2;
    this.ivScreenShowBig = ivScreenShowBig;
    this.ivVideoVolumn = ivVideoVolumn;
    this.llTitle = llTitle;
    this.tvRoomChat2 = tvRoomChat2;
    this.tvRoomId = tvRoomId;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the outermost FrameLayout of the layout, not flVideoLive.
    return rootView;
  }

  @NonNull
  public static ChatRoomScreenShareFullFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root then carries no layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomScreenShareFullFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout root itself. The optional parent is still
    // used to create its layout params.
    View root = inflater.inflate(R.layout.chat_room_screen_share_full_floating, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomScreenShareFullFloatingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The twelve lookups run in field order, from clGameBottom to tvTitle. Any failure skips every
    // later lookup, so only one missing id is ever reported.
    missingId: {
      id = R.id.clGameBottom;
      ConstraintLayout clGameBottom = ViewBindings.findChildViewById(rootView, id);
      if (clGameBottom == null) {
        break missingId;
      }

      id = R.id.danmakuView2;
      DanmakuView danmakuView2 = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView2 == null) {
        break missingId;
      }

      id = R.id.flVideoLive;
      FrameLayout flVideoLive = ViewBindings.findChildViewById(rootView, id);
      if (flVideoLive == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDanmuSwitch2;
      ImageView ivDanmuSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmuSwitch2 == null) {
        break missingId;
      }

      id = R.id.ivRoomGift2;
      ImageView ivRoomGift2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomGift2 == null) {
        break missingId;
      }

      id = R.id.ivScreenShowBig;
      ImageView ivScreenShowBig = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenShowBig == null) {
        break missingId;
      }

      id = R.id.ivVideoVolumn;
      ImageView ivVideoVolumn = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoVolumn == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvRoomChat2;
      ChatTextView tvRoomChat2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomChat2 == null) {
        break missingId;
      }

      id = R.id.tvRoomId;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the root passed to bind
      // to be a FrameLayout.
      return new ChatRoomScreenShareFullFloatingBinding((FrameLayout) rootView, clGameBottom,
          danmakuView2, flVideoLive, ivBack, ivDanmuSwitch2, ivRoomGift2, ivScreenShowBig,
          ivVideoVolumn, llTitle, tvRoomChat2, tvRoomId, tvTitle);
    }
    // For example, if the first eight views are found and llTitle is missing, id holds
    // R.id.llTitle here. getResourceName then turns it into a readable package:id/llTitle string
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
