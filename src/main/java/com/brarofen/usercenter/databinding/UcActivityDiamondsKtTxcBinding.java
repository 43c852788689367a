/*
 * Holds typed references to the views of the uc_activity_diamonds_kt_txc layout, so callers can
 * reach them without their own findViewById lookups. Both inflate overloads end in bind. bind
 * looks up each required child by its R.id constant in a fixed order, and only when all are found
 * does it call the private constructor, which copies them into final fields. A failed lookup stops
 * the search at the first missing id and throws a NullPointerException naming that resource, so no
 * binding instance exists with a missing view. The object keeps no other state, and getRoot hands
 * back the LinearLayout under which the lookups were made.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.CursorChoiceEditText;

/**
 * Every reference is final and is set once in the constructor, so an instance stays tied to one
 * inflated view hierarchy for its whole lifetime.
 */
public final class UcActivityDiamondsKtTxcBinding implements ViewBinding {
  /**
   * This is the same object bind received as rootView, after its cast to LinearLayout, and it is
   * what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * diaMon1 to diaMon6 come in a numbered set of six, like the diamond, myLinear and tvExtra
   * fields. The digit in each field name matches the digit in its id, and that is the only link
   * between these sets that this class shows.
   */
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

  /**
   * These fields use ids with exactly the same names, while the dia_mon ids above lose their
   * underscore in the field names. When changing the layout, search it by id, not by field name.
   */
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
   * bind assigns the lookup result to this declared type, so the view with id etCustomInput must
   * be a CursorChoiceEditText or a subclass. A plain EditText there would fail with a
   * ClassCastException in bind, not with the missing-view exception.
   */
  @NonNull
  public final CursorChoiceEditText etCustomInput;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivTitlebarBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRechargeContent1;

  @NonNull
  public final LinearLayout llRechargeContent2;

  /**
   * These are RoundRelativeLayout from the roundview library, and the same type rule as for
   * etCustomInput applies: turning one of them into a plain RelativeLayout in the layout breaks
   * bind.
   */
  @NonNull
  public final RoundRelativeLayout myLinear1;

  @NonNull
  public final RoundRelativeLayout myLinear2;

  @NonNull
  public final RoundRelativeLayout myLinear3;

  @NonNull
  public final RoundRelativeLayout myLinear4;

  @NonNull
  public final RoundRelativeLayout myLinear5;

  @NonNull
  public final RoundRelativeLayout myLinear6;

  @NonNull
  public final RoundTextView needPays;

  /**
   * These three RadioButton fields are bound independently of rgPayType. bind does not check that
   * they sit inside that group, only that each id exists somewhere under the root.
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

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAttentionTip;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvExplain;

  /**
   * tvExtra1 to tvExtra6 are typed as RoundTextView, unlike the plain TextView diaMon and diamond
   * sets, so their layout entries must keep that widget class.
   */
  @NonNull
  public final RoundTextView tvExtra1;

  @NonNull
  public final RoundTextView tvExtra2;

  @NonNull
  public final RoundTextView tvExtra3;

  @NonNull
  public final RoundTextView tvExtra4;

  @NonNull
  public final RoundTextView tvExtra5;

  @NonNull
  public final RoundTextView tvExtra6;

  @NonNull
  public final TextView tvInputExchange;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final TextView tvYwb;

  /**
   * The constructor is private, so bind is the only way to get an instance. It stores each
   * argument as given, without checks, and relies on bind having rejected nulls first. Its
   * parameter order must match the argument order at the end of bind: many neighbouring parameters
   * share a type, so a swap would still compile and silently bind the wrong view.
   */
  private UcActivityDiamondsKtTxcBinding(@NonNull LinearLayout rootView, @NonNull TextView diaMon1,
      @NonNull TextView diaMon2, @NonNull TextView diaMon3, @NonNull TextView diaMon4,
      @NonNull TextView diaMon5, @NonNull TextView diaMon6, @NonNull TextView diamond1,
      @NonNull TextView diamond2, @NonNull TextView diamond3, @NonNull TextView diamond4,
      @NonNull TextView diamond5, @NonNull TextView diamond6, @NonNull TextView diamondNum,
      @NonNull CursorChoiceEditText etCustomInput, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivTitlebarBack, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llRechargeContent1, @NonNull LinearLayout llRechargeContent2,
      @NonNull RoundRelativeLayout myLinear1, @NonNull RoundRelativeLayout myLinear2,
      @NonNull RoundRelativeLayout myLinear3, @NonNull RoundRelativeLayout myLinear4,
      @NonNull RoundRelativeLayout myLinear5, @NonNull RoundRelativeLayout myLinear6,
      @NonNull RoundTextView needPays, @NonNull RadioButton rbPaytypeAlipay,
      @NonNull RadioButton rbPaytypeWechat, @NonNull RadioButton rbPaytypeYwb,
      @NonNull RadioGroup rgPayType, @NonNull RelativeLayout rlCustomInputBg,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvAttentionTip,
      @NonNull TextView tvBalanceTitle, @NonNull TextView tvExplain,
      @NonNull RoundTextView tvExtra1, @NonNull RoundTextView tvExtra2,
      @NonNull RoundTextView tvExtra3, @NonNull RoundTextView tvExtra4,
      @NonNull RoundTextView tvExtra5, @NonNull RoundTextView tvExtra6,
      @NonNull TextView tvInputExchange, @NonNull TextView tvTital, @NonNull TextView tvTopRight,
      @NonNull TextView tvYwb) {
    this.rootView = rootView;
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
    this.ivDiamond = ivDiamond;
    this.ivTitlebarBack = ivTitlebarBack;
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
    this.rlTop = rlTop;
    this.tvAttentionTip = tvAttentionTip;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvExplain = tvExplain;
    this.tvExtra1 = tvExtra1;
    this.tvExtra2 = tvExtra2;
    this.tvExtra3 = tvExtra3;
    this.tvExtra4 = tvExtra4;
    this.tvExtra5 = tvExtra5;
    this.tvExtra6 = tvExtra6;
    this.tvInputExchange = tvInputExchange;
    this.tvTital = tvTital;
    this.tvTopRight = tvTopRight;
    this.tvYwb = tvYwb;
  }

  /**
   * This satisfies ViewBinding and returns the same LinearLayout on every call, so changes made
   * through it show on screen wherever that hierarchy is attached.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is a shortcut for inflate(inflater, null, false). With no parent, the inflater has no
   * container from which to build LayoutParams, so the root's own layout_width and layout_height
   * attributes take effect only once something adds it to a parent.
   */
  @NonNull
  public static UcActivityDiamondsKtTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityDiamondsKtTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false, even when attachToParent is true, so the
    // inflater returns the new root rather than parent. Passing parent still lets the inflater
    // give the root LayoutParams that fit that container.
    View root = inflater.inflate(R.layout.uc_activity_diamonds_kt_txc, parent, false);
    // Attaching by hand here means bind always receives the layout root in both cases. parent must
    // be non-null when attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This accepts any view whose descendants carry the required ids. The cast in the return
   * statement also requires rootView itself to be a LinearLayout, otherwise a ClassCastException
   * comes only after every lookup has already succeeded.
   */
  @NonNull
  public static UcActivityDiamondsKtTxcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes id before its lookup, so at any break id holds exactly the id that failed.
    // Example: if dia_mon1 and dia_mon2 are found but dia_mon3 is not, the block exits with id
    // equal to R.id.dia_mon3, and no later id is looked up even if several are absent.
    missingId: {
      id = R.id.dia_mon1;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when nothing matches. The result is cast to the declared local type at this
      // assignment.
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
      RoundRelativeLayout myLinear1 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear1 == null) {
        break missingId;
      }

      id = R.id.my_linear2;
      RoundRelativeLayout myLinear2 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear2 == null) {
        break missingId;
      }

      id = R.id.my_linear3;
      RoundRelativeLayout myLinear3 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear3 == null) {
        break missingId;
      }

      id = R.id.my_linear4;
      RoundRelativeLayout myLinear4 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear4 == null) {
        break missingId;
      }

      id = R.id.my_linear5;
      RoundRelativeLayout myLinear5 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear5 == null) {
        break missingId;
      }

      id = R.id.my_linear6;
      RoundRelativeLayout myLinear6 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear6 == null) {
        break missingId;
      }

      id = R.id.need_pays;
      RoundTextView needPays = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_attention_tip;
      TextView tvAttentionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTip == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvExtra1;
      RoundTextView tvExtra1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra1 == null) {
        break missingId;
      }

      id = R.id.tvExtra2;
      RoundTextView tvExtra2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra2 == null) {
        break missingId;
      }

      id = R.id.tvExtra3;
      RoundTextView tvExtra3 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra3 == null) {
        break missingId;
      }

      id = R.id.tvExtra4;
      RoundTextView tvExtra4 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra4 == null) {
        break missingId;
      }

      id = R.id.tvExtra5;
      RoundTextView tvExtra5 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra5 == null) {
        break missingId;
      }

      id = R.id.tvExtra6;
      RoundTextView tvExtra6 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra6 == null) {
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

      id = R.id.tvYwb;
      TextView tvYwb = ViewBindings.findChildViewById(rootView, id);
      if (tvYwb == null) {
        break missingId;
      }

      // This is reached only when every lookup returned non-null. The argument list follows the
      // constructor parameter order one for one, so adding a view means adding it here, in the
      // constructor and in the field list, in the same position.
      return new UcActivityDiamondsKtTxcBinding((LinearLayout) rootView, diaMon1, diaMon2, diaMon3,
          diaMon4, diaMon5, diaMon6, diamond1, diamond2, diamond3, diamond4, diamond5, diamond6,
          diamondNum, etCustomInput, ivDiamond, ivTitlebarBack, llContent, llRechargeContent1,
          llRechargeContent2, myLinear1, myLinear2, myLinear3, myLinear4, myLinear5, myLinear6,
          needPays, rbPaytypeAlipay, rbPaytypeWechat, rbPaytypeYwb, rgPayType, rlCustomInputBg,
          rlTop, tvAttentionTip, tvBalanceTitle, tvExplain, tvExtra1, tvExtra2, tvExtra3, tvExtra4,
          tvExtra5, tvExtra6, tvInputExchange, tvTital, tvTopRight, tvYwb);
    }
    // This runs only after a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the dia_mon3 case above produces a name ending in id/dia_mon3,
    // which is easier to trace than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException instead of a partly filled binding, which is why code
    // using the fields never needs null checks on them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
