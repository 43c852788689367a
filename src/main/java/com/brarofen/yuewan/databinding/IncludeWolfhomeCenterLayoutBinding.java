package com.brarofen.yuewan.databinding;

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
import com.brarofen.chatroom.views.StrokeTextView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.HomeLeftBtnLayout;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * View binding for R.layout.include_wolfhome_center_layout.
 */
public final class IncludeWolfhomeCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOneStyleLayout;

  @NonNull
  public final ConstraintLayout clTwoStyleLayout;

  @NonNull
  public final ConstraintLayout clThreeStyleLayout;

  @NonNull
  public final FrameLayout flTabHotGame;

  @NonNull
  public final ImageView ivTabHotGame;

  @NonNull
  public final TextView tvTabHotGameUnread;

  @NonNull
  public final SVGAImageView ivTabFollow;

  @NonNull
  public final ImageView ivTopLeftIcon;

  @NonNull
  public final ImageView ivTopLeftLastTab;

  @NonNull
  public final ImageView ivTopRightIcon;

  @NonNull
  public final ImageView ivTopQuickLeft;

  @NonNull
  public final ImageView ivTopQuickRight;

  @NonNull
  public final ImageView ivBottomQuickLeft;

  @NonNull
  public final ImageView ivBottomQuickCenter;

  @NonNull
  public final ImageView ivBottomQuickRight;

  @NonNull
  public final HomeLeftBtnLayout llLeftBtn;

  @NonNull
  public final LinearLayout llRightBtn;

  @NonNull
  public final TextView tvTopLeftName;

  @NonNull
  public final TextView tvTopLeftNum;

  @NonNull
  public final TextView tvTopRightName;

  @NonNull
  public final TextView tvTopRightNum;

  @NonNull
  public final StrokeTextView tvBottomLeftName;

  @NonNull
  public final TextView tvBottomLeftNum;

  @NonNull
  public final StrokeTextView tvBottomCenterName;

  @NonNull
  public final TextView tvBottomCenterNum;

  @NonNull
  public final StrokeTextView tvBottomRightName;

  @NonNull
  public final TextView tvBottomRightNum;

  @NonNull
  public final TextView tvQuickLeft;

  @NonNull
  public final TextView tvQuickCenter;

  @NonNull
  public final TextView tvQuickRight;

  private IncludeWolfhomeCenterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clOneStyleLayout, @NonNull ConstraintLayout clTwoStyleLayout, @NonNull ConstraintLayout clThreeStyleLayout, @NonNull FrameLayout flTabHotGame, @NonNull ImageView ivTabHotGame, @NonNull TextView tvTabHotGameUnread, @NonNull SVGAImageView ivTabFollow, @NonNull ImageView ivTopLeftIcon, @NonNull ImageView ivTopLeftLastTab, @NonNull ImageView ivTopRightIcon, @NonNull ImageView ivTopQuickLeft, @NonNull ImageView ivTopQuickRight, @NonNull ImageView ivBottomQuickLeft, @NonNull ImageView ivBottomQuickCenter, @NonNull ImageView ivBottomQuickRight, @NonNull HomeLeftBtnLayout llLeftBtn, @NonNull LinearLayout llRightBtn, @NonNull TextView tvTopLeftName, @NonNull TextView tvTopLeftNum, @NonNull TextView tvTopRightName, @NonNull TextView tvTopRightNum, @NonNull StrokeTextView tvBottomLeftName, @NonNull TextView tvBottomLeftNum, @NonNull StrokeTextView tvBottomCenterName, @NonNull TextView tvBottomCenterNum, @NonNull StrokeTextView tvBottomRightName, @NonNull TextView tvBottomRightNum, @NonNull TextView tvQuickLeft, @NonNull TextView tvQuickCenter, @NonNull TextView tvQuickRight) {
    this.rootView = rootView;
    this.clOneStyleLayout = clOneStyleLayout;
    this.clTwoStyleLayout = clTwoStyleLayout;
    this.clThreeStyleLayout = clThreeStyleLayout;
    this.flTabHotGame = flTabHotGame;
    this.ivTabHotGame = ivTabHotGame;
    this.tvTabHotGameUnread = tvTabHotGameUnread;
    this.ivTabFollow = ivTabFollow;
    this.ivTopLeftIcon = ivTopLeftIcon;
    this.ivTopLeftLastTab = ivTopLeftLastTab;
    this.ivTopRightIcon = ivTopRightIcon;
    this.ivTopQuickLeft = ivTopQuickLeft;
    this.ivTopQuickRight = ivTopQuickRight;
    this.ivBottomQuickLeft = ivBottomQuickLeft;
    this.ivBottomQuickCenter = ivBottomQuickCenter;
    this.ivBottomQuickRight = ivBottomQuickRight;
    this.llLeftBtn = llLeftBtn;
    this.llRightBtn = llRightBtn;
    this.tvTopLeftName = tvTopLeftName;
    this.tvTopLeftNum = tvTopLeftNum;
    this.tvTopRightName = tvTopRightName;
    this.tvTopRightNum = tvTopRightNum;
    this.tvBottomLeftName = tvBottomLeftName;
    this.tvBottomLeftNum = tvBottomLeftNum;
    this.tvBottomCenterName = tvBottomCenterName;
    this.tvBottomCenterNum = tvBottomCenterNum;
    this.tvBottomRightName = tvBottomRightName;
    this.tvBottomRightNum = tvBottomRightNum;
    this.tvQuickLeft = tvQuickLeft;
    this.tvQuickCenter = tvQuickCenter;
    this.tvQuickRight = tvQuickRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWolfhomeCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWolfhomeCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_wolfhome_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWolfhomeCenterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_one_style_layout;
      ConstraintLayout clOneStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clOneStyleLayout == null) {
        break missingId;
      }

      id = R.id.cl_two_style_layout;
      ConstraintLayout clTwoStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTwoStyleLayout == null) {
        break missingId;
      }

      id = R.id.cl_three_style_layout;
      ConstraintLayout clThreeStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clThreeStyleLayout == null) {
        break missingId;
      }

      id = R.id.fl_tab_hot_game;
      FrameLayout flTabHotGame = ViewBindings.findChildViewById(rootView, id);
      if (flTabHotGame == null) {
        break missingId;
      }

      id = R.id.iv_tab_hot_game;
      ImageView ivTabHotGame = ViewBindings.findChildViewById(rootView, id);
      if (ivTabHotGame == null) {
        break missingId;
      }

      id = R.id.tv_tab_hot_game_unread;
      TextView tvTabHotGameUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHotGameUnread == null) {
        break missingId;
      }

      id = R.id.iv_tab_follow;
      SVGAImageView ivTabFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivTabFollow == null) {
        break missingId;
      }

      id = R.id.iv_top_left_icon;
      ImageView ivTopLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_left_last_tab;
      ImageView ivTopLeftLastTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLeftLastTab == null) {
        break missingId;
      }

      id = R.id.iv_top_right_icon;
      ImageView ivTopRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_quick_left;
      ImageView ivTopQuickLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopQuickLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_quick_right;
      ImageView ivTopQuickRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopQuickRight == null) {
        break missingId;
      }

      id = R.id.iv_bottom_quick_left;
      ImageView ivBottomQuickLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomQuickLeft == null) {
        break missingId;
      }

      id = R.id.iv_bottom_quick_center;
      ImageView ivBottomQuickCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomQuickCenter == null) {
        break missingId;
      }

      id = R.id.iv_bottom_quick_right;
      ImageView ivBottomQuickRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomQuickRight == null) {
        break missingId;
      }

      id = R.id.ll_left_btn;
      HomeLeftBtnLayout llLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (llLeftBtn == null) {
        break missingId;
      }

      id = R.id.ll_right_btn;
      LinearLayout llRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (llRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_top_left_name;
      TextView tvTopLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeftName == null) {
        break missingId;
      }

      id = R.id.tv_top_left_num;
      TextView tvTopLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeftNum == null) {
        break missingId;
      }

      id = R.id.tv_top_right_name;
      TextView tvTopRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightName == null) {
        break missingId;
      }

      id = R.id.tv_top_right_num;
      TextView tvTopRightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightNum == null) {
        break missingId;
      }

      id = R.id.tv_bottom_left_name;
      StrokeTextView tvBottomLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLeftName == null) {
        break missingId;
      }

      id = R.id.tv_bottom_left_num;
      TextView tvBottomLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLeftNum == null) {
        break missingId;
      }

      id = R.id.tv_bottom_center_name;
      StrokeTextView tvBottomCenterName = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCenterName == null) {
        break missingId;
      }

      id = R.id.tv_bottom_center_num;
      TextView tvBottomCenterNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCenterNum == null) {
        break missingId;
      }

      id = R.id.tv_bottom_right_name;
      StrokeTextView tvBottomRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRightName == null) {
        break missingId;
      }

      id = R.id.tv_bottom_right_num;
      TextView tvBottomRightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRightNum == null) {
        break missingId;
      }

      id = R.id.tv_quick_left;
      TextView tvQuickLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLeft == null) {
        break missingId;
      }

      id = R.id.tv_quick_center;
      TextView tvQuickCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickCenter == null) {
        break missingId;
      }

      id = R.id.tv_quick_right;
      TextView tvQuickRight = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickRight == null) {
        break missingId;
      }

      return new IncludeWolfhomeCenterLayoutBinding((ConstraintLayout) rootView, clOneStyleLayout, clTwoStyleLayout, clThreeStyleLayout, flTabHotGame, ivTabHotGame, tvTabHotGameUnread, ivTabFollow, ivTopLeftIcon, ivTopLeftLastTab, ivTopRightIcon, ivTopQuickLeft, ivTopQuickRight, ivBottomQuickLeft, ivBottomQuickCenter, ivBottomQuickRight, llLeftBtn, llRightBtn, tvTopLeftName, tvTopLeftNum, tvTopRightName, tvTopRightNum, tvBottomLeftName, tvBottomLeftNum, tvBottomCenterName, tvBottomCenterNum, tvBottomRightName, tvBottomRightNum, tvQuickLeft, tvQuickCenter, tvQuickRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
