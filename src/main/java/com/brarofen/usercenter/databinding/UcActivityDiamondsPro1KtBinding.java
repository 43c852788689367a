/*
 * Holds typed references to the views of layout uc_activity_diamonds_pro1_kt, so callers reach
 * them without their own findViewById calls. The constructor is private, so callers get an
 * instance only through inflate or bind. inflate builds the view tree from the layout and hands
 * its root to bind. bind looks up each of the 38 child views by id and fails on the first one that
 * is absent. The resulting object keeps the root LinearLayout for getRoot and exposes every
 * looked-up view as a final public field, so the references never change after construction.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.CursorChoiceEditText;
import com.youth.banner.Banner;

/**
 * Implements ViewBinding so generic code can fetch the root through getRoot. An instance holds no
 * state beyond the view references given to the private constructor.
 */
public final class UcActivityDiamondsPro1KtBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as LinearLayout because bind casts the root to that type.
   * It is private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.banner. Like every public field here it is non-null once an instance exists,
   * because bind refuses to build one with any lookup missing.
   */
  @NonNull
  public final Banner banner;

  /**
   * First of six TextViews bound from ids dia_mon1 through dia_mon6. The numeric suffix of each
   * field matches the suffix of its id.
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
   * First of six TextViews bound from ids diamond1 through diamond6, looked up in that order after
   * the dia_mon group.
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
   * Typed as the module's CursorChoiceEditText. findChildViewById returns whatever view carries
   * the id, and the assignment in bind casts it, so the layout must use this exact class or a
   * subclass, or binding fails with a ClassCastException.
   */
  @NonNull
  public final CursorChoiceEditText etCustomInput;

  @NonNull
  public final CardView flBanner;

  @NonNull
  public final FrameLayout flRechargeReward;

  @NonNull
  public final ImageView ivBalanceDiamond;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivTitlebarBack;

  @NonNull
  public final LinearLayout llContent;

  /**
   * RoundLinearLayout from the roundview library, bound from id llReards; the field name mirrors
   * the id as it stands.
   */
  @NonNull
  public final RoundLinearLayout llReards;

  @NonNull
  public final LinearLayout llRechargeContent1;

  @NonNull
  public final LinearLayout llRechargeContent2;

  /**
   * First of six LinearLayouts bound from ids my_linear1 through my_linear6.
   */
  @NonNull
  public final LinearLayout myLinear1;

  @NonNull
  public final LinearLayout myLinear2;

  @NonNull
  public final LinearLayout myLinear3;

  @NonNull
  public final LinearLayout myLinear4;

  @NonNull
  public final LinearLayout myLinear5;

  @NonNull
  public final LinearLayout myLinear6;

  @NonNull
  public final RoundTextView needPays;

  @NonNull
  public final RelativeLayout rlCustomInputBg;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvInputExchange;

  @NonNull
  public final TextView tvRechargeRecord;

  @NonNull
  public final TextView tvTital;

  /**
   * Only bind calls this, after confirming every view exists, so each argument is non-null. The
   * parameter order must match the argument order in bind's return statement: many parameters
   * share a type, so swapping two would still compile and silently wire the wrong views.
   */
  private UcActivityDiamondsPro1KtBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull TextView diaMon1, @NonNull TextView diaMon2, @NonNull TextView diaMon3,
      @NonNull TextView diaMon4, @NonNull TextView diaMon5, @NonNull TextView diaMon6,
      @NonNull TextView diamond1, @NonNull TextView diamond2, @NonNull TextView diamond3,
      @NonNull TextView diamond4, @NonNull TextView diamond5, @NonNull TextView diamond6,
      @NonNull TextView diamondNum, @NonNull CursorChoiceEditText etCustomInput,
      @NonNull CardView flBanner, @NonNull FrameLayout flRechargeReward,
      @NonNull ImageView ivBalanceDiamond, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivTitlebarBack, @NonNull LinearLayout llContent,
      @NonNull RoundLinearLayout llReards, @NonNull LinearLayout llRechargeContent1,
      @NonNull LinearLayout llRechargeContent2, @NonNull LinearLayout myLinear1,
      @NonNull LinearLayout myLinear2, @NonNull LinearLayout myLinear3,
      @NonNull LinearLayout myLinear4, @NonNull LinearLayout myLinear5,
      @NonNull LinearLayout myLinear6, @NonNull RoundTextView needPays,
      @NonNull RelativeLayout rlCustomInputBg, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvBalanceTitle, @NonNull TextView tvExplain,
      @NonNull TextView tvInputExchange, @NonNull TextView tvRechargeRecord,
      @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.banner = banner;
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
    this.flBanner = flBanner;
    this.flRechargeReward = flRechargeReward;
    this.ivBalanceDiamond = ivBalanceDiamond;
    this.ivDiamond = ivDiamond;
    this.ivTitlebarBack = ivTitlebarBack;
    this.llContent = llContent;
    this.llReards = llReards;
    this.llRechargeContent1 = llRechargeContent1;
    this.llRechargeContent2 = llRechargeContent2;
    this.myLinear1 = myLinear1;
    this.myLinear2 = myLinear2;
    this.myLinear3 = myLinear3;
    this.myLinear4 = myLinear4;
    this.myLinear5 = myLinear5;
    this.myLinear6 = myLinear6;
    this.needPays = needPays;
    this.rlCustomInputBg = rlCustomInputBg;
    this.rlTop = rlTop;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvExplain = tvExplain;
    this.tvInputExchange = tvInputExchange;
    this.tvRechargeRecord = tvRechargeRecord;
    this.tvTital = tvTital;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view a caller places on screen
   * or into a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the root's layout_ attributes are
   * not resolved against any container, and the view is left detached.
   */
  @NonNull
  public static UcActivityDiamondsPro1KtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only as the source of layout parameters and always tells the inflater not to
   * attach, then attaches by hand when asked. Either way the binding wraps the new root, not the
   * parent. When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static UcActivityDiamondsPro1KtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout width and height become parameters of the parent's
    // type. false keeps the inflater from attaching the view, and from returning the parent
    // instead of the new view.
    View root = inflater.inflate(R.layout.uc_activity_diamonds_pro1_kt, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as letting the inflater do it, but keeps
      // root pointing at the inflated view for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 38 views one by one in a fixed order, stopping at the first id that finds
   * nothing. rootView must be the root of this layout: it is cast to LinearLayout at the end, and
   * any other type fails with a ClassCastException. The search looks beneath rootView, so an id
   * placed on rootView itself would not be found.
   */
  @NonNull
  public static UcActivityDiamondsPro1KtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block acts as a single error exit. Each failed lookup breaks out of it with id
    // still holding the missing view's id, and only a complete run reaches the return inside it.
    // Example: if dia_mon3 is absent, banner, dia_mon1 and dia_mon2 succeed, id becomes
    // R.id.dia_mon3, the null check breaks, and control skips to the code that builds the error
    // message.
    missingId: {
      // id is reassigned before every lookup so the code after the block always knows which view
      // failed.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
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

      id = R.id.etCustomInput;
      CursorChoiceEditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (etCustomInput == null) {
        break missingId;
      }

      id = R.id.flBanner;
      CardView flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.flRechargeReward;
      FrameLayout flRechargeReward = ViewBindings.findChildViewById(rootView, id);
      if (flRechargeReward == null) {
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

      id = R.id.llReards;
      RoundLinearLayout llReards = ViewBindings.findChildViewById(rootView, id);
      if (llReards == null) {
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
      LinearLayout myLinear2 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear2 == null) {
        break missingId;
      }

      id = R.id.my_linear3;
      LinearLayout myLinear3 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear3 == null) {
        break missingId;
      }

      id = R.id.my_linear4;
      LinearLayout myLinear4 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear4 == null) {
        break missingId;
      }

      id = R.id.my_linear5;
      LinearLayout myLinear5 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear5 == null) {
        break missingId;
      }

      id = R.id.my_linear6;
      LinearLayout myLinear6 = ViewBindings.findChildViewById(rootView, id);
      if (myLinear6 == null) {
        break missingId;
      }

      id = R.id.need_pays;
      RoundTextView needPays = ViewBindings.findChildViewById(rootView, id);
      if (needPays == null) {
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

      id = R.id.tvInputExchange;
      TextView tvInputExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvInputExchange == null) {
        break missingId;
      }

      id = R.id.tvRechargeRecord;
      TextView tvRechargeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeRecord == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      // Reached only when all 38 lookups succeeded. The arguments follow the constructor's
      // parameter order exactly, and the cast here is where a non-LinearLayout root would fail.
      return new UcActivityDiamondsPro1KtBinding((LinearLayout) rootView, banner, diaMon1, diaMon2,
          diaMon3, diaMon4, diaMon5, diaMon6, diamond1, diamond2, diamond3, diamond4, diamond5,
          diamond6, diamondNum, etCustomInput, flBanner, flRechargeReward, ivBalanceDiamond,
          ivDiamond, ivTitlebarBack, llContent, llReards, llRechargeContent1, llRechargeContent2,
          myLinear1, myLinear2, myLinear3, myLinear4, myLinear5, myLinear6, needPays,
          rlCustomInputBg, rlTop, tvBalanceTitle, tvExplain, tvInputExchange, tvRechargeRecord,
          tvTital);
    }
    // Turns the numeric id of the first missing view into its full resource name, in
    // package:id/entry form, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that lacks any required view fails at bind
    // time rather than later, at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
