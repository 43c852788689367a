/*
 * Binds the home page fragment layout, whose root is a SmartRefreshLayout, and exposes twenty-one
 * of its descendant views plus the root itself under a second field. One of these is an included
 * layout held as its own binding. inflate builds the tree and passes its root to bind. bind
 * resolves each child by ID in a fixed order, then hands them all to the private constructor. The
 * first lookup that returns null stops the process, and a NullPointerException names that ID, so
 * no partially filled instance ever exists.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentHomeWolfEijiPageBinding implements ViewBinding {
  /**
   * rootView and swipeRefresh refer to the same SmartRefreshLayout object, because bind supplies
   * the root for both.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Holds the binding of an included layout rather than its view; its children are reached through
   * this object.
   */
  @NonNull
  public final IncludeWolfhomeCenterEijiLayoutBinding icTabs;

  @NonNull
  public final ImageView ivAddDiamond;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivBackWolf;

  @NonNull
  public final ImageView ivDeimonIcon;

  @NonNull
  public final ImageView ivGoldIcon;

  @NonNull
  public final GifImageView ivIconRecommend;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivRatingIcon;

  @NonNull
  public final SVGAImageView ivSvTest;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recycleHostLiving;

  @NonNull
  public final RelativeLayout rlLoadingRecommend;

  /**
   * Not found by ID: this is the root view itself, so it can never be reported as missing.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvHotDot;

  @NonNull
  public final TextView tvQuickCoin;

  @NonNull
  public final TextView tvQuickDiamond;

  @NonNull
  public final TextView tvRatingName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewDiamond;

  @NonNull
  public final View viewQuickCoin;

  /**
   * Parameter order must match the argument list in bind exactly. Many neighbouring parameters
   * share a type (ImageView, TextView, View), so a swapped pair would still compile and bind the
   * wrong view.
   */
  private FragmentHomeWolfEijiPageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull IncludeWolfhomeCenterEijiLayoutBinding icTabs,
      @NonNull ImageView ivAddDiamond, @NonNull RoundImageView ivAvatar,
      @NonNull ImageView ivBackWolf, @NonNull ImageView ivDeimonIcon, @NonNull ImageView ivGoldIcon,
      @NonNull GifImageView ivIconRecommend, @NonNull ImageView ivLevel,
      @NonNull ImageView ivRatingIcon, @NonNull SVGAImageView ivSvTest, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recycleHostLiving, @NonNull RelativeLayout rlLoadingRecommend,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull TextView tvHotDot,
      @NonNull TextView tvQuickCoin, @NonNull TextView tvQuickDiamond,
      @NonNull TextView tvRatingName, @NonNull TextView tvUserName, @NonNull View viewDiamond,
      @NonNull View viewQuickCoin) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.icTabs = icTabs;
    this.ivAddDiamond = ivAddDiamond;
    this.ivAvatar = ivAvatar;
    this.ivBackWolf = ivBackWolf;
    this.ivDeimonIcon = ivDeimonIcon;
    this.ivGoldIcon = ivGoldIcon;
    this.ivIconRecommend = ivIconRecommend;
    this.ivLevel = ivLevel;
    this.ivRatingIcon = ivRatingIcon;
    this.ivSvTest = ivSvTest;
    this.llTop = llTop;
    this.recycleHostLiving = recycleHostLiving;
    this.rlLoadingRecommend = rlLoadingRecommend;
    this.swipeRefresh = swipeRefresh;
    this.tvHotDot = tvHotDot;
    this.tvQuickCoin = tvQuickCoin;
    this.tvQuickDiamond = tvQuickDiamond;
    this.tvRatingName = tvRatingName;
    this.tvUserName = tvUserName;
    this.viewDiamond = viewDiamond;
    this.viewQuickCoin = viewQuickCoin;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWolfEijiPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWolfEijiPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_wolf_eiji_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWolfEijiPageBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so the message after the block can name
    // whichever one failed.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.icTabs;
      // The include is found as a plain View first and bound only afterwards, so a missing include
      // is reported by its own ID before anything inside it is examined.
      View icTabs = ViewBindings.findChildViewById(rootView, id);
      if (icTabs == null) {
        break missingId;
      }
      IncludeWolfhomeCenterEijiLayoutBinding binding_icTabs = IncludeWolfhomeCenterEijiLayoutBinding.bind(icTabs);

      id = R.id.ivAddDiamond;
      ImageView ivAddDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDiamond == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // findChildViewById returns whatever type the variable asks for; if the view at this ID has
      // a different class, the implicit cast throws ClassCastException here rather than yielding
      // null.
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back_wolf;
      ImageView ivBackWolf = ViewBindings.findChildViewById(rootView, id);
      if (ivBackWolf == null) {
        break missingId;
      }

      id = R.id.ivDeimonIcon;
      ImageView ivDeimonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeimonIcon == null) {
        break missingId;
      }

      id = R.id.ivGoldIcon;
      ImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_recommend;
      GifImageView ivIconRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRecommend == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivRatingIcon;
      ImageView ivRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingIcon == null) {
        break missingId;
      }

      id = R.id.ivSvTest;
      SVGAImageView ivSvTest = ViewBindings.findChildViewById(rootView, id);
      if (ivSvTest == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recycleHostLiving;
      RecyclerView recycleHostLiving = ViewBindings.findChildViewById(rootView, id);
      if (recycleHostLiving == null) {
        break missingId;
      }

      id = R.id.rlLoadingRecommend;
      RelativeLayout rlLoadingRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingRecommend == null) {
        break missingId;
      }

      // The root is reused instead of a lookup, and id is left unchanged, so this step cannot
      // break out of the block.
      SmartRefreshLayout swipeRefresh = (SmartRefreshLayout) rootView;

      id = R.id.tvHotDot;
      TextView tvHotDot = ViewBindings.findChildViewById(rootView, id);
      if (tvHotDot == null) {
        break missingId;
      }

      id = R.id.tvQuickCoin;
      TextView tvQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickCoin == null) {
        break missingId;
      }

      id = R.id.tvQuickDiamond;
      TextView tvQuickDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickDiamond == null) {
        break missingId;
      }

      id = R.id.tvRatingName;
      TextView tvRatingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewDiamond;
      // viewDiamond and viewQuickCoin are typed as plain View, so any view class placed at these
      // IDs satisfies them.
      View viewDiamond = ViewBindings.findChildViewById(rootView, id);
      if (viewDiamond == null) {
        break missingId;
      }

      id = R.id.viewQuickCoin;
      View viewQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (viewQuickCoin == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root is cast to SmartRefreshLayout again for
      // the rootView field, which is the same object already passed as swipeRefresh.
      return new FragmentHomeWolfEijiPageBinding((SmartRefreshLayout) rootView, constraintLayout,
          binding_icTabs, ivAddDiamond, ivAvatar, ivBackWolf, ivDeimonIcon, ivGoldIcon,
          ivIconRecommend, ivLevel, ivRatingIcon, ivSvTest, llTop, recycleHostLiving,
          rlLoadingRecommend, swipeRefresh, tvHotDot, tvQuickCoin, tvQuickDiamond, tvRatingName,
          tvUserName, viewDiamond, viewQuickCoin);
    }
    // Reached only by a break. For example, if tvHotDot is absent, id still holds R.id.tvHotDot,
    // and the message names it even though later views were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
