/*
 * Holds typed references to the views of the fragment_home_wolf_page layout so callers avoid
 * repeated id lookups. The inflate overloads build the view tree from that layout and pass its
 * root to bind. bind looks up each required child by id, wraps the included tab section in its own
 * binding, and hands everything to the private constructor. A binding is created only when every
 * looked-up view exists; otherwise bind throws before any instance is made. The root must itself
 * be a SmartRefreshLayout, because bind casts it rather than searching for it, and it is exposed
 * both through getRoot and as swipeRefresh.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.common.view.SplashExoVideoView;
import com.brarofen.yuewan.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentHomeWolfPageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned through getRoot; it is the same object as
   * swipeRefresh.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout flHomeVideo;

  @NonNull
  public final SplashExoVideoView homeVideoView;

  /**
   * A nested binding rather than a view: the included layout's children are reached through its
   * fields, and the included root through its getRoot.
   */
  @NonNull
  public final IncludeWolfhomeCenterLayoutBinding icTabs;

  @NonNull
  public final ImageView ivAddDiamond;

  @NonNull
  public final RoundImageView ivAvatar;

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
  public final ImageView ivSeasonStar;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recycleHostLiving;

  @NonNull
  public final RelativeLayout rlLoadingRecommend;

  /**
   * Same instance as rootView, because bind takes it by casting the root rather than by searching
   * for an id.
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
  public final View viewDiamond;

  @NonNull
  public final View viewQuickCoin;

  /**
   * Private so that instances come only from bind, which has already null-checked each view; the
   * constructor itself only stores them.
   */
  private FragmentHomeWolfPageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout flHomeVideo,
      @NonNull SplashExoVideoView homeVideoView, @NonNull IncludeWolfhomeCenterLayoutBinding icTabs,
      @NonNull ImageView ivAddDiamond, @NonNull RoundImageView ivAvatar,
      @NonNull ImageView ivDeimonIcon, @NonNull ImageView ivGoldIcon,
      @NonNull GifImageView ivIconRecommend, @NonNull ImageView ivLevel,
      @NonNull ImageView ivRatingIcon, @NonNull ImageView ivSeasonStar, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recycleHostLiving, @NonNull RelativeLayout rlLoadingRecommend,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull TextView tvHotDot,
      @NonNull TextView tvQuickCoin, @NonNull TextView tvQuickDiamond,
      @NonNull TextView tvRatingName, @NonNull TextView tvSeasonRatingCount,
      @NonNull TextView tvUserName, @NonNull View viewDiamond, @NonNull View viewQuickCoin) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.flHomeVideo = flHomeVideo;
    this.homeVideoView = homeVideoView;
    this.icTabs = icTabs;
    this.ivAddDiamond = ivAddDiamond;
    this.ivAvatar = ivAvatar;
    this.ivDeimonIcon = ivDeimonIcon;
    this.ivGoldIcon = ivGoldIcon;
    this.ivIconRecommend = ivIconRecommend;
    this.ivLevel = ivLevel;
    this.ivRatingIcon = ivRatingIcon;
    this.ivSeasonStar = ivSeasonStar;
    this.llTop = llTop;
    this.recycleHostLiving = recycleHostLiving;
    this.rlLoadingRecommend = rlLoadingRecommend;
    this.swipeRefresh = swipeRefresh;
    this.tvHotDot = tvHotDot;
    this.tvQuickCoin = tvQuickCoin;
    this.tvQuickDiamond = tvQuickDiamond;
    this.tvRatingName = tvRatingName;
    this.tvSeasonRatingCount = tvSeasonRatingCount;
    this.tvUserName = tvUserName;
    this.viewDiamond = viewDiamond;
    this.viewQuickCoin = viewQuickCoin;
  }

  /**
   * Typed as SmartRefreshLayout rather than View, so callers can use that class's own methods
   * without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached and gets no layout params
   * generated by a container.
   */
  @NonNull
  public static FragmentHomeWolfPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWolfPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // attachToRoot is false, so the returned view is always the layout's own root rather than the
    // parent, and attaching is done explicitly below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home_wolf_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the root whether or not it was attached, and they search only the root's
    // own subtree.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWolfPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id just searched, so
    // the code after the block can report which view was missing. If several are missing, only the
    // first in this sequence is named.
    missingId: {
      id = R.id.constraintLayout;
      // findChildViewById searches the views below the root, not the root itself, and yields null
      // when the id is absent; the result takes the type of the declared variable.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.flHomeVideo;
      FrameLayout flHomeVideo = ViewBindings.findChildViewById(rootView, id);
      if (flHomeVideo == null) {
        break missingId;
      }

      id = R.id.homeVideoView;
      SplashExoVideoView homeVideoView = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoView == null) {
        break missingId;
      }

      id = R.id.icTabs;
      // Fetched as a plain View because it is the root of an included layout; it must pass the
      // null check before the nested bind is called on it.
      View icTabs = ViewBindings.findChildViewById(rootView, id);
      if (icTabs == null) {
        break missingId;
      }
      // The nested binding does its own lookups inside the included subtree, so those children are
      // resolved now rather than on first access.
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

      id = R.id.ivSeasonStar;
      ImageView ivSeasonStar = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonStar == null) {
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

      // No lookup and no null check here. The root itself carries this id, and findChildViewById
      // would not match it, so the root is reused. The cast throws ClassCastException if the
      // layout's root is another type.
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

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new FragmentHomeWolfPageBinding((SmartRefreshLayout) rootView, constraintLayout,
          flHomeVideo, homeVideoView, binding_icTabs, ivAddDiamond, ivAvatar, ivDeimonIcon,
          ivGoldIcon, ivIconRecommend, ivLevel, ivRatingIcon, ivSeasonStar, llTop, recycleHostLiving,
          rlLoadingRecommend, swipeRefresh, tvHotDot, tvQuickCoin, tvQuickDiamond, tvRatingName,
          tvSeasonRatingCount, tvUserName, viewDiamond, viewQuickCoin);
    }
    // getResourceName turns the numeric id into its package-qualified name, for example
    // <package>:id/tvHotDot, so the message names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no instance ever holds an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
