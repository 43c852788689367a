/*
 * Inflates the activity_home_kt layout and keeps final, typed references to its root
 * RelativeLayout and 27 child views found by ID. Either inflate overload inflates the layout
 * detached, adds the root to a parent only when asked, and then hands it to bind. bind can also be
 * called directly on a view that was inflated elsewhere. bind looks up every required ID in a
 * fixed order, and the first one that is absent aborts the binding with a NullPointerException
 * naming that ID. Because of this, a returned instance has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.yuewan.R;
import com.brarofen.android.widget.NoScrollViewPager;

/**
 * Binding for the home screen layout; all references are assigned once in the private constructor,
 * so the only ways to get an instance are inflate or bind.
 */
public final class ActivityHomeKtBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers see the root as a RelativeLayout
   * without a separate public field for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomTabBar;

  @NonNull
  public final ImageView ivBgBtmNav;

  @NonNull
  public final ImageView ivBigFriend;

  @NonNull
  public final ImageView ivBigRoom;

  @NonNull
  public final ImageView ivBigWolf;

  @NonNull
  public final ImageView ivDressUpHot;

  @NonNull
  public final ImageView ivHighBgFriend;

  @NonNull
  public final ImageView ivHighBgRoom;

  @NonNull
  public final ImageView ivHighBgShop;

  @NonNull
  public final ImageView ivHighBgWolf;

  @NonNull
  public final ImageView ivSmallFriend;

  @NonNull
  public final ImageView ivSmallRoom;

  @NonNull
  public final ImageView ivSmallShop;

  @NonNull
  public final ImageView ivSmallWolf;

  @NonNull
  public final ImageView ivWolfLoading;

  @NonNull
  public final RelativeLayout rlHomeFriend;

  @NonNull
  public final RelativeLayout rlHomeRoom;

  @NonNull
  public final RelativeLayout rlHomeShop;

  @NonNull
  public final RelativeLayout rlHomeWolf;

  /**
   * The three SVGAImageView fields come from the third-party SVGA player library imported above;
   * bind checks only that they exist and are of that type, not what they are set to show.
   */
  @NonNull
  public final SVGAImageView sivBgFriend;

  @NonNull
  public final SVGAImageView sivBgRoom;

  @NonNull
  public final SVGAImageView sivBgWolf;

  @NonNull
  public final TextView tvHomeFriend;

  @NonNull
  public final TextView tvHomeRoom;

  @NonNull
  public final TextView tvHomeShop;

  @NonNull
  public final TextView tvHomeWolf;

  /**
   * Typed as the project's own NoScrollViewPager, so the view declared under vp_home must be that
   * class or a subclass, or the typed lookup in bind fails.
   */
  @NonNull
  public final NoScrollViewPager vpHome;

  /**
   * Receives views that bind has already checked for null, so the constructor copies them into
   * fields without checking them again.
   */
  private ActivityHomeKtBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomTabBar, @NonNull ImageView ivBgBtmNav,
      @NonNull ImageView ivBigFriend, @NonNull ImageView ivBigRoom, @NonNull ImageView ivBigWolf,
      @NonNull ImageView ivDressUpHot, @NonNull ImageView ivHighBgFriend,
      @NonNull ImageView ivHighBgRoom, @NonNull ImageView ivHighBgShop,
      @NonNull ImageView ivHighBgWolf, @NonNull ImageView ivSmallFriend,
      @NonNull ImageView ivSmallRoom, @NonNull ImageView ivSmallShop,
      @NonNull ImageView ivSmallWolf, @NonNull ImageView ivWolfLoading,
      @NonNull RelativeLayout rlHomeFriend, @NonNull RelativeLayout rlHomeRoom,
      @NonNull RelativeLayout rlHomeShop, @NonNull RelativeLayout rlHomeWolf,
      @NonNull SVGAImageView sivBgFriend, @NonNull SVGAImageView sivBgRoom,
      @NonNull SVGAImageView sivBgWolf, @NonNull TextView tvHomeFriend,
      @NonNull TextView tvHomeRoom, @NonNull TextView tvHomeShop, @NonNull TextView tvHomeWolf,
      @NonNull NoScrollViewPager vpHome) {
    this.rootView = rootView;
    this.bottomTabBar = bottomTabBar;
    this.ivBgBtmNav = ivBgBtmNav;
    this.ivBigFriend = ivBigFriend;
    this.ivBigRoom = ivBigRoom;
    this.ivBigWolf = ivBigWolf;
    this.ivDressUpHot = ivDressUpHot;
    this.ivHighBgFriend = ivHighBgFriend;
    this.ivHighBgRoom = ivHighBgRoom;
    this.ivHighBgShop = ivHighBgShop;
    this.ivHighBgWolf = ivHighBgWolf;
    this.ivSmallFriend = ivSmallFriend;
    this.ivSmallRoom = ivSmallRoom;
    this.ivSmallShop = ivSmallShop;
    this.ivSmallWolf = ivSmallWolf;
    this.ivWolfLoading = ivWolfLoading;
    this.rlHomeFriend = rlHomeFriend;
    this.rlHomeRoom = rlHomeRoom;
    this.rlHomeShop = rlHomeShop;
    this.rlHomeWolf = rlHomeWolf;
    this.sivBgFriend = sivBgFriend;
    this.sivBgRoom = sivBgRoom;
    this.sivBgWolf = sivBgWolf;
    this.tvHomeFriend = tvHomeFriend;
    this.tvHomeRoom = tvHomeRoom;
    this.tvHomeShop = tvHomeShop;
    this.tvHomeWolf = tvHomeWolf;
    this.vpHome = vpHome;
  }

  /**
   * Returns the same RelativeLayout that bind cast from its argument, so an activity can pass it
   * to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent; the layout root's layout parameters from the XML are
   * then not resolved against any container.
   */
  @NonNull
  public static ActivityHomeKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws a NullPointerException at addView, so
   * callers that want attaching must supply a parent.
   */
  @NonNull
  public static ActivityHomeKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when a parent is given, so that root is the
    // layout's own root and not the parent; the parent is still used to build layout parameters.
    View root = inflater.inflate(R.layout.activity_home_kt, parent, false);
    // Attaching is done by hand after inflation so that bind always receives the layout root; with
    // inflate attaching itself, the returned view would be the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required ID that cannot be found under
   * rootView, and with a ClassCastException if rootView is not a RelativeLayout.
   */
  @NonNull
  public static ActivityHomeKtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that finds nothing leaves this labelled block early, skipping the constructor
    // call and falling through to the error path below it.
    missingId: {
      // id is written before each lookup so that, on a break, it still holds the ID that failed;
      // for example, if iv_big_room is absent, the error message names iv_big_room, and the views
      // found before it are dropped.
      id = R.id.bottom_tab_bar;
      LinearLayout bottomTabBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBar == null) {
        break missingId;
      }

      id = R.id.ivBgBtmNav;
      ImageView ivBgBtmNav = ViewBindings.findChildViewById(rootView, id);
      if (ivBgBtmNav == null) {
        break missingId;
      }

      id = R.id.iv_big_friend;
      ImageView ivBigFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivBigFriend == null) {
        break missingId;
      }

      id = R.id.iv_big_room;
      ImageView ivBigRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivBigRoom == null) {
        break missingId;
      }

      id = R.id.iv_big_wolf;
      ImageView ivBigWolf = ViewBindings.findChildViewById(rootView, id);
      if (ivBigWolf == null) {
        break missingId;
      }

      id = R.id.ivDressUpHot;
      ImageView ivDressUpHot = ViewBindings.findChildViewById(rootView, id);
      if (ivDressUpHot == null) {
        break missingId;
      }

      id = R.id.iv_high_bg_friend;
      ImageView ivHighBgFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivHighBgFriend == null) {
        break missingId;
      }

      id = R.id.iv_high_bg_room;
      ImageView ivHighBgRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivHighBgRoom == null) {
        break missingId;
      }

      id = R.id.iv_high_bg_shop;
      ImageView ivHighBgShop = ViewBindings.findChildViewById(rootView, id);
      if (ivHighBgShop == null) {
        break missingId;
      }

      id = R.id.iv_high_bg_wolf;
      ImageView ivHighBgWolf = ViewBindings.findChildViewById(rootView, id);
      if (ivHighBgWolf == null) {
        break missingId;
      }

      id = R.id.iv_small_friend;
      ImageView ivSmallFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallFriend == null) {
        break missingId;
      }

      id = R.id.iv_small_room;
      ImageView ivSmallRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallRoom == null) {
        break missingId;
      }

      id = R.id.iv_small_shop;
      ImageView ivSmallShop = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallShop == null) {
        break missingId;
      }

      id = R.id.iv_small_wolf;
      ImageView ivSmallWolf = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallWolf == null) {
        break missingId;
      }

      id = R.id.iv_wolf_loading;
      ImageView ivWolfLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivWolfLoading == null) {
        break missingId;
      }

      id = R.id.rl_home_friend;
      RelativeLayout rlHomeFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeFriend == null) {
        break missingId;
      }

      id = R.id.rl_home_room;
      RelativeLayout rlHomeRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeRoom == null) {
        break missingId;
      }

      id = R.id.rl_home_shop;
      RelativeLayout rlHomeShop = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeShop == null) {
        break missingId;
      }

      id = R.id.rl_home_wolf;
      RelativeLayout rlHomeWolf = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeWolf == null) {
        break missingId;
      }

      id = R.id.siv_bg_friend;
      SVGAImageView sivBgFriend = ViewBindings.findChildViewById(rootView, id);
      if (sivBgFriend == null) {
        break missingId;
      }

      id = R.id.siv_bg_room;
      SVGAImageView sivBgRoom = ViewBindings.findChildViewById(rootView, id);
      if (sivBgRoom == null) {
        break missingId;
      }

      id = R.id.siv_bg_wolf;
      SVGAImageView sivBgWolf = ViewBindings.findChildViewById(rootView, id);
      if (sivBgWolf == null) {
        break missingId;
      }

      id = R.id.tv_home_friend;
      TextView tvHomeFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFriend == null) {
        break missingId;
      }

      id = R.id.tv_home_room;
      TextView tvHomeRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRoom == null) {
        break missingId;
      }

      id = R.id.tv_home_shop;
      TextView tvHomeShop = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeShop == null) {
        break missingId;
      }

      id = R.id.tv_home_wolf;
      TextView tvHomeWolf = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWolf == null) {
        break missingId;
      }

      id = R.id.vp_home;
      NoScrollViewPager vpHome = ViewBindings.findChildViewById(rootView, id);
      if (vpHome == null) {
        break missingId;
      }

      // The cast happens only after all 27 lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new ActivityHomeKtBinding((RelativeLayout) rootView, bottomTabBar, ivBgBtmNav,
          ivBigFriend, ivBigRoom, ivBigWolf, ivDressUpHot, ivHighBgFriend, ivHighBgRoom,
          ivHighBgShop, ivHighBgWolf, ivSmallFriend, ivSmallRoom, ivSmallShop, ivSmallWolf,
          ivWolfLoading, rlHomeFriend, rlHomeRoom, rlHomeShop, rlHomeWolf, sivBgFriend, sivBgRoom,
          sivBgWolf, tvHomeFriend, tvHomeRoom, tvHomeShop, tvHomeWolf, vpHome);
    }
    // Turns the failing numeric ID back into its resource name for the message, so the error names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
