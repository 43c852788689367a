/*
 * Gives typed access to the views of the activity_game_hot_panel layout, whose root is a
 * ConstraintLayout holding an empty-state view, a GIF icon, a tab strip and a ViewPager. The
 * three-argument inflate creates the tree and passes its root to bind. bind resolves the eight
 * children by id, in the order the fields are declared, and builds the binding only after all of
 * them are found. The first child not found ends the lookups, and its resource name goes into a
 * NullPointerException, so callers never get a partly filled binding.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.LinearLayoutTabLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.yuewan.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityGameHotPanelBinding implements ViewBinding {
  /**
   * The view passed to bind, typed as ConstraintLayout because bind casts it; getRoot returns this
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgToolbar;

  /**
   * The lookup result is assigned to a GifImageView, so if the layout puts a plain ImageView under
   * this id, bind fails there with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final GifImageView ivIconRecommend;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final LinearLayoutTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGameHotPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBgToolbar, @NonNull GifImageView ivIconRecommend,
      @NonNull RelativeLayout loadingView, @NonNull LinearLayoutTabLayout tabLayout,
      @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivBack = ivBack;
    this.ivBgToolbar = ivBgToolbar;
    this.ivIconRecommend = ivIconRecommend;
    this.loadingView = loadingView;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameHotPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameHotPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, so bind
    // always receives the layout's own top view.
    View root = inflater.inflate(R.layout.activity_game_hot_panel, parent, false);
    if (attachToParent) {
      // Only safe with a non-null parent; attachToParent true with a null parent makes addView
      // throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameHotPanelBinding bind(@NonNull View rootView) {
    // On any missing view, break out with its id to report it.
    int id;
    missingId: {
      // Checked first, so if this id is absent nothing else is looked up and this is the name
      // reported.
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBgToolbar;
      ImageView ivBgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ivBgToolbar == null) {
        break missingId;
      }

      id = R.id.iv_icon_recommend;
      GifImageView ivIconRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRecommend == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayoutTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all eight
      // lookups have succeeded.
      return new ActivityGameHotPanelBinding((ConstraintLayout) rootView, emptyStatusView, ivBack,
          ivBgToolbar, ivIconRecommend, loadingView, tabLayout, tvTitle, viewPager);
    }
    // Example: if only viewPager is missing, the seven earlier lookups pass and id holds
    // R.id.viewPager when control reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
