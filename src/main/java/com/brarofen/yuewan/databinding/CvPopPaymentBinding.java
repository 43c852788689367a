/*
 * Holds typed references to the views of the cv_pop_payment layout so callers can reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds twelve descendant views by id in a fixed order and hands them, with the root
 * cast to RelativeLayout, to the private constructor. Every field is final, so a binding always
 * points at the same views; getRoot exposes the root for the caller to show or attach.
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

public final class CvPopPaymentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, taken from the view given to bind; if all lookups succeed but that
   * view is not a RelativeLayout, the cast in bind throws ClassCastException.
   */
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
  public final TextView cvTvPayTime;

  @NonNull
  public final TextView cvTvPayYue;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvPopPaymentSubmit;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private CvPopPaymentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cvImgPayWeixin,
      @NonNull ImageView cvImgPayYue, @NonNull ImageView cvImgPayZhifubao,
      @NonNull LinearLayout cvLlyPayWeixin, @NonNull LinearLayout cvLlyPayYue,
      @NonNull LinearLayout cvLlyPayZhifubao, @NonNull TextView cvTvPayPrice,
      @NonNull TextView cvTvPayTime, @NonNull TextView cvTvPayYue, @NonNull LinearLayout llContent,
      @NonNull TextView tvPopPaymentSubmit, @NonNull View viewTop) {
    this.rootView = rootView;
    this.cvImgPayWeixin = cvImgPayWeixin;
    this.cvImgPayYue = cvImgPayYue;
    this.cvImgPayZhifubao = cvImgPayZhifubao;
    this.cvLlyPayWeixin = cvLlyPayWeixin;
    this.cvLlyPayYue = cvLlyPayYue;
    this.cvLlyPayZhifubao = cvLlyPayZhifubao;
    this.cvTvPayPrice = cvTvPayPrice;
    this.cvTvPayTime = cvTvPayTime;
    this.cvTvPayYue = cvTvPayYue;
    this.llContent = llContent;
    this.tvPopPaymentSubmit = tvPopPaymentSubmit;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvPopPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvPopPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it. Passing false keeps the
    // inflater from attaching the view, because with attachment it would return the parent instead
    // of the new root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.cv_pop_payment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvPopPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found.
    // The return inside runs only when all twelve lookups succeed. Example: if cv_img_pay_yue is
    // absent, id stays R.id.cv_img_pay_yue and the nine later ids are never searched.
    missingId: {
      id = R.id.cv_img_pay_weixin;
      // findChildViewById searches the descendants of rootView, not rootView itself, and casts the
      // match to the declared type.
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

      id = R.id.cv_tv_pay_time;
      TextView cvTvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (cvTvPayTime == null) {
        break missingId;
      }

      id = R.id.cv_tv_pay_yue;
      TextView cvTvPayYue = ViewBindings.findChildViewById(rootView, id);
      if (cvTvPayYue == null) {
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

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new CvPopPaymentBinding((RelativeLayout) rootView, cvImgPayWeixin, cvImgPayYue,
          cvImgPayZhifubao, cvLlyPayWeixin, cvLlyPayYue, cvLlyPayZhifubao, cvTvPayPrice,
          cvTvPayTime, cvTvPayYue, llContent, tvPopPaymentSubmit, viewTop);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
