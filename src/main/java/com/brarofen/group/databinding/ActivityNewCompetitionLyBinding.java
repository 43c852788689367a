/*
 * Binds the activity_new_competition_ly layout with the same seven ids, field types and lookup
 * order as ActivityNewCompetitionBinding; only the inflated layout differs. inflate creates the
 * tree and hands its root to bind. bind resolves each child by id and builds an immutable holder
 * of the references. The layout must contain every id and have a RelativeLayout root, otherwise
 * bind throws instead of returning a partial binding.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.ViewPagerFixed;
import com.brarofen.group.R;
import com.youth.banner.Banner;

public final class ActivityNewCompetitionLyBinding implements ViewBinding {
  /**
   * Root view of the bound tree, exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout llBannerContainer;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPagerFixed vpContent;

  private ActivityNewCompetitionLyBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout llBannerContainer, @NonNull RelativeLayout rlBanner,
      @NonNull TabLayout tabLayout, @NonNull ViewPagerFixed vpContent) {
    this.rootView = rootView;
    this.banner = banner;
    this.emptyStatusView = emptyStatusView;
    this.ivBack = ivBack;
    this.llBannerContainer = llBannerContainer;
    this.rlBanner = rlBanner;
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCompetitionLyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCompetitionLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens separately below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_competition_ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCompetitionLyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so a failed search leaves id pointing at the
      // missing view for the error message.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.empty_status_view;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_banner_container;
      RelativeLayout llBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBannerContainer == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPagerFixed vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Every reference passed here has been checked non-null above, which is what lets all fields
      // carry NonNull.
      return new ActivityNewCompetitionLyBinding((RelativeLayout) rootView, banner, emptyStatusView,
          ivBack, llBannerContainer, rlBanner, tabLayout, vpContent);
    }
    // Only reached when a lookup found nothing. The message uses the resource name rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
