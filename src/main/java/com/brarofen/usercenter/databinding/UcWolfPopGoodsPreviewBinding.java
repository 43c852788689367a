/*
 * Binds the views of a goods preview pop-up whose root is a RelativeLayout containing two
 * ConstraintLayout groups and a mix of image, SVGA animation, list, layout and text views. The
 * inflate overloads inflate the layout and hand its root to bind. bind resolves twenty-five
 * children by id in field order and breaks out at the first one missing. flPreview is not looked
 * up at all: it is the root itself, so it and getRoot return the same object. Once an instance
 * exists, all twenty-six public fields are non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;

public final class UcWolfPopGoodsPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final ConstraintLayout clUserBalance;

  /**
   * This is the same RelativeLayout as rootView, not a separate child, so layout or visibility
   * changes made through it act on the whole pop-up root.
   */
  @NonNull
  public final RelativeLayout flPreview;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivBalanceAdd;

  @NonNull
  public final ImageView ivBalanceIcon;

  @NonNull
  public final ImageView ivClose;

  /**
   * Despite the iv prefix this is an SVGAImageView, so code that uses it needs the SVGA player API
   * rather than plain ImageView calls alone.
   */
  @NonNull
  public final SVGAImageView ivGoodsItem;

  @NonNull
  public final ImageView ivGoodsValueUnit;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llSpecial;

  /**
   * Only the reference is bound here; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the second SVGAImageView in the layout, separate from ivGoodsItem.
   */
  @NonNull
  public final SVGAImageView svgaImgView;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGoodsDesp;

  @NonNull
  public final TextView tvGoodsMoneyNum;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsTimes;

  @NonNull
  public final TextView tvGoodsTips;

  @NonNull
  public final TextView tvMoneyItem;

  @NonNull
  public final TextView tvMoneyTips;

  @NonNull
  public final TextView tvOpera;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvUserBalance;

  /**
   * Takes the root plus all twenty-six children in field order, and bind is its only caller.
   * Adding or removing a view means changing the field list, this parameter list, the assignments
   * and the call in bind together, keeping the same order.
   */
  private UcWolfPopGoodsPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clPreview, @NonNull ConstraintLayout clUserBalance,
      @NonNull RelativeLayout flPreview, @NonNull RoundImageView ivAvatar,
      @NonNull ImageView ivBalanceAdd, @NonNull ImageView ivBalanceIcon,
      @NonNull ImageView ivClose, @NonNull SVGAImageView ivGoodsItem,
      @NonNull ImageView ivGoodsValueUnit, @NonNull ImageView ivPreview,
      @NonNull ImageView ivTop, @NonNull LinearLayout llMoney, @NonNull LinearLayout llSpecial,
      @NonNull RecyclerView recyclerView, @NonNull SVGAImageView svgaImgView,
      @NonNull TextView tvGift, @NonNull TextView tvGoodsDesp, @NonNull TextView tvGoodsMoneyNum,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsTimes, @NonNull TextView tvGoodsTips,
      @NonNull TextView tvMoneyItem, @NonNull TextView tvMoneyTips, @NonNull TextView tvOpera,
      @NonNull TextView tvUse, @NonNull TextView tvUserBalance) {
    this.rootView = rootView;
    this.clPreview = clPreview;
    this.clUserBalance = clUserBalance;
    this.flPreview = flPreview;
    this.ivAvatar = ivAvatar;
    this.ivBalanceAdd = ivBalanceAdd;
    this.ivBalanceIcon = ivBalanceIcon;
    this.ivClose = ivClose;
    this.ivGoodsItem = ivGoodsItem;
    this.ivGoodsValueUnit = ivGoodsValueUnit;
    this.ivPreview = ivPreview;
    this.ivTop = ivTop;
    this.llMoney = llMoney;
    this.llSpecial = llSpecial;
    this.recyclerView = recyclerView;
    this.svgaImgView = svgaImgView;
    this.tvGift = tvGift;
    this.tvGoodsDesp = tvGoodsDesp;
    this.tvGoodsMoneyNum = tvGoodsMoneyNum;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsTimes = tvGoodsTimes;
    this.tvGoodsTips = tvGoodsTips;
    this.tvMoneyItem = tvMoneyItem;
    this.tvMoneyTips = tvMoneyTips;
    this.tvOpera = tvOpera;
    this.tvUse = tvUse;
    this.tvUserBalance = tvUserBalance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcWolfPopGoodsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must place the returned
    // root in a container, such as a pop-up window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcWolfPopGoodsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so inflate returns the pop-up root and the parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.uc_wolf_pop_goods_preview, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere only if it is a RelativeLayout containing every id looked up
   * below; flPreview needs no id of its own in the layout.
   */
  @NonNull
  public static UcWolfPopGoodsPreviewBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id kept for the error message.
    int id;
    missingId: {
      // clPreview is checked first, so a layout missing every child reports clPreview.
      id = R.id.clPreview;
      ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.clUserBalance;
      ConstraintLayout clUserBalance = ViewBindings.findChildViewById(rootView, id);
      if (clUserBalance == null) {
        break missingId;
      }

      // There is no lookup and no update of id here, so this step can never cause a break. The
      // cast does throw ClassCastException for a root that is not a RelativeLayout, and it runs
      // before any of the remaining twenty-three lookups.
      RelativeLayout flPreview = (RelativeLayout) rootView;

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBalanceAdd;
      ImageView ivBalanceAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceAdd == null) {
        break missingId;
      }

      id = R.id.ivBalanceIcon;
      ImageView ivBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGoodsItem;
      // The layout must use an SVGAImageView for this id; a view of another class makes this
      // assignment throw ClassCastException instead of breaking out.
      SVGAImageView ivGoodsItem = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsItem == null) {
        break missingId;
      }

      id = R.id.ivGoodsValueUnit;
      ImageView ivGoodsValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsValueUnit == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llMoney;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.llSpecial;
      LinearLayout llSpecial = ViewBindings.findChildViewById(rootView, id);
      if (llSpecial == null) {
        break missingId;
      }

      // A missing recyclerView is reported the same way as any other view, after every earlier
      // lookup up to llSpecial has succeeded.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.svgaImgView;
      SVGAImageView svgaImgView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImgView == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvGoodsDesp;
      TextView tvGoodsDesp = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesp == null) {
        break missingId;
      }

      id = R.id.tvGoodsMoneyNum;
      TextView tvGoodsMoneyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsMoneyNum == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvGoodsTimes;
      TextView tvGoodsTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTimes == null) {
        break missingId;
      }

      id = R.id.tvGoodsTips;
      TextView tvGoodsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTips == null) {
        break missingId;
      }

      id = R.id.tvMoneyItem;
      TextView tvMoneyItem = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyItem == null) {
        break missingId;
      }

      id = R.id.tvMoneyTips;
      TextView tvMoneyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTips == null) {
        break missingId;
      }

      id = R.id.tvOpera;
      TextView tvOpera = ViewBindings.findChildViewById(rootView, id);
      if (tvOpera == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // This is the last of the twenty-five lookups; reaching the constructor call below means
      // every id resolved.
      id = R.id.tvUserBalance;
      TextView tvUserBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBalance == null) {
        break missingId;
      }

      // The root already passed the RelativeLayout cast at flPreview, so this cast cannot fail
      // here. The arguments follow the constructor's parameter order exactly.
      return new UcWolfPopGoodsPreviewBinding((RelativeLayout) rootView, clPreview, clUserBalance,
          flPreview, ivAvatar, ivBalanceAdd, ivBalanceIcon, ivClose, ivGoodsItem, ivGoodsValueUnit,
          ivPreview, ivTop, llMoney, llSpecial, recyclerView, svgaImgView, tvGift, tvGoodsDesp,
          tvGoodsMoneyNum, tvGoodsName, tvGoodsTimes, tvGoodsTips, tvMoneyItem, tvMoneyTips, tvOpera,
          tvUse, tvUserBalance);
    }
    // id holds the first missing id. For example, if ivTop and tvUse are both absent, the break at
    // ivTop leaves id as R.id.ivTop, and the message ends in id/ivTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
