/*
 * Gives typed access to the seventeen required views of a ConstraintLayout-rooted layout. These
 * are an app bar, two CardViews, an empty-state container and status view, four ImageViews, a
 * rounded header, a tab layout, a folding description, four TextViews and a ViewPager. inflate
 * builds the tree and forwards it to bind, which resolves every child in a fixed order before
 * calling the private constructor. Because all the references are final and come from one tree, an
 * instance either has every view or is never built.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.android.widget.TwTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;

public final class ActivityGroupJavaPostTopicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ConstraintLayout clEmptyParent;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivHeaderTopBg;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final EmptyStatusView pageStatusView;

  @NonNull
  public final RoundConstraintLayout rclTopicHeader;

  @NonNull
  public final TwTabLayout tabLayout;

  @NonNull
  public final SpannableFoldTextView tvDesc;

  @NonNull
  public final TextView tvListCount;

  @NonNull
  public final TextView tvTopTital;

  @NonNull
  public final TextView tvTopicHot;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Several parameters share a type (two CardViews, four ImageViews, four TextViews), so swapping
   * two of them here or in the call inside bind would still compile but would hand callers the
   * wrong view; the parameter order has to match the argument order in that call.
   */
  private ActivityGroupJavaPostTopicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cardview,
      @NonNull ConstraintLayout clEmptyParent, @NonNull CardView cvBanner,
      @NonNull ImageView ivBanner, @NonNull ImageView ivHeaderTopBg, @NonNull ImageView ivImage,
      @NonNull ImageView ivTopBack, @NonNull EmptyStatusView pageStatusView,
      @NonNull RoundConstraintLayout rclTopicHeader, @NonNull TwTabLayout tabLayout,
      @NonNull SpannableFoldTextView tvDesc, @NonNull TextView tvListCount,
      @NonNull TextView tvTopTital, @NonNull TextView tvTopicHot, @NonNull TextView tvTopicTitle,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardview = cardview;
    this.clEmptyParent = clEmptyParent;
    this.cvBanner = cvBanner;
    this.ivBanner = ivBanner;
    this.ivHeaderTopBg = ivHeaderTopBg;
    this.ivImage = ivImage;
    this.ivTopBack = ivTopBack;
    this.pageStatusView = pageStatusView;
    this.rclTopicHeader = rclTopicHeader;
    this.tabLayout = tabLayout;
    this.tvDesc = tvDesc;
    this.tvListCount = tvListCount;
    this.tvTopTital = tvTopTital;
    this.tvTopicHot = tvTopicHot;
    this.tvTopicTitle = tvTopicTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupJavaPostTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupJavaPostTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so parent only shapes layout params; the addView below
    // does the real attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_java_post_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupJavaPostTopicDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null, so only one missing view is ever
      // reported per call.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // cardview and cvBanner are both CardViews, so a wrong id on either would not be caught by
      // the type at compile time.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.clEmptyParent;
      ConstraintLayout clEmptyParent = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyParent == null) {
        break missingId;
      }

      id = R.id.cvBanner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // Each R.id constant must match the layout's id spelling exactly, here snake_case while its
      // neighbours use camelCase.
      id = R.id.iv_header_top_bg;
      ImageView ivHeaderTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderTopBg == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivTopBack;
      ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.pageStatusView;
      EmptyStatusView pageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pageStatusView == null) {
        break missingId;
      }

      id = R.id.rclTopicHeader;
      RoundConstraintLayout rclTopicHeader = ViewBindings.findChildViewById(rootView, id);
      if (rclTopicHeader == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TwTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      SpannableFoldTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvListCount;
      TextView tvListCount = ViewBindings.findChildViewById(rootView, id);
      if (tvListCount == null) {
        break missingId;
      }

      // The id and the field use the spelling tvTopTital; renaming one side alone makes the lookup
      // or the field reference fail.
      id = R.id.tvTopTital;
      TextView tvTopTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTital == null) {
        break missingId;
      }

      id = R.id.tvTopicHot;
      TextView tvTopicHot = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicHot == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Every local is non-null once control gets here, which the @NonNull fields rely on; the
      // root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityGroupJavaPostTopicDetailBinding((ConstraintLayout) rootView, appbar,
          cardview, clEmptyParent, cvBanner, ivBanner, ivHeaderTopBg, ivImage, ivTopBack,
          pageStatusView, rclTopicHeader, tabLayout, tvDesc, tvListCount, tvTopTital, tvTopicHot,
          tvTopicTitle, vpContent);
    }
    // For example, with both ivBanner and tvDesc absent, the break happens at ivBanner because it
    // is checked first, so id is R.id.ivBanner and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
