/*
 * Binds the views of layout uc_activity_diamonds_pro2_kt to 13 typed public fields plus a private
 * root LinearLayout. inflate creates the view tree and passes its root to bind. bind resolves each
 * id in a fixed order and either builds the binding or throws, naming the first missing view.
 * getRoot returns the root for the caller to display.
 */
package com.brarofen.usercenter.databinding;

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

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.CursorChoiceEditText;

/**
 * Instances exist only through inflate or bind. All fields are final, so the set of views is fixed
 * once built.
 */
public final class UcActivityDiamondsPro2KtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView diamondNum;

  @NonNull
  public final CursorChoiceEditText etCustomInput;

  @NonNull
  public final ImageView ivBalanceDiamond;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivTitlebarBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRechargeContent;

  @NonNull
  public final RelativeLayout rlCustomInputBg;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvInputExchange;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvTopRight;

  /**
   * The parameter order must match the call in bind. Most parameters share the TextView,
   * ImageView, LinearLayout or RelativeLayout types, so a misordered argument would still compile
   * and swap views.
   */
  private UcActivityDiamondsPro2KtBinding(@NonNull LinearLayout rootView,
      @NonNull TextView diamondNum, @NonNull CursorChoiceEditText etCustomInput,
      @NonNull ImageView ivBalanceDiamond, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivTitlebarBack, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llRechargeContent, @NonNull RelativeLayout rlCustomInputBg,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvExplain,
      @NonNull TextView tvInputExchange, @NonNull TextView tvTital, @NonNull TextView tvTopRight) {
    this.rootView = rootView;
    this.diamondNum = diamondNum;
    this.etCustomInput = etCustomInput;
    this.ivBalanceDiamond = ivBalanceDiamond;
    this.ivDiamond = ivDiamond;
    this.ivTitlebarBack = ivTitlebarBack;
    this.llContent = llContent;
    this.llRechargeContent = llRechargeContent;
    this.rlCustomInputBg = rlCustomInputBg;
    this.rlTop = rlTop;
    this.tvExplain = tvExplain;
    this.tvInputExchange = tvInputExchange;
    this.tvTital = tvTital;
    this.tvTopRight = tvTopRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityDiamondsPro2KtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters only, because the inflater is always told not to attach.
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static UcActivityDiamondsPro2KtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_activity_diamonds_pro2_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup is required. A missing id stops binding with a NullPointerException naming it. A
   * view of a type other than the one declared stops it with a ClassCastException at the
   * assignment.
   */
  @NonNull
  public static UcActivityDiamondsPro2KtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break means a lookup failed, and id then holds that view's id. For
    // example, a missing tv_top_right leaves id as R.id.tv_top_right after all twelve earlier
    // lookups succeeded.
    missingId: {
      id = R.id.diamond_num;
      TextView diamondNum = ViewBindings.findChildViewById(rootView, id);
      if (diamondNum == null) {
        break missingId;
      }

      id = R.id.etCustomInput;
      CursorChoiceEditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (etCustomInput == null) {
        break missingId;
      }

      id = R.id.ivBalanceDiamond;
      ImageView ivBalanceDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceDiamond == null) {
        break missingId;
      }

      id = R.id.ivDiamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_titlebar_back;
      ImageView ivTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarBack == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llRechargeContent;
      LinearLayout llRechargeContent = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeContent == null) {
        break missingId;
      }

      id = R.id.rlCustomInputBg;
      RelativeLayout rlCustomInputBg = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomInputBg == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvInputExchange;
      TextView tvInputExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvInputExchange == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a LinearLayout fails only after all thirteen
      // lookups have passed.
      return new UcActivityDiamondsPro2KtBinding((LinearLayout) rootView, diamondNum,
          etCustomInput, ivBalanceDiamond, ivDiamond, ivTitlebarBack, llContent, llRechargeContent,
          rlCustomInputBg, rlTop, tvExplain, tvInputExchange, tvTital, tvTopRight);
    }
    // getResourceName gives the id's full name for the message. The exception below replaces any
    // null return, so callers never receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
