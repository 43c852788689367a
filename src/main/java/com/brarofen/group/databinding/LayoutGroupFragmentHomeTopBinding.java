/*
 * Gives typed access to a layout with a ConstraintLayout root and twelve descendant views: rounded
 * and plain image views, rounded linear layouts and text views. The inflate overloads build the
 * tree, add it to the parent only on request, and pass it to bind. bind resolves the twelve ids
 * one after another in a fixed order and constructs the holder only when all of them are found;
 * otherwise it throws, naming the first missing id. Every field is final and set once by the
 * private constructor, so a holder always points into one complete tree.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

public final class LayoutGroupFragmentHomeTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so clHomeTop and getRoot()
   * are the same object.
   */
  @NonNull
  public final ConstraintLayout clHomeTop;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivCoinRecharge;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivRecharge;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RoundLinearLayout rllBalance;

  @NonNull
  public final RoundLinearLayout rllCoinBalance;

  @NonNull
  public final RoundLinearLayout rllSearch;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvUserNikename;

  private LayoutGroupFragmentHomeTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHomeTop, @NonNull RoundImageView ivAvatar,
      @NonNull ImageView ivCoinRecharge, @NonNull ImageView ivLevel, @NonNull ImageView ivRecharge,
      @NonNull ImageView ivSearch, @NonNull RoundLinearLayout rllBalance,
      @NonNull RoundLinearLayout rllCoinBalance, @NonNull RoundLinearLayout rllSearch,
      @NonNull TextView tvCoin, @NonNull TextView tvDiamond, @NonNull TextView tvSearch,
      @NonNull TextView tvUserNikename) {
    this.rootView = rootView;
    this.clHomeTop = clHomeTop;
    this.ivAvatar = ivAvatar;
    this.ivCoinRecharge = ivCoinRecharge;
    this.ivLevel = ivLevel;
    this.ivRecharge = ivRecharge;
    this.ivSearch = ivSearch;
    this.rllBalance = rllBalance;
    this.rllCoinBalance = rllCoinBalance;
    this.rllSearch = rllSearch;
    this.tvCoin = tvCoin;
    this.tvDiamond = tvDiamond;
    this.tvSearch = tvSearch;
    this.tvUserNikename = tvUserNikename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupFragmentHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupFragmentHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of parent, which bind
    // needs; the parent still supplies layout params. Attaching is then done by hand, and a true
    // flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_group_fragment_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupFragmentHomeTopBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any child
      // lookup runs.
      ConstraintLayout clHomeTop = (ConstraintLayout) rootView;

      // Each lookup searches below the root and yields null when the id is absent; the chain stops
      // at the first null, so if both iv_level and tv_coin were missing only iv_level would be
      // reported.
      id = R.id.iv_avatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_coin_recharge;
      ImageView ivCoinRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinRecharge == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_recharge;
      ImageView ivRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rll_balance;
      RoundLinearLayout rllBalance = ViewBindings.findChildViewById(rootView, id);
      if (rllBalance == null) {
        break missingId;
      }

      id = R.id.rll_coin_balance;
      RoundLinearLayout rllCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (rllCoinBalance == null) {
        break missingId;
      }

      id = R.id.rll_search;
      RoundLinearLayout rllSearch = ViewBindings.findChildViewById(rootView, id);
      if (rllSearch == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_user_nikename;
      TextView tvUserNikename = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNikename == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded, so every argument honours the
      // constructor's NonNull annotations.
      return new LayoutGroupFragmentHomeTopBinding((ConstraintLayout) rootView, clHomeTop, ivAvatar,
          ivCoinRecharge, ivLevel, ivRecharge, ivSearch, rllBalance, rllCoinBalance, rllSearch,
          tvCoin, tvDiamond, tvSearch, tvUserNikename);
    }
    // getResourceName turns the int id into its full name, one ending in id/iv_avatar when the
    // first lookup failed, so the unchecked exception names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
