/*
 * Binds the gold-coin recharge popup layout to typed fields. inflate builds the view tree from
 * R.layout.pop_wolf_gold_coin_recharge and hands its root to bind. bind looks up nine child views
 * by id and passes them, with the root, to the private constructor. A lookup that returns null
 * stops binding with a NullPointerException naming that id, so a constructed instance holds every
 * view.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopWolfGoldCoinRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGoldCoinCenter;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llCoinNum;

  @NonNull
  public final LinearLayout llCoinSend;

  @NonNull
  public final LinearLayout llRewardNum;

  @NonNull
  public final RecyclerView rvSendGift;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOld;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private PopWolfGoldCoinRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivGoldCoinCenter, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llCoinNum, @NonNull LinearLayout llCoinSend,
      @NonNull LinearLayout llRewardNum, @NonNull RecyclerView rvSendGift,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceOld) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGoldCoinCenter = ivGoldCoinCenter;
    this.ivTitle = ivTitle;
    this.llCoinNum = llCoinNum;
    this.llCoinSend = llCoinSend;
    this.llRewardNum = llRewardNum;
    this.rvSendGift = rvSendGift;
    this.tvPrice = tvPrice;
    this.tvPriceOld = tvPriceOld;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWolfGoldCoinRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWolfGoldCoinRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the inflater build layout params from
    // the parent without adding the view. The addView below does the attaching only when it is
    // asked for.
    View root = inflater.inflate(R.layout.pop_wolf_gold_coin_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so the lookups search only the new tree.
    return bind(root);
  }

  @NonNull
  public static PopWolfGoldCoinRechargeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // The id is stored before each lookup, so after a break it still holds the id that failed.
      // For example, a missing tv_price leaves id equal to R.id.tv_price.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gold_coin_center;
      ImageView ivGoldCoinCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldCoinCenter == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_coin_num;
      LinearLayout llCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (llCoinNum == null) {
        break missingId;
      }

      id = R.id.ll_coin_send;
      LinearLayout llCoinSend = ViewBindings.findChildViewById(rootView, id);
      if (llCoinSend == null) {
        break missingId;
      }

      id = R.id.ll_reward_num;
      LinearLayout llRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (llRewardNum == null) {
        break missingId;
      }

      id = R.id.rv_send_gift;
      RecyclerView rvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (rvSendGift == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_old;
      TextView tvPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOld == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PopWolfGoldCoinRechargeBinding((ConstraintLayout) rootView, ivClose,
          ivGoldCoinCenter, ivTitle, llCoinNum, llCoinSend, llRewardNum, rvSendGift, tvPrice,
          tvPriceOld);
    }
    // Reached only through a break. getResourceName turns the int id into its readable name, for
    // example ending in id/iv_close, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
