/*
 * Holds typed references to the views of the activity_alipay2 layout, whose root is a LinearLayout
 * holding four ClearEditText inputs, two buttons and two text views. inflate builds the view tree
 * and passes it to bind. bind looks up each required child by id, then either constructs the
 * binding or throws, naming the first id it could not find. Callers use getRoot as the content
 * view and the public fields to reach the children.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;
import com.brarofen.usercenter.widget.ClearEditText;

public final class ActivityAlipay2Binding implements ViewBinding {
  /**
   * This is what getRoot returns. The cast in bind throws ClassCastException if the layout root is
   * not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText alipayAccent;

  @NonNull
  public final Button alipayBtnGet;

  @NonNull
  public final Button alipayBtnSure;

  @NonNull
  public final ClearEditText alipayHuhang;

  @NonNull
  public final ClearEditText alipayMa;

  @NonNull
  public final ClearEditText alipayName;

  @NonNull
  public final TextView alipayPhone;

  @NonNull
  public final TextView alipayYinhang;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAlipay2Binding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText alipayAccent, @NonNull Button alipayBtnGet,
      @NonNull Button alipayBtnSure, @NonNull ClearEditText alipayHuhang,
      @NonNull ClearEditText alipayMa, @NonNull ClearEditText alipayName,
      @NonNull TextView alipayPhone, @NonNull TextView alipayYinhang) {
    this.rootView = rootView;
    this.alipayAccent = alipayAccent;
    this.alipayBtnGet = alipayBtnGet;
    this.alipayBtnSure = alipayBtnSure;
    this.alipayHuhang = alipayHuhang;
    this.alipayMa = alipayMa;
    this.alipayName = alipayName;
    this.alipayPhone = alipayPhone;
    this.alipayYinhang = alipayYinhang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlipay2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlipay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent still supplies layout params, and attaching
    // is done separately below. Passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_alipay2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlipay2Binding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up, so the code after the block knows which view was
    // missing when a break happens.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if alipay_btn_get is
    // absent, id is left at that value and alipay_btn_sure is never searched.
    missingId: {
      id = R.id.alipay_accent;
      ClearEditText alipayAccent = ViewBindings.findChildViewById(rootView, id);
      if (alipayAccent == null) {
        break missingId;
      }

      id = R.id.alipay_btn_get;
      Button alipayBtnGet = ViewBindings.findChildViewById(rootView, id);
      if (alipayBtnGet == null) {
        break missingId;
      }

      id = R.id.alipay_btn_sure;
      Button alipayBtnSure = ViewBindings.findChildViewById(rootView, id);
      if (alipayBtnSure == null) {
        break missingId;
      }

      id = R.id.alipay_huhang;
      ClearEditText alipayHuhang = ViewBindings.findChildViewById(rootView, id);
      if (alipayHuhang == null) {
        break missingId;
      }

      id = R.id.alipay_ma;
      ClearEditText alipayMa = ViewBindings.findChildViewById(rootView, id);
      if (alipayMa == null) {
        break missingId;
      }

      id = R.id.alipay_name;
      ClearEditText alipayName = ViewBindings.findChildViewById(rootView, id);
      if (alipayName == null) {
        break missingId;
      }

      id = R.id.alipay_phone;
      TextView alipayPhone = ViewBindings.findChildViewById(rootView, id);
      if (alipayPhone == null) {
        break missingId;
      }

      id = R.id.alipay_yinhang;
      TextView alipayYinhang = ViewBindings.findChildViewById(rootView, id);
      if (alipayYinhang == null) {
        break missingId;
      }

      return new ActivityAlipay2Binding((LinearLayout) rootView, alipayAccent, alipayBtnGet,
          alipayBtnSure, alipayHuhang, alipayMa, alipayName, alipayPhone, alipayYinhang);
    }
    // Turns the numeric id into its resource name for the message; that lookup itself throws if
    // the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
