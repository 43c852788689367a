/*
 * Gives typed, non-null access to the views of the uc_wolf_activity_diamonds_kt layout, so callers
 * do not repeat id lookups. Either inflate overload builds the view tree, optionally adds it to a
 * parent, and passes the root to bind. bind resolves every required child by id and hands them all
 * to the private constructor, which only stores them. If any lookup comes back null, bind throws
 * instead of returning a half-filled object, so a returned binding always has every field set. The
 * root must be a ScrollView, and getRoot() and the public rootView field end up holding that same
 * object.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.CursorChoiceEditText;

/**
 * Every field is final and assigned once by the private constructor, and only bind calls it. So an
 * instance exists only for a root in which all 55 looked-up children were found.
 */
public final class UcWolfActivityDiamondsKtBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind passes the same cast ScrollView here and to the public rootView
   * field, so the two always refer to one object.
   */
  @NonNull
  private final ScrollView rootView_;

  /**
   * Declared as plain View, as is topView, so any view class under these ids satisfies the lookup
   * without a narrowing cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * diaMon1 to diaMon6 come from ids dia_mon1 to dia_mon6. Underscored ids become camelCase field
   * names, so a search in the layout must use the underscored form.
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

  @NonNull
  public final TextView diamondTital;

  /**
   * etCustomInput and etCustomInputPack are separate fields of one type, each from its own id. The
   * same plain/Pack pairing recurs for ivBack, needPays, rlCustomInputBg and tvInputExchange, so
   * each member of a pair must be handled on its own.
   */
  @NonNull
  public final CursorChoiceEditText etCustomInput;

  @NonNull
  public final CursorChoiceEditText etCustomInputPack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackPack;

  @NonNull
  public final ImageView ivBalanceIcon;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivDiamondPack;

  @NonNull
  public final ImageView ivDiamondPackChangeList;

  @NonNull
  public final ImageView ivDiamondPackIcon;

  @NonNull
  public final ImageView ivDiamondPackTips;

  @NonNull
  public final ImageView ivDiamondPackTitle;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llRechargeContent1;

  @NonNull
  public final LinearLayout llRechargeContent2;

  @NonNull
  public final LinearLayout llViewPack;

  /**
   * Only myLinear1 is a plain LinearLayout, while myLinear2 to myLinear6 are RoundLinearLayout.
   * The layout entries must be of these types for the assignments in bind to succeed.
   */
  @NonNull
  public final LinearLayout myLinear1;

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

  @NonNull
  public final TextView needPaysPack;

  /**
   * The three RadioButtons are bound as fields next to their RadioGroup rgPayType. The binding
   * holds references only and sets no checked state or listeners.
   */
  @NonNull
  public final RadioButton rbPaytypeAlipay;

  @NonNull
  public final RadioButton rbPaytypeWechat;

  @NonNull
  public final RadioButton rbPaytypeYwb;

  @NonNull
  public final RecyclerView recyclerPack;

  @NonNull
  public final RadioGroup rgPayType;

  @NonNull
  public final RelativeLayout rlCustomInputBg;

  @NonNull
  public final RelativeLayout rlCustomInputBgPack;

  /**
   * This field is not looked up by id. bind fills it with the cast root itself (rootView2), so it
   * is the very object getRoot() returns, not a child of it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvAttentionTip;

  @NonNull
  public final TextView tvDiamondPack;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvInputExchange;

  @NonNull
  public final TextView tvInputExchangePack;

  @NonNull
  public final TextView tvTitle;

  /**
   * This constructor does no null checks of its own and relies on bind having rejected every null
   * first. Argument order must match the call in bind exactly, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private UcWolfActivityDiamondsKtBinding(@NonNull ScrollView rootView_, @NonNull View bottomView,
      @NonNull ConstraintLayout clTop, @NonNull TextView diaMon1, @NonNull TextView diaMon2,
      @NonNull TextView diaMon3, @NonNull TextView diaMon4, @NonNull TextView diaMon5,
      @NonNull TextView diaMon6, @NonNull TextView diamond1, @NonNull TextView diamond2,
      @NonNull TextView diamond3, @NonNull TextView diamond4, @NonNull TextView diamond5,
      @NonNull TextView diamond6, @NonNull TextView diamondNum, @NonNull TextView diamondTital,
      @NonNull CursorChoiceEditText etCustomInput, @NonNull CursorChoiceEditText etCustomInputPack,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackPack, @NonNull ImageView ivBalanceIcon,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivDiamondPack,
      @NonNull ImageView ivDiamondPackChangeList, @NonNull ImageView ivDiamondPackIcon,
      @NonNull ImageView ivDiamondPackTips, @NonNull ImageView ivDiamondPackTitle,
      @NonNull ImageView ivRight, @NonNull LinearLayout llContent, @NonNull LinearLayout llNormal,
      @NonNull LinearLayout llRechargeContent1, @NonNull LinearLayout llRechargeContent2,
      @NonNull LinearLayout llViewPack, @NonNull LinearLayout myLinear1,
      @NonNull RoundLinearLayout myLinear2, @NonNull RoundLinearLayout myLinear3,
      @NonNull RoundLinearLayout myLinear4, @NonNull RoundLinearLayout myLinear5,
      @NonNull RoundLinearLayout myLinear6, @NonNull TextView needPays,
      @NonNull TextView needPaysPack, @NonNull RadioButton rbPaytypeAlipay,
      @NonNull RadioButton rbPaytypeWechat, @NonNull RadioButton rbPaytypeYwb,
      @NonNull RecyclerView recyclerPack, @NonNull RadioGroup rgPayType,
      @NonNull RelativeLayout rlCustomInputBg, @NonNull RelativeLayout rlCustomInputBgPack,
      @NonNull ScrollView rootView,
      @NonNull View topView, @NonNull TextView tvAttentionTip, @NonNull TextView tvDiamondPack,
      @NonNull TextView tvExplain, @NonNull TextView tvInputExchange,
      @NonNull TextView tvInputExchangePack, @NonNull TextView tvTitle) {
    // Stores references only and changes no view, so building a binding has no visible effect on
    // the layout.
    this.rootView_ = rootView_;
    this.bottomView = bottomView;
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
    this.diamondTital = diamondTital;
    this.etCustomInput = etCustomInput;
    this.etCustomInputPack = etCustomInputPack;
    this.ivBack = ivBack;
    this.ivBackPack = ivBackPack;
    this.ivBalanceIcon = ivBalanceIcon;
    this.ivDiamond = ivDiamond;
    this.ivDiamondPack = ivDiamondPack;
    this.ivDiamondPackChangeList = ivDiamondPackChangeList;
    this.ivDiamondPackIcon = ivDiamondPackIcon;
    this.ivDiamondPackTips = ivDiamondPackTips;
    this.ivDiamondPackTitle = ivDiamondPackTitle;
    this.ivRight = ivRight;
    this.llContent = llContent;
    this.llNormal = llNormal;
    this.llRechargeContent1 = llRechargeContent1;
    this.llRechargeContent2 = llRechargeContent2;
    this.llViewPack = llViewPack;
    this.myLinear1 = myLinear1;
    this.myLinear2 = myLinear2;
    this.myLinear3 = myLinear3;
    this.myLinear4 = myLinear4;
    this.myLinear5 = myLinear5;
    this.myLinear6 = myLinear6;
    this.needPays = needPays;
    this.needPaysPack = needPaysPack;
    this.rbPaytypeAlipay = rbPaytypeAlipay;
    this.rbPaytypeWechat = rbPaytypeWechat;
    this.rbPaytypeYwb = rbPaytypeYwb;
    this.recyclerPack = recyclerPack;
    this.rgPayType = rgPayType;
    this.rlCustomInputBg = rlCustomInputBg;
    this.rlCustomInputBgPack = rlCustomInputBgPack;
    this.rootView = rootView;
    this.topView = topView;
    this.tvAttentionTip = tvAttentionTip;
    this.tvDiamondPack = tvDiamondPack;
    this.tvExplain = tvExplain;
    this.tvInputExchange = tvInputExchange;
    this.tvInputExchangePack = tvInputExchangePack;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ScrollView held in rootView_. When inflate attached it, this is the child that was
   * added to parent, not parent itself.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no layout params from a
   * container, and the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static UcWolfActivityDiamondsKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcWolfActivityDiamondsKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With a non-null
    // parent it still uses that parent to build layout params for root. Attaching by hand below
    // keeps the returned view the layout root, since an attaching inflate would return parent
    // instead.
    View root = inflater.inflate(R.layout.uc_wolf_activity_diamonds_kt, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only under root, so its result does not depend on whether root was just added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated elsewhere, as long as it is a ScrollView containing every required
   * id. A missing child fails with NullPointerException; a root of another type fails with
   * ClassCastException at the cast further down.
   */
  @NonNull
  public static UcWolfActivityDiamondsKtBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // A labeled block serves as a single error exit: every break skips the return and lands on the
    // code that reports id. The label does not clash with the String missingId local declared
    // after it, because labels live in their own namespace.
    missingId: {
      // Lookups run in declaration order, so when several children are missing, only the first one
      // is named. For example, if both bottomView and tvTitle are absent, id still holds
      // R.id.bottomView when the block is left, and only that name is reported.
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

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

      id = R.id.diamond_tital;
      TextView diamondTital = ViewBindings.findChildViewById(rootView, id);
      if (diamondTital == null) {
        break missingId;
      }

      id = R.id.etCustomInput;
      // The local's declared type drives the unchecked generic cast inside findChildViewById. If
      // the view under this id is not a CursorChoiceEditText, the assignment throws
      // ClassCastException rather than yielding null, and bind never reaches its own error path.
      CursorChoiceEditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (etCustomInput == null) {
        break missingId;
      }

      id = R.id.etCustomInputPack;
      CursorChoiceEditText etCustomInputPack = ViewBindings.findChildViewById(rootView, id);
      if (etCustomInputPack == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackPack;
      ImageView ivBackPack = ViewBindings.findChildViewById(rootView, id);
      if (ivBackPack == null) {
        break missingId;
      }

      id = R.id.ivBalanceIcon;
      ImageView ivBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceIcon == null) {
        break missingId;
      }

      id = R.id.ivDiamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.ivDiamondPack;
      ImageView ivDiamondPack = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondPack == null) {
        break missingId;
      }

      id = R.id.ivDiamondPackChangeList;
      ImageView ivDiamondPackChangeList = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondPackChangeList == null) {
        break missingId;
      }

      id = R.id.ivDiamondPackIcon;
      ImageView ivDiamondPackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondPackIcon == null) {
        break missingId;
      }

      id = R.id.ivDiamondPackTips;
      ImageView ivDiamondPackTips = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondPackTips == null) {
        break missingId;
      }

      id = R.id.ivDiamondPackTitle;
      ImageView ivDiamondPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondPackTitle == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llNormal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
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

      id = R.id.llViewPack;
      LinearLayout llViewPack = ViewBindings.findChildViewById(rootView, id);
      if (llViewPack == null) {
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

      id = R.id.needPaysPack;
      TextView needPaysPack = ViewBindings.findChildViewById(rootView, id);
      if (needPaysPack == null) {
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

      id = R.id.recyclerPack;
      // Bound with no adapter or layout manager; the binding only hands out the RecyclerView
      // reference.
      RecyclerView recyclerPack = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPack == null) {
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

      id = R.id.rlCustomInputBgPack;
      RelativeLayout rlCustomInputBgPack = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomInputBgPack == null) {
        break missingId;
      }

      // The cast sits after the lookups above it. For a wrong-type root that is missing any
      // earlier child, the NullPointerException for that child comes first. With all of those
      // present, a non-ScrollView root throws ClassCastException here, before topView is looked
      // up.
      ScrollView rootView2 = (ScrollView) rootView;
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

      id = R.id.tvDiamondPack;
      TextView tvDiamondPack = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondPack == null) {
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

      id = R.id.tvInputExchangePack;
      TextView tvInputExchangePack = ViewBindings.findChildViewById(rootView, id);
      if (tvInputExchangePack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 55 lookups succeeded. The first argument and rootView2 are the same
      // object cast twice, and they become rootView_ and rootView respectively.
      return new UcWolfActivityDiamondsKtBinding((ScrollView) rootView, bottomView, clTop, diaMon1,
          diaMon2, diaMon3, diaMon4, diaMon5, diaMon6, diamond1, diamond2, diamond3, diamond4,
          diamond5, diamond6, diamondNum, diamondTital, etCustomInput, etCustomInputPack, ivBack,
          ivBackPack, ivBalanceIcon, ivDiamond, ivDiamondPack, ivDiamondPackChangeList,
          ivDiamondPackIcon, ivDiamondPackTips, ivDiamondPackTitle, ivRight, llContent, llNormal,
          llRechargeContent1, llRechargeContent2, llViewPack, myLinear1, myLinear2, myLinear3,
          myLinear4, myLinear5, myLinear6, needPays, needPaysPack, rbPaytypeAlipay, rbPaytypeWechat,
          rbPaytypeYwb, recyclerPack, rgPayType, rlCustomInputBg, rlCustomInputBgPack, rootView2,
          topView, tvAttentionTip, tvDiamondPack, tvExplain, tvInputExchange, tvInputExchangePack,
          tvTitle);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing tvTitle
    // produces a message ending in id/tvTitle, which points straight at the failing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with absent
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
