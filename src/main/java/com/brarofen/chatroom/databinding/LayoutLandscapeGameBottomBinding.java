/*
 * Keeps typed references to the views of the layout_landscape_game_bottom layout. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * id, stops at the first one missing, and otherwise hands every reference to the private
 * constructor. The root FrameLayout is used twice, as getRoot() and as the rlSeatConent2 field.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.ChatTextView;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class LayoutLandscapeGameBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clGameBottom;

  @NonNull
  public final DanmakuView danmakuView2;

  @NonNull
  public final ImageView ivBottomSwitch2;

  @NonNull
  public final ImageView ivDanmuSwitch2;

  @NonNull
  public final ImageView ivRoomGift2;

  @NonNull
  public final FrameLayout rlSeatConent2;

  @NonNull
  public final ChatTextView tvRoomChat2;

  /**
   * Private, so instances come only from bind after its null checks; each field is final and set
   * once here.
   */
  private LayoutLandscapeGameBottomBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clGameBottom, @NonNull DanmakuView danmakuView2,
      @NonNull ImageView ivBottomSwitch2, @NonNull ImageView ivDanmuSwitch2,
      @NonNull ImageView ivRoomGift2, @NonNull FrameLayout rlSeatConent2,
      @NonNull ChatTextView tvRoomChat2) {
    this.rootView = rootView;
    this.clGameBottom = clGameBottom;
    this.danmakuView2 = danmakuView2;
    this.ivBottomSwitch2 = ivBottomSwitch2;
    this.ivDanmuSwitch2 = ivDanmuSwitch2;
    this.ivRoomGift2 = ivRoomGift2;
    this.rlSeatConent2 = rlSeatConent2;
    this.tvRoomChat2 = tvRoomChat2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandscapeGameBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandscapeGameBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, which bind needs; attaching is done by hand below, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_landscape_game_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandscapeGameBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first absent view in this order; for
    // example, with only danmakuView2 missing, the message is the prefix plus that id's resource
    // name.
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

      id = R.id.ivBottomSwitch2;
      ImageView ivBottomSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSwitch2 == null) {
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

      // No lookup here: the root itself becomes rlSeatConent2, so it and getRoot() are the same
      // object, and a root of another type throws ClassCastException at this cast.
      FrameLayout rlSeatConent2 = (FrameLayout) rootView;

      id = R.id.tvRoomChat2;
      ChatTextView tvRoomChat2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomChat2 == null) {
        break missingId;
      }

      return new LayoutLandscapeGameBottomBinding((FrameLayout) rootView, clGameBottom,
          danmakuView2, ivBottomSwitch2, ivDanmuSwitch2, ivRoomGift2, rlSeatConent2, tvRoomChat2);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
