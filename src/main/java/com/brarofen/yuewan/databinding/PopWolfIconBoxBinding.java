/*
 * Binds the wolf box popup layout to typed fields. inflate builds R.layout.pop_wolf_icon_box and
 * passes its root to bind. bind looks up the children by id, turns the fl_box_result child into
 * its own nested binding, and reuses the root as clRoot. It then hands everything to the private
 * constructor. The first lookup that returns null ends binding with a NullPointerException naming
 * that id. A nested bind that fails throws its own exception instead. A returned instance
 * therefore holds all twenty fields non-null.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.ScaleFrameLayout;
import com.brarofen.yuewan.view.WolfBoxRewardView;

/**
 * Each view reference is final and public, so callers reach the popup's children directly without
 * further findViewById calls.
 */
public final class PopWolfIconBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBoxGifts;

  @NonNull
  public final WolfBoxRewardView clGoodDetail;

  /**
   * Not a separate child: it is the same object as rootView, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Holds a nested binding rather than a view. Its root is the view found under fl_box_result, and
   * its own fields reach into that subtree.
   */
  @NonNull
  public final PopWolfBoxOpenResultBinding flBoxResult;

  @NonNull
  public final FrameLayout flBoxResultBg;

  @NonNull
  public final FrameLayout flGiftChance;

  @NonNull
  public final FrameLayout flGiftList;

  @NonNull
  public final ScaleFrameLayout flOpenBoxOne;

  @NonNull
  public final ScaleFrameLayout flOpenBoxTen;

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
  public final TextView tvTital;

  /**
   * Typed as a plain View, so any view class carrying view_stub satisfies the lookup.
   */
  @NonNull
  public final View viewStub;

  /**
   * Private, so instances come only from bind after every child has been found and the nested
   * binding built.
   */
  private PopWolfIconBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBoxGifts, @NonNull WolfBoxRewardView clGoodDetail,
      @NonNull ConstraintLayout clRoot, @NonNull PopWolfBoxOpenResultBinding flBoxResult,
      @NonNull FrameLayout flBoxResultBg, @NonNull FrameLayout flGiftChance,
      @NonNull FrameLayout flGiftList, @NonNull ScaleFrameLayout flOpenBoxOne,
      @NonNull ScaleFrameLayout flOpenBoxTen, @NonNull ImageView ivBoxOpen,
      @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvChance, @NonNull SVGAImageView svOpenBox,
      @NonNull SVGAImageView svOpenBoxFragment, @NonNull TextView tvBoxDesc,
      @NonNull TextView tvOpenBoxOnePrice, @NonNull TextView tvOpenBoxTenPrice,
      @NonNull TextView tvTital, @NonNull View viewStub) {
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
    this.ivBoxOpen = ivBoxOpen;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.rvChance = rvChance;
    this.svOpenBox = svOpenBox;
    this.svOpenBoxFragment = svOpenBoxFragment;
    this.tvBoxDesc = tvBoxDesc;
    this.tvOpenBoxOnePrice = tvOpenBoxOnePrice;
    this.tvOpenBoxTenPrice = tvOpenBoxTenPrice;
    this.tvTital = tvTital;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWolfIconBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWolfIconBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root the parent's layout
    // params without adding it. addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_wolf_icon_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the freshly inflated tree, starting from its root.
    return bind(root);
  }

  @NonNull
  public static PopWolfIconBoxBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id keeps the value of the current lookup. A failure at
      // any step therefore reports exactly that id. For example, a missing rv_chance breaks with
      // id equal to R.id.rv_chance.
      id = R.id.cl_box_gifts;
      ConstraintLayout clBoxGifts = ViewBindings.findChildViewById(rootView, id);
      if (clBoxGifts == null) {
        break missingId;
      }

      id = R.id.clGoodDetail;
      WolfBoxRewardView clGoodDetail = ViewBindings.findChildViewById(rootView, id);
      if (clGoodDetail == null) {
        break missingId;
      }

      // No lookup is needed, because the root itself is the ConstraintLayout. The cast happens
      // here, so a root of another type throws ClassCastException once the first two lookups have
      // succeeded.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_box_result;
      // Found as a plain View because only its nested binding is kept, not the view itself.
      View flBoxResult = ViewBindings.findChildViewById(rootView, id);
      if (flBoxResult == null) {
        break missingId;
      }
      // Binds the included layout's own children inside flBoxResult. Any exception thrown by that
      // bind propagates out of this method, so it never reaches the missing-id message below.
      PopWolfBoxOpenResultBinding binding_flBoxResult = PopWolfBoxOpenResultBinding.bind(flBoxResult);

      id = R.id.fl_box_result_bg;
      FrameLayout flBoxResultBg = ViewBindings.findChildViewById(rootView, id);
      if (flBoxResultBg == null) {
        break missingId;
      }

      id = R.id.fl_gift_chance;
      FrameLayout flGiftChance = ViewBindings.findChildViewById(rootView, id);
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

      // The id shares its name with the field. findChildViewById searches only within rootView, so
      // lookups in other layouts do not affect it.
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

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.view_stub;
      View viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // rootView and clRoot are the same object, passed once as the root and once as a field.
      return new PopWolfIconBoxBinding((ConstraintLayout) rootView, clBoxGifts, clGoodDetail,
          clRoot, binding_flBoxResult, flBoxResultBg, flGiftChance, flGiftList, flOpenBoxOne,
          flOpenBoxTen, ivBoxOpen, ivClose, recyclerView, rvChance, svOpenBox, svOpenBoxFragment,
          tvBoxDesc, tvOpenBoxOnePrice, tvOpenBoxTenPrice, tvTital, viewStub);
    }
    // Only a break from the labelled block reaches this line. getResourceName turns the int id
    // into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
