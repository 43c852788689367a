/*
 * Gives typed access to the views of the cl_fragment_chatroom_new_one layout, so callers do not
 * repeat id lookups. Both inflate overloads end in bind, and bind can also be called on a root
 * that is already inflated. bind looks up eighteen child views by id and hands them, with the
 * root, to the private constructor. If any view is missing, binding stops with a
 * NullPointerException that names the id, so a built instance has every field set. The fields are
 * final and set once, and the instance keeps no other state.
 */
package com.brarofen.commonlist.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.ClHomeRoomsSlidingTabLayoutOne;
import com.brarofen.commonlist.wiget.ClViewPagerFixed;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

public final class ClFragmentChatroomNewOneBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, which narrows
   * ViewBinding's return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Banner bannerLeft;

  @NonNull
  public final Banner bannerRight;

  @NonNull
  public final ConstraintLayout clBannerLeft;

  @NonNull
  public final ConstraintLayout clBannerRight;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivCup;

  @NonNull
  public final GifImageView ivIcon;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llAllBanners;

  @NonNull
  public final ClHomeRoomsSlidingTabLayoutOne magicIndicator;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RoundLinearLayout rlSearch;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final ClViewPagerFixed vpRoomlist;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found in the view tree.
   */
  private ClFragmentChatroomNewOneBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Banner bannerLeft, @NonNull Banner bannerRight,
      @NonNull ConstraintLayout clBannerLeft, @NonNull ConstraintLayout clBannerRight,
      @NonNull EmptyStatusView emptyStatusView, @NonNull View fakeStatusBar,
      @NonNull ImageView ivCup, @NonNull GifImageView ivIcon, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llAllBanners, @NonNull ClHomeRoomsSlidingTabLayoutOne magicIndicator,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlLoading,
      @NonNull RelativeLayout rlMain, @NonNull RoundLinearLayout rlSearch,
      @NonNull TextView tvLoading, @NonNull ClViewPagerFixed vpRoomlist) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bannerLeft = bannerLeft;
    this.bannerRight = bannerRight;
    this.clBannerLeft = clBannerLeft;
    this.clBannerRight = clBannerRight;
    this.emptyStatusView = emptyStatusView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivCup = ivCup;
    this.ivIcon = ivIcon;
    this.ivSearch = ivSearch;
    this.llAllBanners = llAllBanners;
    this.magicIndicator = magicIndicator;
    this.rlHeader = rlHeader;
    this.rlLoading = rlLoading;
    this.rlMain = rlMain;
    this.rlSearch = rlSearch;
    this.tvLoading = tvLoading;
    this.vpRoomlist = vpRoomlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentChatroomNewOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentChatroomNewOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it. Attaching is
    // always false so that inflate returns the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.cl_fragment_chatroom_new_one, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentChatroomNewOneBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, it still holds
    // the id that was not found.
    int id;
    // Any break in this labeled block skips the return and goes to the error path. Reaching the
    // return means all eighteen views were found. Lookups run in field order and only the first
    // missing id is reported: if bannerLeft and ivCup are both absent, the message names
    // bannerLeft.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches below rootView and returns null when no view has the id. The
      // result is cast to the assigned variable's type, so a view of another class fails here with
      // ClassCastException, not null.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bannerLeft;
      Banner bannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (bannerLeft == null) {
        break missingId;
      }

      id = R.id.bannerRight;
      Banner bannerRight = ViewBindings.findChildViewById(rootView, id);
      if (bannerRight == null) {
        break missingId;
      }

      id = R.id.clBannerLeft;
      ConstraintLayout clBannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (clBannerLeft == null) {
        break missingId;
      }

      id = R.id.clBannerRight;
      ConstraintLayout clBannerRight = ViewBindings.findChildViewById(rootView, id);
      if (clBannerRight == null) {
        break missingId;
      }

      id = R.id.empty_status_view;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_cup;
      ImageView ivCup = ViewBindings.findChildViewById(rootView, id);
      if (ivCup == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GifImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llAllBanners;
      LinearLayout llAllBanners = ViewBindings.findChildViewById(rootView, id);
      if (llAllBanners == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      ClHomeRoomsSlidingTabLayoutOne magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RoundLinearLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.vp_roomlist;
      ClViewPagerFixed vpRoomlist = ViewBindings.findChildViewById(rootView, id);
      if (vpRoomlist == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // even when every child is present.
      return new ClFragmentChatroomNewOneBinding((LinearLayout) rootView, appbarLayout, bannerLeft,
          bannerRight, clBannerLeft, clBannerRight, emptyStatusView, fakeStatusBar, ivCup, ivIcon,
          ivSearch, llAllBanners, magicIndicator, rlHeader, rlLoading, rlMain, rlSearch, tvLoading,
          vpRoomlist);
    }
    // Turns the failing numeric id into its resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
