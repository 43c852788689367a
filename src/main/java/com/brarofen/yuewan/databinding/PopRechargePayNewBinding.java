/*
 * Wraps the pop_recharge_pay_new layout, rooted in a RelativeLayout. inflate creates the view
 * tree, and bind fetches nine views by ID (two ImageViews, three LinearLayouts, four TextViews)
 * and holds them in public final fields. All construction goes through bind, which returns only
 * when every lookup succeeds and otherwise throws, naming the missing ID.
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

public final class PopRechargePayNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cvImgPayWeixin;

  @NonNull
  public final ImageView cvImgPayZhifubao;

  @NonNull
  public final LinearLayout cvLlyPayWeixin;

  @NonNull
  public final LinearLayout cvLlyPayZhifubao;

  @NonNull
  public final TextView cvTvPayPrice;

  @NonNull
  public final TextView cvTvPayTital;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvPopPaymentSubmit;

  @NonNull
  public final TextView tvTital;

  /**
   * Private; bind is the only caller and supplies non-null views in the order declared.
   */
  private PopRechargePayNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cvImgPayWeixin, @NonNull ImageView cvImgPayZhifubao,
      @NonNull LinearLayout cvLlyPayWeixin, @NonNull LinearLayout cvLlyPayZhifubao,
      @NonNull TextView cvTvPayPrice, @NonNull TextView cvTvPayTital,
      @NonNull LinearLayout llContent, @NonNull TextView tvPopPaymentSubmit,
      @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.cvImgPayWeixin = cvImgPayWeixin;
    this.cvImgPayZhifubao = cvImgPayZhifubao;
    this.cvLlyPayWeixin = cvLlyPayWeixin;
    this.cvLlyPayZhifubao = cvLlyPayZhifubao;
    this.cvTvPayPrice = cvTvPayPrice;
    this.cvTvPayTital = cvTvPayTital;
    this.llContent = llContent;
    this.tvPopPaymentSubmit = tvPopPaymentSubmit;
    this.tvTital = tvTital;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the caller gets a detached
   * root.
   */
  @NonNull
  public static PopRechargePayNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRechargePayNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. Attaching, if requested, is done by addView below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.pop_recharge_pay_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRechargePayNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in the order below, each preceded by storing its ID in id. The first null
    // result breaks out of the block, so later views are not searched and id identifies the
    // missing one.
    missingId: {
      id = R.id.cv_img_pay_weixin;
      ImageView cvImgPayWeixin = ViewBindings.findChildViewById(rootView, id);
      if (cvImgPayWeixin == null) {
        break missingId;
      }

      id = R.id.cv_img_pay_zhifubao;
      ImageView cvImgPayZhifubao = ViewBindings.findChildViewById(rootView, id);
      if (cvImgPayZhifubao == null) {
        break missingId;
      }

      id = R.id.cv_lly_pay_weixin;
      LinearLayout cvLlyPayWeixin = ViewBindings.findChildViewById(rootView, id);
      if (cvLlyPayWeixin == null) {
        break missingId;
      }

      id = R.id.cv_lly_pay_zhifubao;
      LinearLayout cvLlyPayZhifubao = ViewBindings.findChildViewById(rootView, id);
      if (cvLlyPayZhifubao == null) {
        break missingId;
      }

      id = R.id.cv_tv_pay_price;
      TextView cvTvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (cvTvPayPrice == null) {
        break missingId;
      }

      id = R.id.cv_tv_pay_tital;
      TextView cvTvPayTital = ViewBindings.findChildViewById(rootView, id);
      if (cvTvPayTital == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_pop_payment_submit;
      TextView tvPopPaymentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvPopPaymentSubmit == null) {
        break missingId;
      }

      // For example, if tv_tital is absent, the eight earlier lookups pass, id is R.id.tv_tital
      // when the break happens, and the exception message ends in id/tv_tital.
      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      return new PopRechargePayNewBinding((RelativeLayout) rootView, cvImgPayWeixin,
          cvImgPayZhifubao, cvLlyPayWeixin, cvLlyPayZhifubao, cvTvPayPrice, cvTvPayTital, llContent,
          tvPopPaymentSubmit, tvTital);
    }
    // getResourceName maps the int ID to its full resource name, making the message readable. The
    // NullPointerException is thrown instead of returning a partly bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
