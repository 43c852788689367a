/*
 * Wraps the cl_pop_recharge_pay layout: a RelativeLayout root with nine children, namely two
 * ImageViews, three LinearLayouts and four TextViews. Callers get an instance from inflate, which
 * inflates and then binds, or from bind on a tree they already have. bind checks each child in a
 * fixed order and only then calls the private constructor. A missing child stops the process with
 * a NullPointerException that carries the child's resource name.
 */
package com.brarofen.commonlist.databinding;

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

import com.brarofen.commonlist.R;

public final class ClPopRechargePayBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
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
  public final TextView cvTvPayTime;

  @NonNull
  public final TextView cvTvPayTital;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvPopPaymentSubmit;

  /**
   * Only stores references. All null checks happen in bind before this runs, which is why every
   * field can be marked NonNull.
   */
  private ClPopRechargePayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cvImgPayWeixin, @NonNull ImageView cvImgPayZhifubao,
      @NonNull LinearLayout cvLlyPayWeixin, @NonNull LinearLayout cvLlyPayZhifubao,
      @NonNull TextView cvTvPayPrice, @NonNull TextView cvTvPayTime,
      @NonNull TextView cvTvPayTital, @NonNull LinearLayout llContent,
      @NonNull TextView tvPopPaymentSubmit) {
    this.rootView = rootView;
    this.cvImgPayWeixin = cvImgPayWeixin;
    this.cvImgPayZhifubao = cvImgPayZhifubao;
    this.cvLlyPayWeixin = cvLlyPayWeixin;
    this.cvLlyPayZhifubao = cvLlyPayZhifubao;
    this.cvTvPayPrice = cvTvPayPrice;
    this.cvTvPayTime = cvTvPayTime;
    this.cvTvPayTital = cvTvPayTital;
    this.llContent = llContent;
    this.tvPopPaymentSubmit = tvPopPaymentSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClPopRechargePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise it is used both to build the
   * root's layout params and as the container the root is added to.
   */
  @NonNull
  public static ClPopRechargePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_pop_recharge_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClPopRechargePayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block works as an early exit: any lookup that returns null jumps past the
    // return to the exception code, and id still holds the id searched last. Example: if
    // cv_img_pay_weixin and cv_img_pay_zhifubao are found but cv_lly_pay_weixin is not, the
    // message names cv_lly_pay_weixin.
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

      id = R.id.cv_tv_pay_time;
      TextView cvTvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (cvTvPayTime == null) {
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

      return new ClPopRechargePayBinding((RelativeLayout) rootView, cvImgPayWeixin,
          cvImgPayZhifubao, cvLlyPayWeixin, cvLlyPayZhifubao, cvTvPayPrice, cvTvPayTime,
          cvTvPayTital, llContent, tvPopPaymentSubmit);
    }
    // Reached only through a break. The resource name, not the raw integer, goes into the message
    // so that the failing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
