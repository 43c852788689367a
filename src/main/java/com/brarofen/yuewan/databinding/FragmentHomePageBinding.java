/*
 * Holds typed references to every view of the fragment_home_page layout, so callers can reach each
 * one without repeating id lookups. Callers get an instance from inflate, which inflates the
 * layout and passes its root to bind, or they call bind directly on a root that is already
 * inflated. bind finds each required view under the root in a fixed order and hands them all to
 * the private constructor, so a finished instance has every field set. The root must be a
 * SmartRefreshLayout and also serves as the swipeRefresh field, while the included tab section is
 * exposed as its own nested binding.
 */
package com.brarofen.yuewan.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.common.view.SplashExoVideoView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.HomeLeftBtnLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Instances never change: each field is final, set once in the constructor, and points at a view
 * inside the single hierarchy returned by getRoot.
 */
public final class FragmentHomePageBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy; bind casts the passed view to SmartRefreshLayout, so this is
   * the same object as swipeRefresh.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomParent;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout flVideoBg;

  /**
   * Not a View but the binding of the included section. IncludeWolfhomeCenterLayoutBinding.bind
   * builds it from the view found under R.id.icTabs, and that section's views are reached through
   * this object.
   */
  @NonNull
  public final IncludeWolfhomeCenterLayoutBinding icTabs;

  @NonNull
  public final ImageView ivAddDiamond;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SVGAImageView ivBgRale;

  @NonNull
  public final ImageView ivDeimonIcon;

  @NonNull
  public final ImageView ivFiveEntryTag;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivFourEntryTag;

  @NonNull
  public final SVGAImageView ivGameEntryFive;

  @NonNull
  public final SVGAImageView ivGameEntryFour;

  @NonNull
  public final SVGAImageView ivGameEntryOne;

  @NonNull
  public final SVGAImageView ivGameEntryThree;

  @NonNull
  public final SVGAImageView ivGameEntryTwo;

  @NonNull
  public final SVGAImageView ivGameWanFa;

  @NonNull
  public final ImageView ivGoldIcon;

  /**
   * Looked up by R.id.iv_icon_recommend, the only id in this layout that is not spelled like its
   * camelCase field name.
   */
  @NonNull
  public final GifImageView ivIconRecommend;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivOneEntryTag;

  @NonNull
  public final ImageView ivRatingIcon;

  @NonNull
  public final ImageView ivSeasonStar;

  @NonNull
  public final ImageView ivThreeEntryTag;

  @NonNull
  public final ImageView ivTwoEntryTag;

  @NonNull
  public final ImageView ivVideoBgCover;

  /**
   * Typed as the app's own HomeLeftBtnLayout, so the view under R.id.llLeftBtn must be that class
   * or a subclass.
   */
  @NonNull
  public final HomeLeftBtnLayout llLeftBtn;

  @NonNull
  public final LinearLayout llRightBtn;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlLoadingRecommend;

  /**
   * Never searched for by id: bind stores the root view itself here, so swipeRefresh and getRoot()
   * are the same instance.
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
  public final TextView tvSeasonRatingCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final SplashExoVideoView videoBg;

  @NonNull
  public final View viewDiamond;

  @NonNull
  public final View viewQuickCoin;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor only stores them.
   */
  private FragmentHomePageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout clBottomParent, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout flVideoBg, @NonNull IncludeWolfhomeCenterLayoutBinding icTabs,
      @NonNull ImageView ivAddDiamond, @NonNull RoundImageView ivAvatar, @NonNull ImageView ivBg,
      @NonNull SVGAImageView ivBgRale, @NonNull ImageView ivDeimonIcon,
      @NonNull ImageView ivFiveEntryTag, @NonNull ImageView ivFollow,
      @NonNull ImageView ivFourEntryTag, @NonNull SVGAImageView ivGameEntryFive,
      @NonNull SVGAImageView ivGameEntryFour, @NonNull SVGAImageView ivGameEntryOne,
      @NonNull SVGAImageView ivGameEntryThree, @NonNull SVGAImageView ivGameEntryTwo,
      @NonNull SVGAImageView ivGameWanFa, @NonNull ImageView ivGoldIcon,
      @NonNull GifImageView ivIconRecommend, @NonNull ImageView ivLevel, @NonNull ImageView ivMore,
      @NonNull ImageView ivOneEntryTag, @NonNull ImageView ivRatingIcon,
      @NonNull ImageView ivSeasonStar, @NonNull ImageView ivThreeEntryTag,
      @NonNull ImageView ivTwoEntryTag, @NonNull ImageView ivVideoBgCover,
      @NonNull HomeLeftBtnLayout llLeftBtn, @NonNull LinearLayout llRightBtn,
      @NonNull LinearLayout llTop, @NonNull RelativeLayout rlLoadingRecommend,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull TextView tvHotDot,
      @NonNull TextView tvQuickCoin, @NonNull TextView tvQuickDiamond,
      @NonNull TextView tvRatingName, @NonNull TextView tvSeasonRatingCount,
      @NonNull TextView tvUserName, @NonNull SplashExoVideoView videoBg,
      @NonNull View viewDiamond, @NonNull View viewQuickCoin) {
    this.rootView = rootView;
    this.clBottomParent = clBottomParent;
    this.constraintLayout = constraintLayout;
    this.flVideoBg = flVideoBg;
    this.icTabs = icTabs;
    this.ivAddDiamond = ivAddDiamond;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivBgRale = ivBgRale;
    this.ivDeimonIcon = ivDeimonIcon;
    this.ivFiveEntryTag = ivFiveEntryTag;
    this.ivFollow = ivFollow;
    this.ivFourEntryTag = ivFourEntryTag;
    this.ivGameEntryFive = ivGameEntryFive;
    this.ivGameEntryFour = ivGameEntryFour;
    this.ivGameEntryOne = ivGameEntryOne;
    this.ivGameEntryThree = ivGameEntryThree;
    this.ivGameEntryTwo = ivGameEntryTwo;
    this.ivGameWanFa = ivGameWanFa;
    this.ivGoldIcon = ivGoldIcon;
    this.ivIconRecommend = ivIconRecommend;
    this.ivLevel = ivLevel;
    this.ivMore = ivMore;
    this.ivOneEntryTag = ivOneEntryTag;
    this.ivRatingIcon = ivRatingIcon;
    this.ivSeasonStar = ivSeasonStar;
    this.ivThreeEntryTag = ivThreeEntryTag;
    this.ivTwoEntryTag = ivTwoEntryTag;
    this.ivVideoBgCover = ivVideoBgCover;
    this.llLeftBtn = llLeftBtn;
    this.llRightBtn = llRightBtn;
    this.llTop = llTop;
    this.rlLoadingRecommend = rlLoadingRecommend;
    this.swipeRefresh = swipeRefresh;
    this.tvHotDot = tvHotDot;
    this.tvQuickCoin = tvQuickCoin;
    this.tvQuickDiamond = tvQuickDiamond;
    this.tvRatingName = tvRatingName;
    this.tvSeasonRatingCount = tvSeasonRatingCount;
    this.tvUserName = tvUserName;
    this.videoBg = videoBg;
    this.viewDiamond = viewDiamond;
    this.viewQuickCoin = viewQuickCoin;
  }

  /**
   * Declared with the narrower SmartRefreshLayout return type, so callers need no cast to use the
   * refresh layout.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false so that inflate returns the layout root rather
    // than parent; a parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; passing true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    // Views are found only after any attaching, so if an id is missing the exception is thrown
    // while the root is already added to parent.
    return bind(root);
  }

  /**
   * Throws on the first required view that is absent, so rootView must be the root of
   * fragment_home_page or another hierarchy whose top is a SmartRefreshLayout holding all these
   * ids.
   */
  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so after any break, id still names the view that
    // was not found. The block can only be left by a break, because its last statement returns.
    missingId: {
      id = R.id.clBottomParent;
      // findChildViewById searches rootView's descendants and returns null instead of throwing
      // when nothing has the id. Its generic result is cast at assignment, so a view with the
      // right id but the wrong class throws ClassCastException rather than breaking.
      ConstraintLayout clBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (clBottomParent == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.flVideoBg;
      FrameLayout flVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (flVideoBg == null) {
        break missingId;
      }

      id = R.id.icTabs;
      View icTabs = ViewBindings.findChildViewById(rootView, id);
      if (icTabs == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped; only the wrapper reaches the
      // constructor.
      IncludeWolfhomeCenterLayoutBinding binding_icTabs = IncludeWolfhomeCenterLayoutBinding.bind(icTabs);

      id = R.id.ivAddDiamond;
      ImageView ivAddDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDiamond == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgRale;
      SVGAImageView ivBgRale = ViewBindings.findChildViewById(rootView, id);
      if (ivBgRale == null) {
        break missingId;
      }

      id = R.id.ivDeimonIcon;
      ImageView ivDeimonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeimonIcon == null) {
        break missingId;
      }

      id = R.id.ivFiveEntryTag;
      ImageView ivFiveEntryTag = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveEntryTag == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivFourEntryTag;
      ImageView ivFourEntryTag = ViewBindings.findChildViewById(rootView, id);
      if (ivFourEntryTag == null) {
        break missingId;
      }

      id = R.id.ivGameEntryFive;
      SVGAImageView ivGameEntryFive = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryFive == null) {
        break missingId;
      }

      id = R.id.ivGameEntryFour;
      SVGAImageView ivGameEntryFour = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryFour == null) {
        break missingId;
      }

      id = R.id.ivGameEntryOne;
      SVGAImageView ivGameEntryOne = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryOne == null) {
        break missingId;
      }

      id = R.id.ivGameEntryThree;
      SVGAImageView ivGameEntryThree = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryThree == null) {
        break missingId;
      }

      id = R.id.ivGameEntryTwo;
      SVGAImageView ivGameEntryTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryTwo == null) {
        break missingId;
      }

      id = R.id.ivGameWanFa;
      SVGAImageView ivGameWanFa = ViewBindings.findChildViewById(rootView, id);
      if (ivGameWanFa == null) {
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

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivOneEntryTag;
      ImageView ivOneEntryTag = ViewBindings.findChildViewById(rootView, id);
      if (ivOneEntryTag == null) {
        break missingId;
      }

      id = R.id.ivRatingIcon;
      ImageView ivRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingIcon == null) {
        break missingId;
      }

      id = R.id.ivSeasonStar;
      ImageView ivSeasonStar = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonStar == null) {
        break missingId;
      }

      id = R.id.ivThreeEntryTag;
      ImageView ivThreeEntryTag = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeEntryTag == null) {
        break missingId;
      }

      id = R.id.ivTwoEntryTag;
      ImageView ivTwoEntryTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoEntryTag == null) {
        break missingId;
      }

      id = R.id.ivVideoBgCover;
      ImageView ivVideoBgCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBgCover == null) {
        break missingId;
      }

      id = R.id.llLeftBtn;
      HomeLeftBtnLayout llLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (llLeftBtn == null) {
        break missingId;
      }

      id = R.id.llRightBtn;
      LinearLayout llRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (llRightBtn == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rlLoadingRecommend;
      RelativeLayout rlLoadingRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingRecommend == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. A root that is not a SmartRefreshLayout
      // therefore fails with ClassCastException, but only after every earlier lookup has
      // succeeded.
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

      id = R.id.tvSeasonRatingCount;
      TextView tvSeasonRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonRatingCount == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.videoBg;
      SplashExoVideoView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.viewDiamond;
      View viewDiamond = ViewBindings.findChildViewById(rootView, id);
      if (viewDiamond == null) {
        break missingId;
      }

      id = R.id.viewQuickCoin;
      View viewQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (viewQuickCoin == null) {
        break missingId;
      }

      // Reached only when all 41 id lookups succeeded. The root is cast again for the private
      // rootView field, which ends up as the same object as swipeRefresh.
      return new FragmentHomePageBinding((SmartRefreshLayout) rootView, clBottomParent,
          constraintLayout, flVideoBg, binding_icTabs, ivAddDiamond, ivAvatar, ivBg, ivBgRale,
          ivDeimonIcon, ivFiveEntryTag, ivFollow, ivFourEntryTag, ivGameEntryFive, ivGameEntryFour,
          ivGameEntryOne, ivGameEntryThree, ivGameEntryTwo, ivGameWanFa, ivGoldIcon,
          ivIconRecommend, ivLevel, ivMore, ivOneEntryTag, ivRatingIcon, ivSeasonStar,
          ivThreeEntryTag, ivTwoEntryTag, ivVideoBgCover, llLeftBtn, llRightBtn, llTop,
          rlLoadingRecommend, swipeRefresh, tvHotDot, tvQuickCoin, tvQuickDiamond, tvRatingName,
          tvSeasonRatingCount, tvUserName, videoBg, viewDiamond, viewQuickCoin);
    }
    // getResourceName turns the int id into its full resource name, for example one ending in
    // id/ivLevel when ivLevel was absent, so the message names the layout entry instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
