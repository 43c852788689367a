/*
 * Binds the pop_class_pay layout, a RelativeLayout root with ten required children: parallel
 * image, row and text views for Weixin, Yue and Zhifubao, plus llContent and a submit TextView. It
 * has the same fields as PopClassPay1Binding except for that class's viewTop, and it inflates its
 * own layout resource. Each inflate ends in bind, which checks the ids in a fixed order and builds
 * the object only after all succeed. A missing id ends binding with a NullPointerException.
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

public final class PopClassPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cvImgPayWeixin;

  @NonNull
  public final ImageView cvImgPayYue;

  @NonNull
  public final ImageView cvImgPayZhifubao;

  @NonNull
  public final LinearLayout cvLlyPayWeixin;

  @NonNull
  public final LinearLayout cvLlyPayYue;

  @NonNull
  public final LinearLayout cvLlyPayZhifubao;

  @NonNull
  public final TextView cvTvPayPrice;

  @NonNull
  public final TextView cvTvPayYue;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvPopPaymentSubmit;

  /**
   * Same-typed parameters sit side by side, so the positional call in bind must list the views in
   * exactly this order or fields would point at the wrong views without any compile error.
   */
  private PopClassPayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cvImgPayWeixin,
      @NonNull ImageView cvImgPayYue, @NonNull ImageView cvImgPayZhifubao,
      @NonNull LinearLayout cvLlyPayWeixin, @NonNull LinearLayout cvLlyPayYue,
      @NonNull LinearLayout cvLlyPayZhifubao, @NonNull TextView cvTvPayPrice,
      @NonNull TextView cvTvPayYue, @NonNull LinearLayout llContent,
      @NonNull TextView tvPopPaymentSubmit) {
    this.rootView = rootView;
    this.cvImgPayWeixin = cvImgPayWeixin;
    this.cvImgPayYue = cvImgPayYue;
    this.cvImgPayZhifubao = cvImgPayZhifubao;
    this.cvLlyPayWeixin = cvLlyPayWeixin;
    this.cvLlyPayYue = cvLlyPayYue;
    this.cvLlyPayZhifubao = cvLlyPayZhifubao;
    this.cvTvPayPrice = cvTvPayPrice;
    this.cvTvPayYue = cvTvPayYue;
    this.llContent = llContent;
    this.tvPopPaymentSubmit = tvPopPaymentSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopClassPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; attaching the result is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopClassPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done separately
    // below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_class_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopClassPayBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup sets id before searching, so when a search returns null the error path sees
      // that search's id.
      id = R.id.cv_img_pay_weixin;
      ImageView cvImgPayWeixin = ViewBindings.findChildViewById(rootView, id);
      if (cvImgPayWeixin == null) {
        break missingId;
      }

      id = R.id.cv_img_pay_yue;
      ImageView cvImgPayYue = ViewBindings.findChildViewById(rootView, id);
      if (cvImgPayYue == null) {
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

      id = R.id.cv_lly_pay_yue;
      LinearLayout cvLlyPayYue = ViewBindings.findChildViewById(rootView, id);
      if (cvLlyPayYue == null) {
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

      id = R.id.cv_tv_pay_yue;
      TextView cvTvPayYue = ViewBindings.findChildViewById(rootView, id);
      if (cvTvPayYue == null) {
        break missingId;
      }

      // This id also appears in other bindings; only views under this rootView are searched, so
      // there is no clash.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // tv_pop_payment_submit is the last id checked here; a root missing only it gets through
      // nine lookups first.
      id = R.id.tv_pop_payment_submit;
      TextView tvPopPaymentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvPopPaymentSubmit == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other type throws ClassCastException at this cast.
      return new PopClassPayBinding((RelativeLayout) rootView, cvImgPayWeixin, cvImgPayYue,
          cvImgPayZhifubao, cvLlyPayWeixin, cvLlyPayYue, cvLlyPayZhifubao, cvTvPayPrice, cvTvPayYue,
          llContent, tvPopPaymentSubmit);
    }
    // Builds the message from the resource name of the failed id; for example, a root missing only
    // cv_lly_pay_yue fails after four lookups and names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
