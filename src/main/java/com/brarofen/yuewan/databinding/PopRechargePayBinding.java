/*
 * Wraps the pop_recharge_pay layout, whose root is a LinearLayout. inflate builds the tree, and
 * bind looks up two ImageViews, two LinearLayouts and four TextViews by ID and keeps them in
 * public final fields. Both inflate overloads delegate to bind. bind either returns an instance
 * with every field set or throws, naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopRechargePayBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because getRoot returns it with that type. bind's cast fails with
   * ClassCastException for any other root.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView tvPopPaymentSubmit;

  /**
   * Private; only bind constructs, after all eight lookups have succeeded.
   */
  private PopRechargePayBinding(@NonNull LinearLayout rootView, @NonNull ImageView cvImgPayWeixin,
      @NonNull ImageView cvImgPayZhifubao, @NonNull LinearLayout cvLlyPayWeixin,
      @NonNull LinearLayout cvLlyPayZhifubao, @NonNull TextView cvTvPayPrice,
      @NonNull TextView cvTvPayTime, @NonNull TextView cvTvPayTital,
      @NonNull TextView tvPopPaymentSubmit) {
    this.rootView = rootView;
    this.cvImgPayWeixin = cvImgPayWeixin;
    this.cvImgPayZhifubao = cvImgPayZhifubao;
    this.cvLlyPayWeixin = cvLlyPayWeixin;
    this.cvLlyPayZhifubao = cvLlyPayZhifubao;
    this.cvTvPayPrice = cvTvPayPrice;
    this.cvTvPayTime = cvTvPayTime;
    this.cvTvPayTital = cvTvPayTital;
    this.tvPopPaymentSubmit = tvPopPaymentSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes have no parent
   * to resolve against.
   */
  @NonNull
  public static PopRechargePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRechargePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the root is added with
    // addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_recharge_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRechargePayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup skip to the exception code below. Because id is
    // written just before each lookup, it still names the failing view after the break.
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

      // Last lookup. For example, if only tv_pop_payment_submit is missing, the seven lookups
      // before it succeed and the error reports this ID.
      id = R.id.tv_pop_payment_submit;
      TextView tvPopPaymentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvPopPaymentSubmit == null) {
        break missingId;
      }

      return new PopRechargePayBinding((LinearLayout) rootView, cvImgPayWeixin, cvImgPayZhifubao,
          cvLlyPayWeixin, cvLlyPayZhifubao, cvTvPayPrice, cvTvPayTime, cvTvPayTital,
          tvPopPaymentSubmit);
    }
    // Only reached through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
