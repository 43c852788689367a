/*
 * Binds the nineteen child views of the new_order99_pop layout to public final fields on an object
 * whose root is a RelativeLayout. The two inflate overloads build the layout from the resource and
 * pass its root to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * looks up every child in a fixed order. It either returns a fully populated binding, so no field
 * of a returned instance is null, or throws with the resource name of the first missing ID.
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

import com.brarofen.yuewan.R;

/**
 * Instances come only from bind, because the constructor is private, and they hold nothing but the
 * view references captured at that moment.
 */
public final class NewOrder99PopBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectCoupon;

  /**
   * As with llOrderTital, the field type here is RelativeLayout despite the ll prefix, so any code
   * that sets layout params or casts it must follow the declared type.
   */
  @NonNull
  public final RelativeLayout llChangeServiceTime;

  @NonNull
  public final LinearLayout llChangeServiceType;

  @NonNull
  public final LinearLayout llCurrentPriceCoupon;

  @NonNull
  public final RelativeLayout llOrderTital;

  @NonNull
  public final RelativeLayout rlOrderContent;

  @NonNull
  public final TextView tvChangeServiceType;

  @NonNull
  public final TextView tvCurrentBalancePrice;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvFirstLoad;

  @NonNull
  public final TextView tvHintCoupon;

  @NonNull
  public final TextView tvPayOrder;

  @NonNull
  public final TextView tvPaymentPrice;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final View viewBelowCurrentPriceCoupon;

  @NonNull
  public final View viewBelowServiceType;

  @NonNull
  public final View viewLineBelowOrderTital;

  @NonNull
  public final View viewOrderBottomCenter;

  @NonNull
  public final View viewOrderTop;

  private NewOrder99PopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelectCoupon,
      @NonNull RelativeLayout llChangeServiceTime, @NonNull LinearLayout llChangeServiceType,
      @NonNull LinearLayout llCurrentPriceCoupon, @NonNull RelativeLayout llOrderTital,
      @NonNull RelativeLayout rlOrderContent, @NonNull TextView tvChangeServiceType,
      @NonNull TextView tvCurrentBalancePrice, @NonNull TextView tvCurrentPrice,
      @NonNull TextView tvFirstLoad, @NonNull TextView tvHintCoupon, @NonNull TextView tvPayOrder,
      @NonNull TextView tvPaymentPrice, @NonNull TextView tvTital,
      @NonNull View viewBelowCurrentPriceCoupon, @NonNull View viewBelowServiceType,
      @NonNull View viewLineBelowOrderTital, @NonNull View viewOrderBottomCenter,
      @NonNull View viewOrderTop) {
    this.rootView = rootView;
    this.ivSelectCoupon = ivSelectCoupon;
    this.llChangeServiceTime = llChangeServiceTime;
    this.llChangeServiceType = llChangeServiceType;
    this.llCurrentPriceCoupon = llCurrentPriceCoupon;
    this.llOrderTital = llOrderTital;
    this.rlOrderContent = rlOrderContent;
    this.tvChangeServiceType = tvChangeServiceType;
    this.tvCurrentBalancePrice = tvCurrentBalancePrice;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvFirstLoad = tvFirstLoad;
    this.tvHintCoupon = tvHintCoupon;
    this.tvPayOrder = tvPayOrder;
    this.tvPaymentPrice = tvPaymentPrice;
    this.tvTital = tvTital;
    this.viewBelowCurrentPriceCoupon = viewBelowCurrentPriceCoupon;
    this.viewBelowServiceType = viewBelowServiceType;
    this.viewLineBelowOrderTital = viewLineBelowOrderTital;
    this.viewOrderBottomCenter = viewOrderBottomCenter;
    this.viewOrderTop = viewOrderTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static NewOrder99PopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOrder99PopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so it can generate layout params, but always passes false for attach and
    // attaches by hand below; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.new_order99_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses the same bind that callers with an existing view use, so inflated and externally
    // supplied roots go through identical checks.
    return bind(root);
  }

  @NonNull
  public static NewOrder99PopBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one missing ID is reported
      // even when several views are absent.
      id = R.id.iv_select_coupon;
      ImageView ivSelectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCoupon == null) {
        break missingId;
      }

      id = R.id.ll_change_service_time;
      // Assigning the generic findChildViewById result to RelativeLayout inserts a cast, so a view
      // of another type under this ID throws ClassCastException here instead of reaching the
      // missing-ID path.
      RelativeLayout llChangeServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (llChangeServiceTime == null) {
        break missingId;
      }

      id = R.id.ll_change_service_type;
      LinearLayout llChangeServiceType = ViewBindings.findChildViewById(rootView, id);
      if (llChangeServiceType == null) {
        break missingId;
      }

      id = R.id.ll_current_price_coupon;
      LinearLayout llCurrentPriceCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentPriceCoupon == null) {
        break missingId;
      }

      id = R.id.ll_order_tital;
      RelativeLayout llOrderTital = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTital == null) {
        break missingId;
      }

      id = R.id.rl_order_content;
      RelativeLayout rlOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderContent == null) {
        break missingId;
      }

      id = R.id.tv_change_service_type;
      TextView tvChangeServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeServiceType == null) {
        break missingId;
      }

      id = R.id.tv_current_balance_price;
      TextView tvCurrentBalancePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalancePrice == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_first_load;
      TextView tvFirstLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLoad == null) {
        break missingId;
      }

      id = R.id.tv_hint_coupon;
      TextView tvHintCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvHintCoupon == null) {
        break missingId;
      }

      id = R.id.tv_pay_order;
      TextView tvPayOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOrder == null) {
        break missingId;
      }

      id = R.id.tv_payment_price;
      TextView tvPaymentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentPrice == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.view_below_current_price_coupon;
      View viewBelowCurrentPriceCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowCurrentPriceCoupon == null) {
        break missingId;
      }

      id = R.id.view_below_service_type;
      View viewBelowServiceType = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowServiceType == null) {
        break missingId;
      }

      id = R.id.view_line_below_order_tital;
      View viewLineBelowOrderTital = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBelowOrderTital == null) {
        break missingId;
      }

      id = R.id.view_order_bottom_center;
      View viewOrderBottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderBottomCenter == null) {
        break missingId;
      }

      id = R.id.view_order_top;
      View viewOrderTop = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderTop == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; the root cast then also requires the
      // layout's top element to be a RelativeLayout, or ClassCastException is thrown.
      return new NewOrder99PopBinding((RelativeLayout) rootView, ivSelectCoupon,
          llChangeServiceTime, llChangeServiceType, llCurrentPriceCoupon, llOrderTital,
          rlOrderContent, tvChangeServiceType, tvCurrentBalancePrice, tvCurrentPrice, tvFirstLoad,
          tvHintCoupon, tvPayOrder, tvPaymentPrice, tvTital, viewBelowCurrentPriceCoupon,
          viewBelowServiceType, viewLineBelowOrderTital, viewOrderBottomCenter, viewOrderTop);
    }
    // Example: if tv_pay_order is absent, the eleven earlier lookups succeed, the break leaves id
    // at R.id.tv_pay_order, and getResourceName turns it into a name of the form
    // package:id/tv_pay_order.
    String missingId = rootView.getResources().getResourceName(id);
    // Although nothing was dereferenced, the failure is raised as NullPointerException, so a
    // caller has to read the message to learn which view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
