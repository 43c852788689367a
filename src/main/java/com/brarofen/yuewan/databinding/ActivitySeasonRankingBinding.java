/*
 * Binds the activity_season_ranking layout, whose root must be a ConstraintLayout, to seven typed
 * final fields, including a ViewPager. The inflate overloads inflate the layout and hand the root
 * to bind. bind finds each id in turn and constructs the binding only when all seven are present.
 * The first missing one ends bind with a NullPointerException that names it.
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

import com.brarofen.yuewan.R;

public final class ActivitySeasonRankingBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot hands back this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivCenter is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivCenter;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Only the reference is held here. Nothing in this class sets an adapter or pages.
   */
  @NonNull
  public final ViewPager vpContent;

  private ActivitySeasonRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull View ivCenter, @NonNull View statusBar,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCenter = ivCenter;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeasonRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeasonRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attachment stays false here so that the
    // layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_season_ranking, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeasonRankingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // These ids are camelCase, so each field name matches its id name exactly.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCenter;
      View ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root other than a ConstraintLayout.
      return new ActivitySeasonRankingBinding((ConstraintLayout) rootView, ivBack, ivCenter,
          statusBar, toolbar, tvTitle1, tvTitle2, vpContent);
    }
    // id is the first id in lookup order that was not found. For instance, a missing statusBar
    // after ivBack and ivCenter were found gives a message ending in package:id/statusBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
