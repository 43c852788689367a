/*
 * Binds the views of the activity_wolf_shops layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the layout from
 * R.layout.activity_wolf_shops and pass its root to bind. bind looks up sixteen child views by id
 * in a fixed order and throws on the first one it cannot find. Only bind calls the private
 * constructor, so every instance it returns holds non-null references for all sixteen views plus
 * the root. getRoot hands back the ConstraintLayout root.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.youth.banner.Banner;

/**
 * 狼人购物商店
 */
public final class ActivityWolfShopsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, and it is typed
   * as ConstraintLayout because bind casts the root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and set once by the constructor. bind checks each one for
   * null before construction, so callers need no null checks of their own.
   */
  @NonNull
  public final Banner bannerPack;

  @NonNull
  public final ImageView ivBackIcon;

  @NonNull
  public final ImageView ivBannerLeft;

  @NonNull
  public final ImageView ivBannerRight;

  @NonNull
  public final RelativeLayout llDiamondBalance;

  @NonNull
  public final RelativeLayout llGoldCoinBalance;

  @NonNull
  public final RecyclerView rvDiamond;

  @NonNull
  public final RecyclerView rvDressUp;

  @NonNull
  public final RecyclerView rvGoldCoin;

  @NonNull
  public final TextView tvDiamondBlance;

  @NonNull
  public final TextView tvGoldCoinBlance;

  @NonNull
  public final TextView tvTabDiamond;

  @NonNull
  public final TextView tvTabDressUp;

  @NonNull
  public final TextView tvTabGoldCoin;

  @NonNull
  public final TextView tvTabLuckyBag;

  @NonNull
  public final TextView tvTabPack;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. Each argument
   * is stored in the field of the same name.
   */
  private ActivityWolfShopsBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerPack,
      @NonNull ImageView ivBackIcon, @NonNull ImageView ivBannerLeft,
      @NonNull ImageView ivBannerRight, @NonNull RelativeLayout llDiamondBalance,
      @NonNull RelativeLayout llGoldCoinBalance, @NonNull RecyclerView rvDiamond,
      @NonNull RecyclerView rvDressUp, @NonNull RecyclerView rvGoldCoin,
      @NonNull TextView tvDiamondBlance, @NonNull TextView tvGoldCoinBlance,
      @NonNull TextView tvTabDiamond, @NonNull TextView tvTabDressUp, @NonNull TextView tvTabGoldCoin,
      @NonNull TextView tvTabLuckyBag, @NonNull TextView tvTabPack) {
    this.rootView = rootView;
    this.bannerPack = bannerPack;
    this.ivBackIcon = ivBackIcon;
    this.ivBannerLeft = ivBannerLeft;
    this.ivBannerRight = ivBannerRight;
    this.llDiamondBalance = llDiamondBalance;
    this.llGoldCoinBalance = llGoldCoinBalance;
    this.rvDiamond = rvDiamond;
    this.rvDressUp = rvDressUp;
    this.rvGoldCoin = rvGoldCoin;
    this.tvDiamondBlance = tvDiamondBlance;
    this.tvGoldCoinBlance = tvGoldCoinBlance;
    this.tvTabDiamond = tvTabDiamond;
    this.tvTabDressUp = tvTabDressUp;
    this.tvTabGoldCoin = tvTabGoldCoin;
    this.tvTabLuckyBag = tvTabLuckyBag;
    this.tvTabPack = tvTabPack;
  }

  /**
   * Returns the same view that was given to bind, which satisfies the ViewBinding contract with
   * the layout's ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The root therefore gets no layout parameters generated
   * from a parent and is not added to any view group.
   */
  @NonNull
  public static ActivityWolfShopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWolfShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false. The inflater then builds layout parameters
    // from the parent without adding the view, and it returns the layout's own root, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_wolf_shops, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree of this layout. rootView must be the layout's
   * ConstraintLayout root, or the cast in the final step throws ClassCastException.
   */
  @NonNull
  public static ActivityWolfShopsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so when a view comes back null the break
      // leaves id naming that view. Lookups search the children of rootView and their subtrees,
      // not rootView itself.
      id = R.id.bannerPack;
      Banner bannerPack = ViewBindings.findChildViewById(rootView, id);
      if (bannerPack == null) {
        break missingId;
      }

      id = R.id.ivBackIcon;
      ImageView ivBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBackIcon == null) {
        break missingId;
      }

      id = R.id.ivBannerLeft;
      ImageView ivBannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerLeft == null) {
        break missingId;
      }

      id = R.id.ivBannerRight;
      ImageView ivBannerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerRight == null) {
        break missingId;
      }

      id = R.id.llDiamondBalance;
      RelativeLayout llDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondBalance == null) {
        break missingId;
      }

      id = R.id.llGoldCoinBalance;
      RelativeLayout llGoldCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (llGoldCoinBalance == null) {
        break missingId;
      }

      id = R.id.rvDiamond;
      RecyclerView rvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (rvDiamond == null) {
        break missingId;
      }

      id = R.id.rvDressUp;
      RecyclerView rvDressUp = ViewBindings.findChildViewById(rootView, id);
      if (rvDressUp == null) {
        break missingId;
      }

      id = R.id.rvGoldCoin;
      RecyclerView rvGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (rvGoldCoin == null) {
        break missingId;
      }

      id = R.id.tvDiamondBlance;
      TextView tvDiamondBlance = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondBlance == null) {
        break missingId;
      }

      id = R.id.tvGoldCoinBlance;
      TextView tvGoldCoinBlance = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCoinBlance == null) {
        break missingId;
      }

      id = R.id.tvTabDiamond;
      TextView tvTabDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDiamond == null) {
        break missingId;
      }

      id = R.id.tvTabDressUp;
      TextView tvTabDressUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDressUp == null) {
        break missingId;
      }

      id = R.id.tvTabGoldCoin;
      TextView tvTabGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTabGoldCoin == null) {
        break missingId;
      }

      id = R.id.tvTabLuckyBag;
      TextView tvTabLuckyBag = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLuckyBag == null) {
        break missingId;
      }

      id = R.id.tvTabPack;
      TextView tvTabPack = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPack == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view.
      return new ActivityWolfShopsBinding((ConstraintLayout) rootView, bannerPack, ivBackIcon,
          ivBannerLeft, ivBannerRight, llDiamondBalance, llGoldCoinBalance, rvDiamond, rvDressUp,
          rvGoldCoin, tvDiamondBlance, tvGoldCoinBlance, tvTabDiamond, tvTabDressUp, tvTabGoldCoin,
          tvTabLuckyBag, tvTabPack);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message. Throwing here keeps the method's @NonNull result from ever being null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
