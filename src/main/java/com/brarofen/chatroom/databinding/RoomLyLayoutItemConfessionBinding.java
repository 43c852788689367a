/*
 * Binds the room_ly_layout_item_confession layout: a FrameLayout root with fourteen required
 * views. These include ConstraintLayout and RoundRelativeLayout containers, RoundImageView images
 * for a left and a right side, and text views for names, content and time. inflate builds the tree
 * and passes the root to bind, which looks up each view by id in a fixed order and either builds
 * the binding or throws naming the first absent id. Every lookup starts from the root, so
 * containers and their children are found independently.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;

public final class RoomLyLayoutItemConfessionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgConfessionItem;

  @NonNull
  public final ConstraintLayout clConfession;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivConfessionTips;

  @NonNull
  public final RoundImageView ivLeft;

  @NonNull
  public final RoundImageView ivRight;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RoundRelativeLayout rlIvLeft;

  @NonNull
  public final RoundRelativeLayout rlIvRight;

  @NonNull
  public final TextView tvConfessionContent;

  @NonNull
  public final TextView tvConfessionTime;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final View vTextBg;

  /**
   * Only bind calls this constructor, after all fourteen lookups succeed, so every public field is
   * non-null for the binding's lifetime.
   */
  private RoomLyLayoutItemConfessionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgConfessionItem, @NonNull ConstraintLayout clConfession,
      @NonNull ImageView ivAll, @NonNull ImageView ivConfessionTips,
      @NonNull RoundImageView ivLeft, @NonNull RoundImageView ivRight, @NonNull ImageView ivTop,
      @NonNull RoundRelativeLayout rlIvLeft, @NonNull RoundRelativeLayout rlIvRight,
      @NonNull TextView tvConfessionContent, @NonNull TextView tvConfessionTime,
      @NonNull TextView tvLeftName, @NonNull TextView tvRightName, @NonNull View vTextBg) {
    this.rootView = rootView;
    this.bgConfessionItem = bgConfessionItem;
    this.clConfession = clConfession;
    this.ivAll = ivAll;
    this.ivConfessionTips = ivConfessionTips;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
    this.rlIvLeft = rlIvLeft;
    this.rlIvRight = rlIvRight;
    this.tvConfessionContent = tvConfessionContent;
    this.tvConfessionTime = tvConfessionTime;
    this.tvLeftName = tvLeftName;
    this.tvRightName = tvRightName;
    this.vTextBg = vTextBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLyLayoutItemConfessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLyLayoutItemConfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects; a requested
    // attach happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.room_ly_layout_item_confession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLyLayoutItemConfessionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids here mix camelCase (bgConfessionItem, vTextBg) and snake_case (cl_confession, iv_left
      // and others). The field names are camelCase either way, but a failure message shows the id
      // as declared, such as id/iv_left for ivLeft.
      id = R.id.bgConfessionItem;
      ImageView bgConfessionItem = ViewBindings.findChildViewById(rootView, id);
      if (bgConfessionItem == null) {
        break missingId;
      }

      id = R.id.cl_confession;
      ConstraintLayout clConfession = ViewBindings.findChildViewById(rootView, id);
      if (clConfession == null) {
        break missingId;
      }

      id = R.id.iv_all;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.iv_confession_tips;
      ImageView ivConfessionTips = ViewBindings.findChildViewById(rootView, id);
      if (ivConfessionTips == null) {
        break missingId;
      }

      id = R.id.iv_left;
      RoundImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      RoundImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // The RoundRelativeLayouts are checked after the RoundImageViews, so if iv_left and
      // rl_iv_left are both absent the message names iv_left.
      id = R.id.rl_iv_left;
      RoundRelativeLayout rlIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlIvLeft == null) {
        break missingId;
      }

      id = R.id.rl_iv_right;
      RoundRelativeLayout rlIvRight = ViewBindings.findChildViewById(rootView, id);
      if (rlIvRight == null) {
        break missingId;
      }

      id = R.id.tv_confession_content;
      TextView tvConfessionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConfessionContent == null) {
        break missingId;
      }

      id = R.id.tv_confession_time;
      TextView tvConfessionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConfessionTime == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.vTextBg;
      // vTextBg is typed as a plain View, so a view of any class carrying this id satisfies the
      // lookup.
      View vTextBg = ViewBindings.findChildViewById(rootView, id);
      if (vTextBg == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after every lookup, so a root of another type throws
      // ClassCastException rather than the missing-view message.
      return new RoomLyLayoutItemConfessionBinding((FrameLayout) rootView, bgConfessionItem,
          clConfession, ivAll, ivConfessionTips, ivLeft, ivRight, ivTop, rlIvLeft, rlIvRight,
          tvConfessionContent, tvConfessionTime, tvLeftName, tvRightName, vTextBg);
    }
    // getResourceName gives the id in package:type/entry form. Only the first missing view is
    // named, even when several of the fourteen are absent, so fixing one may reveal the next on
    // the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
