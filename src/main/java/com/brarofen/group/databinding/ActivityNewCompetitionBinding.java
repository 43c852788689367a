/*
 * Binds the activity_new_competition layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up seven required child views by id and
 * passes them, with the root, to the private constructor. The instance holds only those final
 * references, so it stays tied to the one tree it was built from. If a view is missing, bind
 * throws an exception naming the first absent id, and the root must be a RelativeLayout because
 * bind casts it to one.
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

public final class ActivityNewCompetitionBinding implements ViewBinding {
  /**
   * Same reference that was passed to bind, returned as-is by getRoot.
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

  private ActivityNewCompetitionBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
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
  public static ActivityNewCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so it can supply layout params for the root, but
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_new_competition, parent, false);
    if (attachToParent) {
      // Done before bind, so a caller asking to attach gets the tree added to parent even if bind
      // then throws for a missing view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCompetitionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several views are absent, the message names the
      // earliest one: with ivBack and tabLayout both missing, it reports ivBack.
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

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityNewCompetitionBinding((RelativeLayout) rootView, banner, emptyStatusView,
          ivBack, llBannerContainer, rlBanner, tabLayout, vpContent);
    }
    // Reached only through a break. id still holds the id of the lookup that failed, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
