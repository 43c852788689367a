/*
 * Binds the room_pop_lucky_box layout to typed fields, so callers reach its child views without
 * their own lookups. An instance comes from inflate, which inflates the layout and passes the root
 * to bind, or from bind on a view inflated elsewhere. bind looks up each required child by id and
 * stops at the first one absent, throwing an exception that names that id; otherwise it passes
 * every view to the private constructor, which only stores them. getRoot returns the outer
 * FrameLayout, which the caller attaches to a parent or window.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.android.widget.RadiusCardView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.ComLuckyMagicResultView;
import com.brarofen.chatroom.views.MagicHistoryView;
import com.brarofen.chatroom.views.StrokeTextView;

public final class RoomPopLuckyBoxBinding implements ViewBinding {
  /**
   * The layout's outermost FrameLayout, returned by getRoot; bind stores the same object in
   * flPopRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clAmethysPop;

  @NonNull
  public final EditText etCustomInput;

  @NonNull
  public final RadiusCardView flAmethysPop;

  @NonNull
  public final ComLuckyMagicResultView flContainer;

  @NonNull
  public final FrameLayout flOpenLeft;

  @NonNull
  public final FrameLayout flOpenRight;

  @NonNull
  public final FrameLayout flOpenRight2;

  /**
   * Not found by id: bind casts the root view itself, so flPopRoot and getRoot() are one object
   * and changes through either affect the whole popup.
   */
  @NonNull
  public final FrameLayout flPopRoot;

  /**
   * A ConstraintLayout Group holds no views of its own; visibility and elevation set on it apply
   * to every view it references, so one call can toggle several parts of the layout.
   */
  @NonNull
  public final Group groupAmethysOpen1;

  @NonNull
  public final Group groupAmethysOpen2;

  @NonNull
  public final MagicHistoryView historyView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCustomInput;

  @NonNull
  public final ImageView ivDiamondPriceLeft;

  @NonNull
  public final ImageView ivDiamondPriceRight;

  @NonNull
  public final ImageView ivDontShowAnim;

  @NonNull
  public final ImageView ivMagicAmethys;

  @NonNull
  public final ImageView ivMagicDesc;

  @NonNull
  public final ImageView ivMagicDiamond;

  @NonNull
  public final ImageView ivMagicOpenRecord;

  @NonNull
  public final ConstraintLayout llAmethysInput;

  @NonNull
  public final LinearLayout llAmethysOpenDesc;

  @NonNull
  public final ConstraintLayout llDontShowAnimStyle;

  @NonNull
  public final ImageView magicTab1;

  @NonNull
  public final RoundFrameLayout rflCustomBg;

  @NonNull
  public final SVGAImageView svgaAmeThys;

  @NonNull
  public final SVGAImageView svgaBao;

  @NonNull
  public final TextView tvAmethysOpen;

  @NonNull
  public final TextView tvCustomInput;

  @NonNull
  public final TextView tvDontShowAnim;

  @NonNull
  public final TextView tvHitStr;

  @NonNull
  public final TextView tvMagicAmethys;

  @NonNull
  public final TextView tvMagicDiamond;

  @NonNull
  public final TextView tvOpenLeft;

  @NonNull
  public final StrokeTextView tvOpenPriceOne;

  @NonNull
  public final StrokeTextView tvOpenPriceTen;

  @NonNull
  public final TextView tvOpenRight;

  @NonNull
  public final TextView tvPriceNum;

  @NonNull
  public final View viewSoftTop;

  /**
   * Only bind calls this, and it stores each argument without checks. Many parameters share a type
   * (ImageView, TextView, FrameLayout), so if two arguments swap places in bind the code still
   * compiles but the fields point at the wrong views; keep the order identical in both places.
   */
  private RoomPopLuckyBoxBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clAmethysPop, @NonNull EditText etCustomInput,
      @NonNull RadiusCardView flAmethysPop, @NonNull ComLuckyMagicResultView flContainer,
      @NonNull FrameLayout flOpenLeft, @NonNull FrameLayout flOpenRight,
      @NonNull FrameLayout flOpenRight2, @NonNull FrameLayout flPopRoot,
      @NonNull Group groupAmethysOpen1, @NonNull Group groupAmethysOpen2,
      @NonNull MagicHistoryView historyView, @NonNull ImageView ivBg, @NonNull ImageView ivCustomInput,
      @NonNull ImageView ivDiamondPriceLeft, @NonNull ImageView ivDiamondPriceRight,
      @NonNull ImageView ivDontShowAnim, @NonNull ImageView ivMagicAmethys,
      @NonNull ImageView ivMagicDesc, @NonNull ImageView ivMagicDiamond,
      @NonNull ImageView ivMagicOpenRecord, @NonNull ConstraintLayout llAmethysInput,
      @NonNull LinearLayout llAmethysOpenDesc, @NonNull ConstraintLayout llDontShowAnimStyle,
      @NonNull ImageView magicTab1, @NonNull RoundFrameLayout rflCustomBg,
      @NonNull SVGAImageView svgaAmeThys, @NonNull SVGAImageView svgaBao,
      @NonNull TextView tvAmethysOpen, @NonNull TextView tvCustomInput,
      @NonNull TextView tvDontShowAnim, @NonNull TextView tvHitStr,
      @NonNull TextView tvMagicAmethys, @NonNull TextView tvMagicDiamond,
      @NonNull TextView tvOpenLeft, @NonNull StrokeTextView tvOpenPriceOne,
      @NonNull StrokeTextView tvOpenPriceTen, @NonNull TextView tvOpenRight,
      @NonNull TextView tvPriceNum, @NonNull View viewSoftTop) {
    this.rootView = rootView;
    this.clAmethysPop = clAmethysPop;
    this.etCustomInput = etCustomInput;
    this.flAmethysPop = flAmethysPop;
    this.flContainer = flContainer;
    this.flOpenLeft = flOpenLeft;
    this.flOpenRight = flOpenRight;
    this.flOpenRight2 = flOpenRight2;
    this.flPopRoot = flPopRoot;
    this.groupAmethysOpen1 = groupAmethysOpen1;
    this.groupAmethysOpen2 = groupAmethysOpen2;
    this.historyView = historyView;
    this.ivBg = ivBg;
    this.ivCustomInput = ivCustomInput;
    this.ivDiamondPriceLeft = ivDiamondPriceLeft;
    this.ivDiamondPriceRight = ivDiamondPriceRight;
    this.ivDontShowAnim = ivDontShowAnim;
    this.ivMagicAmethys = ivMagicAmethys;
    this.ivMagicDesc = ivMagicDesc;
    this.ivMagicDiamond = ivMagicDiamond;
    this.ivMagicOpenRecord = ivMagicOpenRecord;
    this.llAmethysInput = llAmethysInput;
    this.llAmethysOpenDesc = llAmethysOpenDesc;
    this.llDontShowAnimStyle = llDontShowAnimStyle;
    this.magicTab1 = magicTab1;
    this.rflCustomBg = rflCustomBg;
    this.svgaAmeThys = svgaAmeThys;
    this.svgaBao = svgaBao;
    this.tvAmethysOpen = tvAmethysOpen;
    this.tvCustomInput = tvCustomInput;
    this.tvDontShowAnim = tvDontShowAnim;
    this.tvHitStr = tvHitStr;
    this.tvMagicAmethys = tvMagicAmethys;
    this.tvMagicDiamond = tvMagicDiamond;
    this.tvOpenLeft = tvOpenLeft;
    this.tvOpenPriceOne = tvOpenPriceOne;
    this.tvOpenPriceTen = tvOpenPriceTen;
    this.tvOpenRight = tvOpenRight;
    this.tvPriceNum = tvPriceNum;
    this.viewSoftTop = viewSoftTop;
  }

  /**
   * Returns the popup's outermost view, the one to add to a parent or window; child fields hold
   * views inside it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the root's layout_* attributes are not turned into
   * LayoutParams, so the caller must supply params when it adds the view.
   */
  @NonNull
  public static RoomPopLuckyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView runs with no null check
   * and would throw a NullPointerException.
   */
  @NonNull
  public static RoomPopLuckyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding by hand afterwards makes root always the
    // layout's own FrameLayout, which bind needs; inflating with attach true would return the
    // parent instead. Passing parent still lets the inflater build LayoutParams that suit it.
    View root = inflater.inflate(R.layout.room_pop_lucky_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of room_pop_lucky_box, which is a FrameLayout; any other view type
   * fails the casts below with a ClassCastException, and a view without these children makes the
   * method throw.
   */
  @NonNull
  public static RoomPopLuckyBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one exit for every failed lookup: a break skips the remaining
    // lookups and the return, leaving `id` holding the id that was not found, which is then
    // reported below.
    missingId: {
      // `id` is set before each lookup, not after, so that when a lookup fails and breaks out it
      // still holds the id that failed.
      id = R.id.clAmethysPop;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when no match exists; the generic result is cast to the declared type, so a view of
      // another class under this id throws ClassCastException here.
      ConstraintLayout clAmethysPop = ViewBindings.findChildViewById(rootView, id);
      if (clAmethysPop == null) {
        break missingId;
      }

      id = R.id.etCustomInput;
      EditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (etCustomInput == null) {
        break missingId;
      }

      id = R.id.flAmethysPop;
      RadiusCardView flAmethysPop = ViewBindings.findChildViewById(rootView, id);
      if (flAmethysPop == null) {
        break missingId;
      }

      id = R.id.flContainer;
      ComLuckyMagicResultView flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.flOpenLeft;
      FrameLayout flOpenLeft = ViewBindings.findChildViewById(rootView, id);
      if (flOpenLeft == null) {
        break missingId;
      }

      id = R.id.flOpenRight;
      FrameLayout flOpenRight = ViewBindings.findChildViewById(rootView, id);
      if (flOpenRight == null) {
        break missingId;
      }

      id = R.id.flOpenRight2;
      FrameLayout flOpenRight2 = ViewBindings.findChildViewById(rootView, id);
      if (flOpenRight2 == null) {
        break missingId;
      }

      // Taken directly from rootView and never null-checked, since the root exists by the time
      // bind runs.
      FrameLayout flPopRoot = (FrameLayout) rootView;

      id = R.id.groupAmethysOpen1;
      Group groupAmethysOpen1 = ViewBindings.findChildViewById(rootView, id);
      if (groupAmethysOpen1 == null) {
        break missingId;
      }

      id = R.id.groupAmethysOpen2;
      Group groupAmethysOpen2 = ViewBindings.findChildViewById(rootView, id);
      if (groupAmethysOpen2 == null) {
        break missingId;
      }

      id = R.id.historyView;
      MagicHistoryView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCustomInput;
      ImageView ivCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomInput == null) {
        break missingId;
      }

      id = R.id.ivDiamondPriceLeft;
      ImageView ivDiamondPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondPriceLeft == null) {
        break missingId;
      }

      id = R.id.ivDiamondPriceRight;
      ImageView ivDiamondPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondPriceRight == null) {
        break missingId;
      }

      id = R.id.ivDontShowAnim;
      ImageView ivDontShowAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivDontShowAnim == null) {
        break missingId;
      }

      id = R.id.ivMagicAmethys;
      ImageView ivMagicAmethys = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicAmethys == null) {
        break missingId;
      }

      id = R.id.ivMagicDesc;
      ImageView ivMagicDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicDesc == null) {
        break missingId;
      }

      id = R.id.ivMagicDiamond;
      ImageView ivMagicDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicDiamond == null) {
        break missingId;
      }

      id = R.id.ivMagicOpenRecord;
      ImageView ivMagicOpenRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicOpenRecord == null) {
        break missingId;
      }

      id = R.id.llAmethysInput;
      ConstraintLayout llAmethysInput = ViewBindings.findChildViewById(rootView, id);
      if (llAmethysInput == null) {
        break missingId;
      }

      id = R.id.llAmethysOpenDesc;
      LinearLayout llAmethysOpenDesc = ViewBindings.findChildViewById(rootView, id);
      if (llAmethysOpenDesc == null) {
        break missingId;
      }

      id = R.id.llDontShowAnimStyle;
      ConstraintLayout llDontShowAnimStyle = ViewBindings.findChildViewById(rootView, id);
      if (llDontShowAnimStyle == null) {
        break missingId;
      }

      id = R.id.magicTab1;
      ImageView magicTab1 = ViewBindings.findChildViewById(rootView, id);
      if (magicTab1 == null) {
        break missingId;
      }

      id = R.id.rflCustomBg;
      RoundFrameLayout rflCustomBg = ViewBindings.findChildViewById(rootView, id);
      if (rflCustomBg == null) {
        break missingId;
      }

      id = R.id.svgaAmeThys;
      SVGAImageView svgaAmeThys = ViewBindings.findChildViewById(rootView, id);
      if (svgaAmeThys == null) {
        break missingId;
      }

      id = R.id.svgaBao;
      SVGAImageView svgaBao = ViewBindings.findChildViewById(rootView, id);
      if (svgaBao == null) {
        break missingId;
      }

      id = R.id.tvAmethysOpen;
      TextView tvAmethysOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvAmethysOpen == null) {
        break missingId;
      }

      id = R.id.tvCustomInput;
      TextView tvCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomInput == null) {
        break missingId;
      }

      id = R.id.tvDontShowAnim;
      TextView tvDontShowAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvDontShowAnim == null) {
        break missingId;
      }

      id = R.id.tvHitStr;
      TextView tvHitStr = ViewBindings.findChildViewById(rootView, id);
      if (tvHitStr == null) {
        break missingId;
      }

      id = R.id.tvMagicAmethys;
      TextView tvMagicAmethys = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicAmethys == null) {
        break missingId;
      }

      id = R.id.tvMagicDiamond;
      TextView tvMagicDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicDiamond == null) {
        break missingId;
      }

      id = R.id.tvOpenLeft;
      TextView tvOpenLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLeft == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceOne;
      StrokeTextView tvOpenPriceOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceOne == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceTen;
      StrokeTextView tvOpenPriceTen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceTen == null) {
        break missingId;
      }

      id = R.id.tvOpenRight;
      TextView tvOpenRight = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenRight == null) {
        break missingId;
      }

      id = R.id.tvPriceNum;
      TextView tvPriceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNum == null) {
        break missingId;
      }

      id = R.id.viewSoftTop;
      View viewSoftTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSoftTop == null) {
        break missingId;
      }

      // Reached only when all lookups returned views, so every field of the binding is non-null,
      // as the @NonNull annotations state.
      return new RoomPopLuckyBoxBinding((FrameLayout) rootView, clAmethysPop, etCustomInput,
          flAmethysPop, flContainer, flOpenLeft, flOpenRight, flOpenRight2, flPopRoot,
          groupAmethysOpen1, groupAmethysOpen2, historyView, ivBg, ivCustomInput,
          ivDiamondPriceLeft, ivDiamondPriceRight, ivDontShowAnim, ivMagicAmethys, ivMagicDesc,
          ivMagicDiamond, ivMagicOpenRecord, llAmethysInput, llAmethysOpenDesc,
          llDontShowAnimStyle, magicTab1, rflCustomBg, svgaAmeThys, svgaBao, tvAmethysOpen,
          tvCustomInput, tvDontShowAnim, tvHitStr, tvMagicAmethys, tvMagicDiamond, tvOpenLeft,
          tvOpenPriceOne, tvOpenPriceTen, tvOpenRight, tvPriceNum, viewSoftTop);
    }
    // getResourceName turns the id into a package:type/name string. For example, if every lookup
    // through ivCustomInput succeeds but ivDiamondPriceLeft is absent, the break leaves id equal
    // to R.id.ivDiamondPriceLeft, the later lookups never run, and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, not a layout-specific type, so callers that catch it
    // must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
