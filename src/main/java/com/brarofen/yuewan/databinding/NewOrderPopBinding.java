/*
 * Binds the twenty-nine child views of the new_order_pop layout, one of them a LastInputEditText,
 * to public final fields under a RelativeLayout root. inflate builds the layout resource and
 * routes its root into bind, and bind can also take a root inflated elsewhere. bind resolves the
 * children one by one in a fixed order. The private constructor receives them only once every one
 * is found, so a returned binding has no null field. A failure throws with the resource name of
 * the first ID that is missing.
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
import com.brarofen.yuewan.view.LastInputEditText;

/**
 * Instances exist only through bind because the constructor is private; the binding stores view
 * references and nothing else.
 */
public final class NewOrderPopBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, already narrowed to RelativeLayout by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A TextView despite the cv prefix; bind assigns the lookup to TextView, so the element with
   * this ID must be a TextView or one of its subclasses.
   */
  @NonNull
  public final TextView cvTvYuyueTime;

  @NonNull
  public final ImageView ivAddOrderTime;

  @NonNull
  public final ImageView ivLessOrderTime;

  @NonNull
  public final ImageView ivSelectCoupon;

  @NonNull
  public final ImageView ivServiceIcon;

  /**
   * Typed as the app's LastInputEditText, so the layout must declare that class for this ID; a
   * plain EditText there would fail the cast in bind.
   */
  @NonNull
  public final LastInputEditText lietEnterServiceTime;

  /**
   * Here llChangeServiceTime and llOrderTital are LinearLayout, while the same-named fields in
   * NewOrder99PopBinding are RelativeLayout, so code shared between the two bindings cannot treat
   * them as one type.
   */
  @NonNull
  public final LinearLayout llChangeServiceTime;

  @NonNull
  public final LinearLayout llChangeServiceType;

  @NonNull
  public final LinearLayout llCurrentPriceCoupon;

  @NonNull
  public final LinearLayout llLinearServiceTime;

  @NonNull
  public final LinearLayout llOrderTital;

  @NonNull
  public final LinearLayout llyYuyueTime;

  /**
   * The only RelativeLayout among the bound children; every other container in this binding is a
   * LinearLayout.
   */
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
  public final TextView tvLlyWindowDate;

  @NonNull
  public final TextView tvLlyWindowPrompt;

  @NonNull
  public final TextView tvPayOrder;

  @NonNull
  public final TextView tvPaymentPrice;

  @NonNull
  public final TextView tvServiceTimeHint;

  /**
   * This and the five fields after it are typed only as View, so a caller that needs more than the
   * base View API has to cast.
   */
  @NonNull
  public final View viewBelowCurrentPriceCoupon;

  @NonNull
  public final View viewBelowServiceType;

  @NonNull
  public final View viewBelowYuyueTime;

  @NonNull
  public final View viewLineBelowOrderTital;

  @NonNull
  public final View viewOrderBottomCenter;

  @NonNull
  public final View viewOrderTop;

  private NewOrderPopBinding(@NonNull RelativeLayout rootView, @NonNull TextView cvTvYuyueTime,
      @NonNull ImageView ivAddOrderTime, @NonNull ImageView ivLessOrderTime,
      @NonNull ImageView ivSelectCoupon, @NonNull ImageView ivServiceIcon,
      @NonNull LastInputEditText lietEnterServiceTime, @NonNull LinearLayout llChangeServiceTime,
      @NonNull LinearLayout llChangeServiceType, @NonNull LinearLayout llCurrentPriceCoupon,
      @NonNull LinearLayout llLinearServiceTime, @NonNull LinearLayout llOrderTital,
      @NonNull LinearLayout llyYuyueTime, @NonNull RelativeLayout rlOrderContent,
      @NonNull TextView tvChangeServiceType, @NonNull TextView tvCurrentBalancePrice,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvFirstLoad,
      @NonNull TextView tvHintCoupon, @NonNull TextView tvLlyWindowDate,
      @NonNull TextView tvLlyWindowPrompt, @NonNull TextView tvPayOrder,
      @NonNull TextView tvPaymentPrice, @NonNull TextView tvServiceTimeHint,
      @NonNull View viewBelowCurrentPriceCoupon, @NonNull View viewBelowServiceType,
      @NonNull View viewBelowYuyueTime, @NonNull View viewLineBelowOrderTital,
      @NonNull View viewOrderBottomCenter, @NonNull View viewOrderTop) {
    this.rootView = rootView;
    this.cvTvYuyueTime = cvTvYuyueTime;
    this.ivAddOrderTime = ivAddOrderTime;
    this.ivLessOrderTime = ivLessOrderTime;
    this.ivSelectCoupon = ivSelectCoupon;
    this.ivServiceIcon = ivServiceIcon;
    this.lietEnterServiceTime = lietEnterServiceTime;
    this.llChangeServiceTime = llChangeServiceTime;
    this.llChangeServiceType = llChangeServiceType;
    this.llCurrentPriceCoupon = llCurrentPriceCoupon;
    this.llLinearServiceTime = llLinearServiceTime;
    this.llOrderTital = llOrderTital;
    this.llyYuyueTime = llyYuyueTime;
    this.rlOrderContent = rlOrderContent;
    this.tvChangeServiceType = tvChangeServiceType;
    this.tvCurrentBalancePrice = tvCurrentBalancePrice;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvFirstLoad = tvFirstLoad;
    this.tvHintCoupon = tvHintCoupon;
    this.tvLlyWindowDate = tvLlyWindowDate;
    this.tvLlyWindowPrompt = tvLlyWindowPrompt;
    this.tvPayOrder = tvPayOrder;
    this.tvPaymentPrice = tvPaymentPrice;
    this.tvServiceTimeHint = tvServiceTimeHint;
    this.viewBelowCurrentPriceCoupon = viewBelowCurrentPriceCoupon;
    this.viewBelowServiceType = viewBelowServiceType;
    this.viewBelowYuyueTime = viewBelowYuyueTime;
    this.viewLineBelowOrderTital = viewLineBelowOrderTital;
    this.viewOrderBottomCenter = viewOrderBottomCenter;
    this.viewOrderTop = viewOrderTop;
  }

  /**
   * The root returned here has already passed the RelativeLayout cast in bind, so callers get the
   * concrete type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no container layout params and stays
   * detached.
   */
  @NonNull
  public static NewOrderPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOrderPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is done by the addView below instead, so the root is fully
    // inflated before it joins the parent; with attachToParent true, a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.new_order_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Sends the fresh root through the same checks that bind applies to an externally supplied
    // view.
    return bind(root);
  }

  @NonNull
  public static NewOrderPopBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the field order; the first absent ID breaks out of the labeled block, and
      // the remaining IDs are never searched.
      id = R.id.cv_tv_yuyue_time;
      TextView cvTvYuyueTime = ViewBindings.findChildViewById(rootView, id);
      if (cvTvYuyueTime == null) {
        break missingId;
      }

      id = R.id.iv_add_order_time;
      ImageView ivAddOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOrderTime == null) {
        break missingId;
      }

      id = R.id.iv_less_order_time;
      ImageView ivLessOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (ivLessOrderTime == null) {
        break missingId;
      }

      id = R.id.iv_select_coupon;
      ImageView ivSelectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCoupon == null) {
        break missingId;
      }

      id = R.id.iv_service_icon;
      ImageView ivServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceIcon == null) {
        break missingId;
      }

      id = R.id.liet_enter_service_time;
      // Assigning the generic result to LastInputEditText inserts a cast, so a view of another
      // type under this ID throws ClassCastException here instead of taking the missing-ID path.
      LastInputEditText lietEnterServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (lietEnterServiceTime == null) {
        break missingId;
      }

      id = R.id.ll_change_service_time;
      LinearLayout llChangeServiceTime = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ll_linear_service_time;
      LinearLayout llLinearServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (llLinearServiceTime == null) {
        break missingId;
      }

      id = R.id.ll_order_tital;
      LinearLayout llOrderTital = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTital == null) {
        break missingId;
      }

      id = R.id.lly_yuyue_time;
      LinearLayout llyYuyueTime = ViewBindings.findChildViewById(rootView, id);
      if (llyYuyueTime == null) {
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

      id = R.id.tv_lly_window_date;
      TextView tvLlyWindowDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLlyWindowDate == null) {
        break missingId;
      }

      id = R.id.tv_lly_window_prompt;
      TextView tvLlyWindowPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvLlyWindowPrompt == null) {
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

      id = R.id.tv_service_time_hint;
      TextView tvServiceTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTimeHint == null) {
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

      id = R.id.view_below_yuyue_time;
      View viewBelowYuyueTime = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowYuyueTime == null) {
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

      // Reached only when all twenty-nine lookups found a view; the root cast also requires the
      // layout's top element to be a RelativeLayout, or it throws ClassCastException.
      return new NewOrderPopBinding((RelativeLayout) rootView, cvTvYuyueTime, ivAddOrderTime,
          ivLessOrderTime, ivSelectCoupon, ivServiceIcon, lietEnterServiceTime, llChangeServiceTime,
          llChangeServiceType, llCurrentPriceCoupon, llLinearServiceTime, llOrderTital,
          llyYuyueTime, rlOrderContent, tvChangeServiceType, tvCurrentBalancePrice, tvCurrentPrice,
          tvFirstLoad, tvHintCoupon, tvLlyWindowDate, tvLlyWindowPrompt, tvPayOrder, tvPaymentPrice,
          tvServiceTimeHint, viewBelowCurrentPriceCoupon, viewBelowServiceType, viewBelowYuyueTime,
          viewLineBelowOrderTital, viewOrderBottomCenter, viewOrderTop);
    }
    // Example: if the layout lacks view_below_yuyue_time, the twenty-five lookups before it
    // succeed, id is left at R.id.view_below_yuyue_time, and the message ends with a name of the
    // form package:id/view_below_yuyue_time.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException even though nothing was dereferenced, so the
    // message is the only place the missing view is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
