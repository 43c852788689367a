/*
 * Binds the activity_training_center layout to typed fields. inflate builds the view tree from
 * that layout resource and hands its root to bind. bind looks up each required child by id, in a
 * fixed order, and passes them all to the private constructor. It stops at the first child it
 * cannot find and throws with that view's resource name, so a returned instance never holds a null
 * field. The iv_top child is kept as a nested TopWhiteBinding rather than as a raw view, and the
 * root is cast to RelativeLayout rather than looked up.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

/**
 * A view Binding object can inflate XML layout resources and provide
 * type-safe references to the views within them.
 */
public final class ActivityTrainingCenterBinding implements ViewBinding {

  /**
   * Returned by getRoot; it is the same object as rlAll, because bind derives both from one cast
   * of the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivImageviewLive;

  @NonNull
  public final RoundImageView ivRoundOne;

  @NonNull
  public final RoundImageView ivRoundTwo;

  /**
   * Holds a binding built from the iv_top view rather than the view itself, so the children of
   * that included view are reached through this object.
   */
  @NonNull
  public final TopWhiteBinding ivTop;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlLiveOne;

  @NonNull
  public final RelativeLayout rlLiveThree;

  @NonNull
  public final RelativeLayout rlLiveTwo;

  @NonNull
  public final RelativeLayout rlNovideoList;

  @NonNull
  public final RelativeLayout rlTitalVideo;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvTeacherList;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final SmartRefreshLayout srlTeacherList;

  @NonNull
  public final ScrollView svScrollView;

  @NonNull
  public final TextView tvGotoBuy;

  @NonNull
  public final TextView tvMoreVideo;

  @NonNull
  public final TextView tvNodataHint;

  @NonNull
  public final TextView tvTabOne;

  @NonNull
  public final TextView tvTabTwo;

  @NonNull
  public final TextView tvTitalLiveOne;

  @NonNull
  public final TextView tvTitalLiveTwo;

  @NonNull
  public final TextView tvTitalShengyu;

  @NonNull
  public final TextView tvTitalYuyue;

  @NonNull
  public final TextView tvYuyueHistory;

  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineTwo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores each one.
   */
  private ActivityTrainingCenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivImageviewLive, @NonNull RoundImageView ivRoundOne,
      @NonNull RoundImageView ivRoundTwo, @NonNull TopWhiteBinding ivTop,
      @NonNull ImageView ivVideoIcon, @NonNull RelativeLayout rlAll,
      @NonNull RelativeLayout rlLiveOne, @NonNull RelativeLayout rlLiveThree,
      @NonNull RelativeLayout rlLiveTwo, @NonNull RelativeLayout rlNovideoList,
      @NonNull RelativeLayout rlTitalVideo, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvTeacherList, @NonNull RecyclerView rvVideoList,
      @NonNull SmartRefreshLayout srlTeacherList, @NonNull ScrollView svScrollView,
      @NonNull TextView tvGotoBuy, @NonNull TextView tvMoreVideo, @NonNull TextView tvNodataHint,
      @NonNull TextView tvTabOne, @NonNull TextView tvTabTwo, @NonNull TextView tvTitalLiveOne,
      @NonNull TextView tvTitalLiveTwo, @NonNull TextView tvTitalShengyu,
      @NonNull TextView tvTitalYuyue, @NonNull TextView tvYuyueHistory, @NonNull View viewLineOne,
      @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivImageviewLive = ivImageviewLive;
    this.ivRoundOne = ivRoundOne;
    this.ivRoundTwo = ivRoundTwo;
    this.ivTop = ivTop;
    this.ivVideoIcon = ivVideoIcon;
    this.rlAll = rlAll;
    this.rlLiveOne = rlLiveOne;
    this.rlLiveThree = rlLiveThree;
    this.rlLiveTwo = rlLiveTwo;
    this.rlNovideoList = rlNovideoList;
    this.rlTitalVideo = rlTitalVideo;
    this.rlTop = rlTop;
    this.rvTeacherList = rvTeacherList;
    this.rvVideoList = rvVideoList;
    this.srlTeacherList = srlTeacherList;
    this.svScrollView = svScrollView;
    this.tvGotoBuy = tvGotoBuy;
    this.tvMoreVideo = tvMoreVideo;
    this.tvNodataHint = tvNodataHint;
    this.tvTabOne = tvTabOne;
    this.tvTabTwo = tvTabTwo;
    this.tvTitalLiveOne = tvTitalLiveOne;
    this.tvTitalLiveTwo = tvTitalLiveTwo;
    this.tvTitalShengyu = tvTitalShengyu;
    this.tvTitalYuyue = tvTitalYuyue;
    this.tvYuyueHistory = tvYuyueHistory;
    this.viewLineOne = viewLineOne;
    this.viewLineTwo = viewLineTwo;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers can use the root
   * as a RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, exactly as inflate(inflater, null, false), so the
   * root receives no layout params from a parent.
   */
  @NonNull
  public static ActivityTrainingCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that LayoutInflater returns the layout's own root and never the parent
    // (with attachToRoot true it would return the parent). The parent still lets the inflater
    // build layout params of the parent's type for the root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_training_center, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so a null result that breaks out of this block
    // leaves id holding the id that was not found, and the code after the block can name it. The
    // order of the steps decides which id is reported when several are missing. For example, if
    // both iv_icon and tv_goto_buy are absent, only iv_icon is reported.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_imageview_live;
      ImageView ivImageviewLive = ViewBindings.findChildViewById(rootView, id);
      if (ivImageviewLive == null) {
        break missingId;
      }

      id = R.id.iv_round_one;
      RoundImageView ivRoundOne = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundOne == null) {
        break missingId;
      }

      id = R.id.iv_round_two;
      RoundImageView ivRoundTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundTwo == null) {
        break missingId;
      }

      id = R.id.iv_top;
      // Looked up as a plain View because only the nested binding is stored; a null here breaks
      // out before TopWhiteBinding.bind is reached.
      View ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }
      // The iv_top view becomes the root of the nested binding, and that binding, not the view, is
      // what the constructor receives.
      TopWhiteBinding binding_ivTop = TopWhiteBinding.bind(ivTop);

      id = R.id.iv_video_icon;
      ImageView ivVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      // Taken by casting the root instead of by id lookup, so this step can never take the
      // missing-id path; a root that is not a RelativeLayout fails here with ClassCastException
      // instead.
      RelativeLayout rlAll = (RelativeLayout) rootView;

      id = R.id.rl_live_one;
      RelativeLayout rlLiveOne = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveOne == null) {
        break missingId;
      }

      id = R.id.rl_live_three;
      RelativeLayout rlLiveThree = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveThree == null) {
        break missingId;
      }

      id = R.id.rl_live_two;
      RelativeLayout rlLiveTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveTwo == null) {
        break missingId;
      }

      id = R.id.rl_novideo_list;
      RelativeLayout rlNovideoList = ViewBindings.findChildViewById(rootView, id);
      if (rlNovideoList == null) {
        break missingId;
      }

      id = R.id.rl_tital_video;
      RelativeLayout rlTitalVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlTitalVideo == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_teacher_list;
      RecyclerView rvTeacherList = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacherList == null) {
        break missingId;
      }

      id = R.id.rv_video_list;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.srl_teacher_list;
      // findChildViewById is generic, so the declared local type decides the cast. A view of
      // another class under this id fails with ClassCastException at this assignment rather than
      // returning null.
      SmartRefreshLayout srlTeacherList = ViewBindings.findChildViewById(rootView, id);
      if (srlTeacherList == null) {
        break missingId;
      }

      id = R.id.sv_scroll_view;
      ScrollView svScrollView = ViewBindings.findChildViewById(rootView, id);
      if (svScrollView == null) {
        break missingId;
      }

      id = R.id.tv_goto_buy;
      TextView tvGotoBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBuy == null) {
        break missingId;
      }

      id = R.id.tv_more_video;
      TextView tvMoreVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreVideo == null) {
        break missingId;
      }

      id = R.id.tv_nodata_hint;
      TextView tvNodataHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNodataHint == null) {
        break missingId;
      }

      id = R.id.tv_tab_one;
      TextView tvTabOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTabOne == null) {
        break missingId;
      }

      id = R.id.tv_tab_two;
      TextView tvTabTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTwo == null) {
        break missingId;
      }

      id = R.id.tv_tital_live_one;
      TextView tvTitalLiveOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalLiveOne == null) {
        break missingId;
      }

      id = R.id.tv_tital_live_two;
      TextView tvTitalLiveTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalLiveTwo == null) {
        break missingId;
      }

      id = R.id.tv_tital_shengyu;
      TextView tvTitalShengyu = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalShengyu == null) {
        break missingId;
      }

      id = R.id.tv_tital_yuyue;
      TextView tvTitalYuyue = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalYuyue == null) {
        break missingId;
      }

      id = R.id.tv_yuyue_history;
      TextView tvYuyueHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvYuyueHistory == null) {
        break missingId;
      }

      id = R.id.view_line_one;
      View viewLineOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOne == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null. rootView is cast
      // again for the private root field, which gives the same object as rlAll.
      return new ActivityTrainingCenterBinding((RelativeLayout) rootView, ivIcon, ivImageviewLive,
          ivRoundOne, ivRoundTwo, binding_ivTop, ivVideoIcon, rlAll, rlLiveOne, rlLiveThree,
          rlLiveTwo, rlNovideoList, rlTitalVideo, rlTop, rvTeacherList, rvVideoList,
          srlTeacherList, svScrollView, tvGotoBuy, tvMoreVideo, tvNodataHint, tvTabOne, tvTabTwo,
          tvTitalLiveOne, tvTitalLiveTwo, tvTitalShengyu, tvTitalYuyue, tvYuyueHistory, viewLineOne,
          viewLineTwo);
    }
    // Reached only through a break, with id still holding the missing child's id; getResourceName
    // turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
