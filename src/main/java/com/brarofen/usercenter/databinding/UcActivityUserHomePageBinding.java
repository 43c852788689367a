/*
 * Binds the views of the uc_activity_user_home_page layout, whose root is a RelativeLayout, to
 * typed fields so callers need no findViewById calls. Both inflate methods inflate that layout and
 * pass the resulting root to bind. bind looks up each required child by id, wraps the two included
 * layouts in their own binding objects, and hands everything to the private constructor. A binding
 * exists only when every required view was found; otherwise bind throws before any object is
 * created. The fields are final and set once, so the binding holds the same views for as long as
 * the caller keeps it.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.usercenter.R;

public final class UcActivityUserHomePageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final View fakeStatusBar;

  /**
   * Nested binding for the included upload layout; the views inside that include are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final UcLayoutUploadDynamicBinding includeDynamicUpload;

  /**
   * Nested binding built in bind from the includeUserInfo view, on the same scheme as
   * includeDynamicUpload.
   */
  @NonNull
  public final UcUserHomeInfoBinding includeUserInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBottomBtn;

  /**
   * Filled from the ll_svga id, not from the id named llSvga.
   */
  @NonNull
  public final RelativeLayout llSvga;

  /**
   * Filled from the llSvga id, so the two svga fields do not match their id names one to one;
   * check bind before renaming either id or field.
   */
  @NonNull
  public final RelativeLayout llSvga1;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final RelativeLayout rlToolbarInner;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarUserName;

  @NonNull
  public final RoundTextView tvBtnChat;

  @NonNull
  public final RoundTextView tvBtnFollow;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPagerIndicator vpIndicator;

  @NonNull
  public final ViewPager vpUserPreview;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed the null checks there.
   */
  private UcActivityUserHomePageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull View fakeStatusBar, @NonNull UcLayoutUploadDynamicBinding includeDynamicUpload,
      @NonNull UcUserHomeInfoBinding includeUserInfo, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull LinearLayout llBottomBtn, @NonNull RelativeLayout llSvga,
      @NonNull RelativeLayout llSvga1, @NonNull MaterialHeader materialHeader,
      @NonNull NestedScrollView nestScrollView, @NonNull RelativeLayout rlToolbarInner,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull SlidingTabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarUserName, @NonNull RoundTextView tvBtnChat,
      @NonNull RoundTextView tvBtnFollow, @NonNull ViewPager viewPager,
      @NonNull ViewPagerIndicator vpIndicator, @NonNull ViewPager vpUserPreview) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.includeDynamicUpload = includeDynamicUpload;
    this.includeUserInfo = includeUserInfo;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llBottomBtn = llBottomBtn;
    this.llSvga = llSvga;
    this.llSvga1 = llSvga1;
    this.materialHeader = materialHeader;
    this.nestScrollView = nestScrollView;
    this.rlToolbarInner = rlToolbarInner;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarUserName = toolbarUserName;
    this.tvBtnChat = tvBtnChat;
    this.tvBtnFollow = tvBtnFollow;
    this.viewPager = viewPager;
    this.vpIndicator = vpIndicator;
    this.vpUserPreview = vpUserPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed from View to RelativeLayout, which the ViewBinding override
    // permits, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static UcActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and the caller must add it to a
    // hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is still
    // passed so the root receives layout params from that parent type, and attachment happens in
    // the next step instead.
    View root = inflater.inflate(R.layout.uc_activity_user_home_page, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly;
      // the root goes after the parent's existing children.
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static UcActivityUserHomePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it; only a
    // pass where every view is found reaches the return inside.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.includeDynamicUpload;
      View includeDynamicUpload = ViewBindings.findChildViewById(rootView, id);
      if (includeDynamicUpload == null) {
        break missingId;
      }
      // The include root found above is passed to the nested binding's bind, which resolves the
      // views inside that included layout.
      UcLayoutUploadDynamicBinding binding_includeDynamicUpload = UcLayoutUploadDynamicBinding.bind(includeDynamicUpload);

      id = R.id.includeUserInfo;
      View includeUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeUserInfo == null) {
        break missingId;
      }
      UcUserHomeInfoBinding binding_includeUserInfo = UcUserHomeInfoBinding.bind(includeUserInfo);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llBottomBtn;
      LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      // ll_svga and llSvga are distinct ids; this one is stored in the local rlSvga and ends up in
      // the llSvga field.
      id = R.id.ll_svga;
      RelativeLayout rlSvga = ViewBindings.findChildViewById(rootView, id);
      if (rlSvga == null) {
        break missingId;
      }

      id = R.id.llSvga;
      RelativeLayout llSvga1 = ViewBindings.findChildViewById(rootView, id);
      if (llSvga1 == null) {
        break missingId;
      }

      id = R.id.materialHeader;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.rlToolbarInner;
      RelativeLayout rlToolbarInner = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarInner == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarUserName;
      TextView toolbarUserName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUserName == null) {
        break missingId;
      }

      id = R.id.tvBtnChat;
      RoundTextView tvBtnChat = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnChat == null) {
        break missingId;
      }

      id = R.id.tvBtnFollow;
      RoundTextView tvBtnFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnFollow == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vpIndicator;
      ViewPagerIndicator vpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpIndicator == null) {
        break missingId;
      }

      id = R.id.vpUserPreview;
      ViewPager vpUserPreview = ViewBindings.findChildViewById(rootView, id);
      if (vpUserPreview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type raises
      // ClassCastException here, after all lookups have succeeded.
      return new UcActivityUserHomePageBinding((RelativeLayout) rootView, appBarLayout,
          collapsingToolbarLayout, fakeStatusBar, binding_includeDynamicUpload,
          binding_includeUserInfo, ivBack, ivMore, llBottomBtn, rlSvga, llSvga1, materialHeader,
          nestScrollView, rlToolbarInner, swipeRefresh, tabLayout, toolbar, toolbarUserName,
          tvBtnChat, tvBtnFollow, viewPager, vpIndicator, vpUserPreview);
    }
    // id still holds the last id tried, which is the missing one. For example, if ivMore is absent
    // the block breaks at its check and the message names the ivMore resource in package:id/entry
    // form. Views listed after it are never looked up, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
