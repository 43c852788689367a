/*
 * Wraps the uc_ly_activity_diamonds_kt layout in an object whose public final fields point at its
 * named child views, so callers reach each view without their own id lookups. Both inflate
 * overloads inflate the layout and pass its root to bind. bind can also be called on a view
 * already inflated from this layout. It looks up every listed id in a fixed order and throws on
 * the first one it cannot find, so an instance exists only when every view was found. After
 * construction an instance holds nothing but these references and never changes them.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.CursorChoiceEditText;

/**
 * Final with a private constructor, so bind is the only path to an instance and every field is set
 * from a successful lookup.
 */
public final class UcLyActivityDiamondsKtBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; getRoot exposes it, and the cast at the end of bind is what
   * guarantees the type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final TextView diaMon1;

  @NonNull
  public final TextView diaMon2;

  @NonNull
  public final TextView diaMon3;

  @NonNull
  public final TextView diaMon4;

  @NonNull
  public final TextView diaMon5;

  @NonNull
  public final TextView diaMon6;

  @NonNull
  public final TextView diamond1;

  @NonNull
  public final TextView diamond2;

  @NonNull
  public final TextView diamond3;

  @NonNull
  public final TextView diamond4;

  @NonNull
  public final TextView diamond5;

  @NonNull
  public final TextView diamond6;

  @NonNull
  public final TextView diamondNum;

  /**
   * Declared as the module's own CursorChoiceEditText, so bind casts the lookup result to that
   * class; a layout that puts another view class at this id makes bind fail with a
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final CursorChoiceEditText etCustomInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRechargeContent1;

  @NonNull
  public final LinearLayout llRechargeContent2;

  @NonNull
  public final LinearLayout myLinear1;

  /**
   * myLinear1 is a plain LinearLayout while myLinear2 to myLinear6 are RoundLinearLayout, so the
   * six cannot go into one array of the narrower type.
   */
  @NonNull
  public final RoundLinearLayout myLinear2;

  @NonNull
  public final RoundLinearLayout myLinear3;

  @NonNull
  public final RoundLinearLayout myLinear4;

  @NonNull
  public final RoundLinearLayout myLinear5;

  @NonNull
  public final RoundLinearLayout myLinear6;

  @NonNull
  public final TextView needPays;

  /**
   * The three pay-type buttons and rgPayType are looked up independently; bind checks only that
   * each id exists, not that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton rbPaytypeAlipay;

  @NonNull
  public final RadioButton rbPaytypeWechat;

  @NonNull
  public final RadioButton rbPaytypeYwb;

  @NonNull
  public final RadioGroup rgPayType;

  @NonNull
  public final RelativeLayout rlCustomInputBg;

  /**
   * Typed only as View, so any view class at this id binds without a cast failure.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvAttentionTip;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvInputExchange;

  @NonNull
  public final TextView tvRechargeUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all lookups succeeded. Many parameters share the TextView type, so
   * swapping two arguments in the call would still compile but attach fields to the wrong views;
   * the argument order in bind must match this list.
   */
  private UcLyActivityDiamondsKtBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull TextView diaMon1, @NonNull TextView diaMon2,
      @NonNull TextView diaMon3, @NonNull TextView diaMon4, @NonNull TextView diaMon5,
      @NonNull TextView diaMon6, @NonNull TextView diamond1, @NonNull TextView diamond2,
      @NonNull TextView diamond3, @NonNull TextView diamond4, @NonNull TextView diamond5,
      @NonNull TextView diamond6, @NonNull TextView diamondNum,
      @NonNull CursorChoiceEditText etCustomInput, @NonNull ImageView ivBack,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivRight, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llRechargeContent1, @NonNull LinearLayout llRechargeContent2,
      @NonNull LinearLayout myLinear1, @NonNull RoundLinearLayout myLinear2,
      @NonNull RoundLinearLayout myLinear3, @NonNull RoundLinearLayout myLinear4,
      @NonNull RoundLinearLayout myLinear5, @NonNull RoundLinearLayout myLinear6,
      @NonNull TextView needPays, @NonNull RadioButton rbPaytypeAlipay,
      @NonNull RadioButton rbPaytypeWechat, @NonNull RadioButton rbPaytypeYwb,
      @NonNull RadioGroup rgPayType, @NonNull RelativeLayout rlCustomInputBg,
      @NonNull View topView, @NonNull TextView tvAttentionTip, @NonNull TextView tvExplain,
      @NonNull TextView tvInputExchange, @NonNull TextView tvRechargeUnit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.diaMon1 = diaMon1;
    this.diaMon2 = diaMon2;
    this.diaMon3 = diaMon3;
    this.diaMon4 = diaMon4;
    this.diaMon5 = diaMon5;
    this.diaMon6 = diaMon6;
    this.diamond1 = diamond1;
    this.diamond2 = diamond2;
    this.diamond3 = diamond3;
    this.diamond4 = diamond4;
    this.diamond5 = diamond5;
    this.diamond6 = diamond6;
    this.diamondNum = diamondNum;
    this.etCustomInput = etCustomInput;
    this.ivBack = ivBack;
    this.ivDiamond = ivDiamond;
    this.ivRight = ivRight;
    this.llContent = llContent;
    this.llRechargeContent1 = llRechargeContent1;
    this.llRechargeContent2 = llRechargeContent2;
    this.myLinear1 = myLinear1;
    this.myLinear2 = myLinear2;
    this.myLinear3 = myLinear3;
    this.myLinear4 = myLinear4;
    this.myLinear5 = myLinear5;
    this.myLinear6 = myLinear6;
    this.needPays = needPays;
    this.rbPaytypeAlipay = rbPaytypeAlipay;
    this.rbPaytypeWechat = rbPaytypeWechat;
    this.rbPaytypeYwb = rbPaytypeYwb;
    this.rgPayType = rgPayType;
    this.rlCustomInputBg = rlCustomInputBg;
    this.topView = topView;
    this.tvAttentionTip = tvAttentionTip;
    this.tvExplain = tvExplain;
    this.tvInputExchange = tvInputExchange;
    this.tvRechargeUnit = tvRechargeUnit;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the narrower LinearLayout type instead of View, so callers can use layout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has nothing to build layout params from and the
   * root's own layout_ attributes are dropped; use the three-argument form when those matter.
   */
  @NonNull
  public static UcLyActivityDiamondsKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLyActivityDiamondsKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent, when given, only supplies layout params for
    // the root. With true, the inflater would return the parent instead of the inflated root, and
    // bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.uc_ly_activity_diamonds_kt, parent, false);
    // Precondition: passing true requires a non-null parent, since the next line calls addView on
    // it and would otherwise throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only one from inflate. The root must be a
   * LinearLayout, or the cast before the constructor call throws a ClassCastException.
   */
  @NonNull
  public static UcLyActivityDiamondsKtBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets one break jump straight to the error path. The only normal exit is
    // the return at its end, so the code after the block runs only when a lookup came back null.
    missingId: {
      id = R.id.clTop;
      // Returns null when no view below rootView has this id. The result is cast to the variable's
      // type here, so a wrong view class fails with ClassCastException, not with a null.
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // Example: if clTop is found but dia_mon1 is not, id holds R.id.dia_mon1 when the break
      // runs, every later lookup is skipped, and the message names dia_mon1.
      id = R.id.dia_mon1;
      TextView diaMon1 = ViewBindings.findChildViewById(rootView, id);
      if (diaMon1 == null) {
        break missingId;
      }

      id = R.id.dia_mon2;
      TextView diaMon2 = ViewBindings.findChildViewById(rootView, id);
      if (diaMon2 == null) {
        break missingId;
      }

      id = R.id.dia_mon3;
      TextView diaMon3 = ViewBindings.findChildViewById(rootView, id);
      if (diaMon3 == null) {
        break missingId;
      }

      id = R.id.dia_mon4;
      TextView diaMon4 = ViewBindings.findChildViewById(rootView, id);
      if (diaMon4 == null) {
        break missingId;
      }

      id = R.id.dia_mon5;
      TextView diaMon5 = ViewBindings.findChildViewById(rootView, id);
      if (diaMon5 == null) {
        break missingId;
      }

      id = R.id.dia_mon6;
      TextView diaMon6 = ViewBindings.findChildViewById(rootView, id);
      if (diaMon6 == null) {
        break missingId;
      }

      id = R.id.diamond1;
      TextView diamond1 = ViewBindings.findChildViewById(rootView, id);
      if (diamond1 == null) {
        break missingId;
      }

      id = R.id.diamond2;
      TextView diamond2 = ViewBindings.findChildViewById(rootView, id);
      if (diamond2 == null) {
        break missingId;
      }

      id = R.id.diamond3;
      TextView diamond3 = ViewBindings.findChildViewById(rootView, id);
      if (diamond3 == null) {
        break missingId;
      }

      id = R.id.diamond4;
      TextView diamond4 = ViewBindings.findChildViewById(rootView, id);
      if (diamond4 == null) {
        break missingId;
      }

      id = R.id.diamond5;
      TextView diamond5 = ViewBindings.findChildViewById(rootView, id);
      if (diamond5 == null) {
        break missingId;
      }

      id = R.id.diamond6;
      TextView diamond6 = ViewBindings.findChildViewById(rootView, id);
      if (diamond6 == null) {
        break missingId;
      }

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

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDiamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llRechargeContent1;
      LinearLayout llRechargeContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeContent1 == null) {
        break missingId;
      }

      id = R.id.llRechargeContent2;
      LinearLayout llRechargeContent2 = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeContent2 == null) {
        break missingId;
      }

      id = R.id.my_linear1;
      LinearLayout myLinear1 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear1 == null) {
        break missingId;
      }

      id = R.id.my_linear2;
      RoundLinearLayout myLinear2 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear2 == null) {
        break missingId;
      }

      id = R.id.my_linear3;
      RoundLinearLayout myLinear3 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear3 == null) {
        break missingId;
      }

      id = R.id.my_linear4;
      RoundLinearLayout myLinear4 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear4 == null) {
        break missingId;
      }

      id = R.id.my_linear5;
      RoundLinearLayout myLinear5 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear5 == null) {
        break missingId;
      }

      id = R.id.my_linear6;
      RoundLinearLayout myLinear6 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear6 == null) {
        break missingId;
      }

      id = R.id.need_pays;
      TextView needPays = ViewBindings.findChildViewById(rootView, id);
      if (needPays == null) {
        break missingId;
      }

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

      id = R.id.rlCustomInputBg;
      RelativeLayout rlCustomInputBg = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomInputBg == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_attention_tip;
      TextView tvAttentionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTip == null) {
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

      id = R.id.tvRechargeUnit;
      TextView tvRechargeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeUnit == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, id is no longer read, since the block ends in the return
      // below.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only type check on the root itself; it throws
      // ClassCastException if rootView is another class.
      return new UcLyActivityDiamondsKtBinding((LinearLayout) rootView, clTop, diaMon1, diaMon2,
          diaMon3, diaMon4, diaMon5, diaMon6, diamond1, diamond2, diamond3, diamond4, diamond5,
          diamond6, diamondNum, etCustomInput, ivBack, ivDiamond, ivRight, llContent,
          llRechargeContent1, llRechargeContent2, myLinear1, myLinear2, myLinear3, myLinear4,
          myLinear5, myLinear6, needPays, rbPaytypeAlipay, rbPaytypeWechat, rbPaytypeYwb, rgPayType,
          rlCustomInputBg, topView, tvAttentionTip, tvExplain, tvInputExchange, tvRechargeUnit,
          tvTitle);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // package:type/entry string, so the message reads like ...:id/dia_mon1 rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views.
    // The exception type is NullPointerException, which is what a catch block would need to
    // target.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
