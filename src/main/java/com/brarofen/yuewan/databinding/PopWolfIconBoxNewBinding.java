/*
 * Binds the views of the pop_wolf_icon_box_new layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass the resulting root
 * to bind. bind looks up each required child by ID in a fixed order and wraps the fl_box_result
 * child in its own PopWolfBoxOpenResultBinding before calling the private constructor. If any
 * lookup returns null, bind stops at that ID and throws a NullPointerException naming it, so a
 * binding is either created with every field set or not created at all. Instances hold no other
 * state, and getRoot returns the inflated root.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.ScaleFrameLayout;
import com.brarofen.yuewan.view.WolfBoxRewardView;

public final class PopWolfIconBoxNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; it is the same
   * object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBoxGifts;

  @NonNull
  public final WolfBoxRewardView clGoodDetail;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it always refers to the
   * same view as getRoot().
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Holds a nested binding rather than a view, so the included layout's children are reached
   * through this object's own fields.
   */
  @NonNull
  public final PopWolfBoxOpenResultBinding flBoxResult;

  @NonNull
  public final FrameLayout flBoxResultBg;

  @NonNull
  public final RelativeLayout flGiftChance;

  @NonNull
  public final FrameLayout flGiftList;

  @NonNull
  public final ScaleFrameLayout flOpenBoxOne;

  @NonNull
  public final ScaleFrameLayout flOpenBoxTen;

  @NonNull
  public final FrameLayout flQuickDiamond;

  @NonNull
  public final FrameLayout flQuickGoldIcon;

  @NonNull
  public final FrameLayout flQuickTicket;

  @NonNull
  public final ImageView ivBoxOpen;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvChance;

  @NonNull
  public final SVGAImageView svOpenBox;

  @NonNull
  public final SVGAImageView svOpenBoxFragment;

  @NonNull
  public final TextView tvBoxDesc;

  @NonNull
  public final TextView tvOpenBoxOnePrice;

  @NonNull
  public final TextView tvOpenBoxTenPrice;

  @NonNull
  public final TextView tvQuickDiamond;

  @NonNull
  public final TextView tvQuickGoldIcon;

  @NonNull
  public final TextView tvQuickTicket;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final RoundFrameLayout viewStub;

  /**
   * Private, so bind is the only way to get an instance; it stores the arguments as given and
   * assumes bind has already rejected nulls.
   */
  private PopWolfIconBoxNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBoxGifts, @NonNull WolfBoxRewardView clGoodDetail,
      @NonNull ConstraintLayout clRoot, @NonNull PopWolfBoxOpenResultBinding flBoxResult,
      @NonNull FrameLayout flBoxResultBg, @NonNull RelativeLayout flGiftChance,
      @NonNull FrameLayout flGiftList, @NonNull ScaleFrameLayout flOpenBoxOne,
      @NonNull ScaleFrameLayout flOpenBoxTen, @NonNull FrameLayout flQuickDiamond,
      @NonNull FrameLayout flQuickGoldIcon, @NonNull FrameLayout flQuickTicket,
      @NonNull ImageView ivBoxOpen, @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvChance, @NonNull SVGAImageView svOpenBox,
      @NonNull SVGAImageView svOpenBoxFragment, @NonNull TextView tvBoxDesc,
      @NonNull TextView tvOpenBoxOnePrice, @NonNull TextView tvOpenBoxTenPrice,
      @NonNull TextView tvQuickDiamond, @NonNull TextView tvQuickGoldIcon,
      @NonNull TextView tvQuickTicket, @NonNull TextView tvTital,
      @NonNull RoundFrameLayout viewStub) {
    this.rootView = rootView;
    this.clBoxGifts = clBoxGifts;
    this.clGoodDetail = clGoodDetail;
    this.clRoot = clRoot;
    this.flBoxResult = flBoxResult;
    this.flBoxResultBg = flBoxResultBg;
    this.flGiftChance = flGiftChance;
    this.flGiftList = flGiftList;
    this.flOpenBoxOne = flOpenBoxOne;
    this.flOpenBoxTen = flOpenBoxTen;
    this.flQuickDiamond = flQuickDiamond;
    this.flQuickGoldIcon = flQuickGoldIcon;
    this.flQuickTicket = flQuickTicket;
    this.ivBoxOpen = ivBoxOpen;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.rvChance = rvChance;
    this.svOpenBox = svOpenBox;
    this.svOpenBoxFragment = svOpenBoxFragment;
    this.tvBoxDesc = tvBoxDesc;
    this.tvOpenBoxOnePrice = tvOpenBoxOnePrice;
    this.tvOpenBoxTenPrice = tvOpenBoxTenPrice;
    this.tvQuickDiamond = tvQuickDiamond;
    this.tvQuickGoldIcon = tvQuickGoldIcon;
    this.tvQuickTicket = tvQuickTicket;
    this.tvTital = tvTital;
    this.viewStub = viewStub;
  }

  /**
   * Returns the same root instance on every call; it never inflates again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWolfIconBoxNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWolfIconBoxNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false here, and attaching is done by hand below so that bind always receives the layout's
    // own root view.
    View root = inflater.inflate(R.layout.pop_wolf_icon_box_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWolfIconBoxNewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block. Control then skips the constructor call
    // and reaches the error path with id still set.
    missingId: {
      id = R.id.cl_box_gifts;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when no view has the ID. Every later lookup follows the same pattern, and
      // the first null ends the search, so later IDs are not checked.
      ConstraintLayout clBoxGifts = ViewBindings.findChildViewById(rootView, id);
      if (clBoxGifts == null) {
        break missingId;
      }

      id = R.id.clGoodDetail;
      WolfBoxRewardView clGoodDetail = ViewBindings.findChildViewById(rootView, id);
      if (clGoodDetail == null) {
        break missingId;
      }

      // The root needs no ID lookup; this cast throws ClassCastException if the layout's root is
      // not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_box_result;
      View flBoxResult = ViewBindings.findChildViewById(rootView, id);
      if (flBoxResult == null) {
        break missingId;
      }
      // The included view is bound immediately, so any exception thrown while binding its children
      // propagates from here before the remaining lookups run.
      PopWolfBoxOpenResultBinding binding_flBoxResult = PopWolfBoxOpenResultBinding.bind(flBoxResult);

      id = R.id.fl_box_result_bg;
      FrameLayout flBoxResultBg = ViewBindings.findChildViewById(rootView, id);
      if (flBoxResultBg == null) {
        break missingId;
      }

      id = R.id.fl_gift_chance;
      RelativeLayout flGiftChance = ViewBindings.findChildViewById(rootView, id);
      if (flGiftChance == null) {
        break missingId;
      }

      id = R.id.fl_gift_list;
      FrameLayout flGiftList = ViewBindings.findChildViewById(rootView, id);
      if (flGiftList == null) {
        break missingId;
      }

      id = R.id.fl_open_box_one;
      ScaleFrameLayout flOpenBoxOne = ViewBindings.findChildViewById(rootView, id);
      if (flOpenBoxOne == null) {
        break missingId;
      }

      id = R.id.fl_open_box_ten;
      ScaleFrameLayout flOpenBoxTen = ViewBindings.findChildViewById(rootView, id);
      if (flOpenBoxTen == null) {
        break missingId;
      }

      id = R.id.flQuickDiamond;
      FrameLayout flQuickDiamond = ViewBindings.findChildViewById(rootView, id);
      if (flQuickDiamond == null) {
        break missingId;
      }

      id = R.id.flQuickGoldIcon;
      FrameLayout flQuickGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (flQuickGoldIcon == null) {
        break missingId;
      }

      id = R.id.flQuickTicket;
      FrameLayout flQuickTicket = ViewBindings.findChildViewById(rootView, id);
      if (flQuickTicket == null) {
        break missingId;
      }

      id = R.id.iv_box_open;
      ImageView ivBoxOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxOpen == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_chance;
      RecyclerView rvChance = ViewBindings.findChildViewById(rootView, id);
      if (rvChance == null) {
        break missingId;
      }

      id = R.id.sv_open_box;
      SVGAImageView svOpenBox = ViewBindings.findChildViewById(rootView, id);
      if (svOpenBox == null) {
        break missingId;
      }

      id = R.id.sv_open_box_fragment;
      SVGAImageView svOpenBoxFragment = ViewBindings.findChildViewById(rootView, id);
      if (svOpenBoxFragment == null) {
        break missingId;
      }

      id = R.id.tv_box_desc;
      TextView tvBoxDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxDesc == null) {
        break missingId;
      }

      id = R.id.tv_open_box_one_price;
      TextView tvOpenBoxOnePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBoxOnePrice == null) {
        break missingId;
      }

      id = R.id.tv_open_box_ten_price;
      TextView tvOpenBoxTenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBoxTenPrice == null) {
        break missingId;
      }

      id = R.id.tvQuickDiamond;
      TextView tvQuickDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickDiamond == null) {
        break missingId;
      }

      id = R.id.tvQuickGoldIcon;
      TextView tvQuickGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickGoldIcon == null) {
        break missingId;
      }

      id = R.id.tvQuickTicket;
      TextView tvQuickTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickTicket == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.view_stub;
      RoundFrameLayout viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private field, so
      // clRoot and getRoot() return the same instance.
      return new PopWolfIconBoxNewBinding((ConstraintLayout) rootView, clBoxGifts, clGoodDetail,
          clRoot, binding_flBoxResult, flBoxResultBg, flGiftChance, flGiftList, flOpenBoxOne,
          flOpenBoxTen, flQuickDiamond, flQuickGoldIcon, flQuickTicket, ivBoxOpen, ivClose,
          recyclerView, rvChance, svOpenBox, svOpenBoxFragment, tvBoxDesc, tvOpenBoxOnePrice,
          tvOpenBoxTenPrice, tvQuickDiamond, tvQuickGoldIcon, tvQuickTicket, tvTital, viewStub);
    }
    // Reached only through a break. For example, if fl_gift_chance is absent, every earlier check
    // passes, id still holds R.id.fl_gift_chance, and getResourceName turns it into the
    // package-qualified name that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
