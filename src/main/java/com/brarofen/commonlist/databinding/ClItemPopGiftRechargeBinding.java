/*
 * Binds the cl_item_pop_gift_recharge layout to typed references. inflate feeds the inflated root
 * into bind, which finds four children by ID and reuses the root itself as one more field. The
 * only checks are the four lookups; the first one that fails ends bind with an exception naming
 * that ID. Otherwise the private constructor stores all the views.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonlist.R;

public final class ClItemPopGiftRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView rivIconRound;

  /**
   * Not looked up. bind fills it with the root view itself, so rlBack and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvItemLeftDec;

  @NonNull
  public final TextView tvItemLeftPrice;

  @NonNull
  public final TextView tvPayButton;

  private ClItemPopGiftRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView rivIconRound, @NonNull RelativeLayout rlBack,
      @NonNull TextView tvItemLeftDec, @NonNull TextView tvItemLeftPrice,
      @NonNull TextView tvPayButton) {
    this.rootView = rootView;
    this.rivIconRound = rivIconRound;
    this.rlBack = rlBack;
    this.tvItemLeftDec = tvItemLeftDec;
    this.tvItemLeftPrice = tvItemLeftPrice;
    this.tvPayButton = tvPayButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemPopGiftRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attaches nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemPopGiftRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the branch below. Passing attachToParent as true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.cl_item_pop_gift_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemPopGiftRechargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id tracks the lookup in progress, so a break reports exactly the child that was missing.
    missingId: {
      id = R.id.riv_icon_round;
      RoundImageView rivIconRound = ViewBindings.findChildViewById(rootView, id);
      if (rivIconRound == null) {
        break missingId;
      }

      // The cast happens after the first lookup succeeds. A root that is a different ViewGroup
      // type fails here with ClassCastException rather than with the missing-view exception.
      RelativeLayout rlBack = (RelativeLayout) rootView;

      id = R.id.tv_item_left_dec;
      TextView tvItemLeftDec = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLeftDec == null) {
        break missingId;
      }

      id = R.id.tv_item_left_price;
      TextView tvItemLeftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLeftPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_button;
      TextView tvPayButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButton == null) {
        break missingId;
      }

      return new ClItemPopGiftRechargeBinding((RelativeLayout) rootView, rivIconRound, rlBack,
          tvItemLeftDec, tvItemLeftPrice, tvPayButton);
    }
    // For example, if tv_pay_button is absent, the three lookups before it succeed and the message
    // ends in <package>:id/tv_pay_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
