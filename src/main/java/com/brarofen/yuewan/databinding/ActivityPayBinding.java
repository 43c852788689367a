/*
 * Wraps the payment layout: an avatar image, several text views, a confirm text, and a RadioGroup
 * with three pay-type radio buttons. inflate builds the tree from R.layout.activity_pay, and bind
 * looks up all ten views by ID in field order before creating the holder. The buttons and their
 * group are separate fields, so callers can read the selection through rgPayType or reach each
 * button directly. A missing view ends binding with a NullPointerException naming the first absent
 * ID.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayAvart;

  /**
   * Each pay-type button is looked up from the root independently of rgPayType, so the binding
   * does not itself check that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton rbPaytypeAlipay;

  @NonNull
  public final RadioButton rbPaytypeWechat;

  @NonNull
  public final RadioButton rbPaytypeYwb;

  /**
   * RadioGroup reports the checked child's ID, and comparing it with the three buttons' IDs tells
   * which one is selected.
   */
  @NonNull
  public final RadioGroup rgPayType;

  @NonNull
  public final TextView tvPayConfrim;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPayMoneyNumber;

  @NonNull
  public final TextView tvPayNikenam;

  @NonNull
  public final TextView tvPayServicename;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPayAvart,
      @NonNull RadioButton rbPaytypeAlipay, @NonNull RadioButton rbPaytypeWechat,
      @NonNull RadioButton rbPaytypeYwb, @NonNull RadioGroup rgPayType,
      @NonNull TextView tvPayConfrim, @NonNull TextView tvPayMoney,
      @NonNull TextView tvPayMoneyNumber, @NonNull TextView tvPayNikenam,
      @NonNull TextView tvPayServicename) {
    this.rootView = rootView;
    this.ivPayAvart = ivPayAvart;
    this.rbPaytypeAlipay = rbPaytypeAlipay;
    this.rbPaytypeWechat = rbPaytypeWechat;
    this.rbPaytypeYwb = rbPaytypeYwb;
    this.rgPayType = rgPayType;
    this.tvPayConfrim = tvPayConfrim;
    this.tvPayMoney = tvPayMoney;
    this.tvPayMoneyNumber = tvPayMoneyNumber;
    this.tvPayNikenam = tvPayNikenam;
    this.tvPayServicename = tvPayServicename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the layout's own root comes back; attaching, if requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the ID that failed, and the code after the block turns it into the
    // message; a full success returns from inside the block.
    missingId: {
      id = R.id.iv_pay_avart;
      ImageView ivPayAvart = ViewBindings.findChildViewById(rootView, id);
      if (ivPayAvart == null) {
        break missingId;
      }

      // Example: if iv_pay_avart exists but rb_paytype_alipay does not, the break happens here and
      // the message names rb_paytype_alipay; no later ID is checked.
      id = R.id.rb_paytype_alipay;
      RadioButton rbPaytypeAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbPaytypeAlipay == null) {
        break missingId;
      }

      id = R.id.rb_paytype_wechat;
      RadioButton rbPaytypeWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbPaytypeWechat == null) {
        break missingId;
      }

      id = R.id.rb_paytype_ywb;
      RadioButton rbPaytypeYwb = ViewBindings.findChildViewById(rootView, id);
      if (rbPaytypeYwb == null) {
        break missingId;
      }

      id = R.id.rg_pay_type;
      RadioGroup rgPayType = ViewBindings.findChildViewById(rootView, id);
      if (rgPayType == null) {
        break missingId;
      }

      id = R.id.tv_pay_confrim;
      TextView tvPayConfrim = ViewBindings.findChildViewById(rootView, id);
      if (tvPayConfrim == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_money_number;
      TextView tvPayMoneyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoneyNumber == null) {
        break missingId;
      }

      id = R.id.tv_pay_nikenam;
      TextView tvPayNikenam = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNikenam == null) {
        break missingId;
      }

      id = R.id.tv_pay_servicename;
      TextView tvPayServicename = ViewBindings.findChildViewById(rootView, id);
      if (tvPayServicename == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout whose top element is another class fails here
      // with ClassCastException.
      return new ActivityPayBinding((LinearLayout) rootView, ivPayAvart, rbPaytypeAlipay,
          rbPaytypeWechat, rbPaytypeYwb, rgPayType, tvPayConfrim, tvPayMoney, tvPayMoneyNumber,
          tvPayNikenam, tvPayServicename);
    }
    // Reached only through a break; the resource name makes the message readable instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
