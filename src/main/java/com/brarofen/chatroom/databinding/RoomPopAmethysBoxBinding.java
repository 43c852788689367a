/*
 * Holds typed references to every view of the room_pop_amethys_box layout, rooted at a
 * RadiusCardView, so callers reach its input field, price labels, groups, animation views and
 * history view without their own lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind searches the 34 required children in a fixed order, stops at the first one absent
 * and reports it by resource name. Otherwise it builds one instance whose fields never change
 * afterwards. The root is exposed twice, through getRoot and through flAmethysPop, which are the
 * same object.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.android.widget.RadiusCardView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.ComAmethystGoldResultView;
import com.brarofen.chatroom.views.MagicHistoryView;
import com.brarofen.chatroom.views.StrokeTextView;

public final class RoomPopAmethysBoxBinding implements ViewBinding {
  @NonNull
  private final RadiusCardView rootView;

  @NonNull
  public final ConstraintLayout clAmethysPop;

  /**
   * Must be an EditText or a subclass under this id; a plain TextView there fails the cast in
   * bind.
   */
  @NonNull
  public final EditText etCustomInput;

  /**
   * Not a child lookup: bind assigns the root view itself here, so state set through this field,
   * such as visibility or size, applies to the whole bound tree.
   */
  @NonNull
  public final RadiusCardView flAmethysPop;

  /**
   * The field type fixes what bind accepts: a view under this id that is not a
   * ComAmethystGoldResultView makes bind throw ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final ComAmethystGoldResultView flContainer;

  @NonNull
  public final FrameLayout flOpenLeft;

  @NonNull
  public final FrameLayout flOpenLeft2;

  @NonNull
  public final FrameLayout flOpenRecord;

  @NonNull
  public final FrameLayout flOpenRight;

  /**
   * A LinearLayout, unlike the FrameLayout slots beside it; the layout must keep that container
   * type under this id or bind fails at the cast.
   */
  @NonNull
  public final LinearLayout flOpenRight2;

  /**
   * A ConstraintLayout Group draws nothing itself but applies its visibility to each view it
   * references, so toggling it shows or hides that whole set at once.
   */
  @NonNull
  public final Group groupAmethysOpen1;

  /**
   * Independent of groupAmethysOpen1; which views each group covers is set in the layout, not in
   * this class.
   */
  @NonNull
  public final Group groupAmethysOpen2;

  /**
   * Must be a MagicHistoryView in the layout; bind's typed lookup fails at the cast for any other
   * class.
   */
  @NonNull
  public final MagicHistoryView historyView;

  @NonNull
  public final ImageView ivCustomInput;

  @NonNull
  public final ImageView ivMagicAmethys;

  @NonNull
  public final ImageView ivMagicDesc;

  @NonNull
  public final ImageView ivMagicDiamond;

  @NonNull
  public final ImageView ivMagicOpenRecord;

  @NonNull
  public final LinearLayout llAmethysInput;

  @NonNull
  public final LinearLayout llAmethysOpenDesc;

  @NonNull
  public final ImageView magicTab1;

  /**
   * Both SVGAImageView fields are only located here; nothing in this class loads or starts an
   * animation, so that is left to whoever uses the binding.
   */
  @NonNull
  public final SVGAImageView svgaAmeThys;

  @NonNull
  public final SVGAImageView svgaBao;

  @NonNull
  public final TextView tvAmethysGiftDesc;

  @NonNull
  public final TextView tvAmethysOpen;

  @NonNull
  public final TextView tvAmethysOpenMore;

  @NonNull
  public final TextView tvHitStr;

  @NonNull
  public final TextView tvMagicAmethys;

  @NonNull
  public final TextView tvMagicDiamond;

  @NonNull
  public final TextView tvOpenLeft;

  /**
   * The three price labels must be StrokeTextView in the layout; a plain TextView under any of
   * these ids makes bind throw ClassCastException.
   */
  @NonNull
  public final StrokeTextView tvOpenPriceMore;

  @NonNull
  public final StrokeTextView tvOpenPriceOne;

  @NonNull
  public final StrokeTextView tvOpenPriceTen;

  @NonNull
  public final TextView tvOpenRight;

  @NonNull
  public final TextView tvPriceNum;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View viewSoftTop;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private RoomPopAmethysBoxBinding(@NonNull RadiusCardView rootView,
      @NonNull ConstraintLayout clAmethysPop, @NonNull EditText etCustomInput,
      @NonNull RadiusCardView flAmethysPop, @NonNull ComAmethystGoldResultView flContainer,
      @NonNull FrameLayout flOpenLeft, @NonNull FrameLayout flOpenLeft2,
      @NonNull FrameLayout flOpenRecord, @NonNull FrameLayout flOpenRight,
      @NonNull LinearLayout flOpenRight2, @NonNull Group groupAmethysOpen1,
      @NonNull Group groupAmethysOpen2, @NonNull MagicHistoryView historyView,
      @NonNull ImageView ivCustomInput, @NonNull ImageView ivMagicAmethys,
      @NonNull ImageView ivMagicDesc, @NonNull ImageView ivMagicDiamond,
      @NonNull ImageView ivMagicOpenRecord, @NonNull LinearLayout llAmethysInput,
      @NonNull LinearLayout llAmethysOpenDesc, @NonNull ImageView magicTab1,
      @NonNull SVGAImageView svgaAmeThys, @NonNull SVGAImageView svgaBao,
      @NonNull TextView tvAmethysGiftDesc, @NonNull TextView tvAmethysOpen,
      @NonNull TextView tvAmethysOpenMore, @NonNull TextView tvHitStr,
      @NonNull TextView tvMagicAmethys, @NonNull TextView tvMagicDiamond,
      @NonNull TextView tvOpenLeft, @NonNull StrokeTextView tvOpenPriceMore,
      @NonNull StrokeTextView tvOpenPriceOne, @NonNull StrokeTextView tvOpenPriceTen,
      @NonNull TextView tvOpenRight, @NonNull TextView tvPriceNum, @NonNull View viewSoftTop) {
    this.rootView = rootView;
    this.clAmethysPop = clAmethysPop;
    this.etCustomInput = etCustomInput;
    this.flAmethysPop = flAmethysPop;
    this.flContainer = flContainer;
    this.flOpenLeft = flOpenLeft;
    this.flOpenLeft2 = flOpenLeft2;
    this.flOpenRecord = flOpenRecord;
    this.flOpenRight = flOpenRight;
    this.flOpenRight2 = flOpenRight2;
    this.groupAmethysOpen1 = groupAmethysOpen1;
    this.groupAmethysOpen2 = groupAmethysOpen2;
    this.historyView = historyView;
    this.ivCustomInput = ivCustomInput;
    this.ivMagicAmethys = ivMagicAmethys;
    this.ivMagicDesc = ivMagicDesc;
    this.ivMagicDiamond = ivMagicDiamond;
    this.ivMagicOpenRecord = ivMagicOpenRecord;
    this.llAmethysInput = llAmethysInput;
    this.llAmethysOpenDesc = llAmethysOpenDesc;
    this.magicTab1 = magicTab1;
    this.svgaAmeThys = svgaAmeThys;
    this.svgaBao = svgaBao;
    this.tvAmethysGiftDesc = tvAmethysGiftDesc;
    this.tvAmethysOpen = tvAmethysOpen;
    this.tvAmethysOpenMore = tvAmethysOpenMore;
    this.tvHitStr = tvHitStr;
    this.tvMagicAmethys = tvMagicAmethys;
    this.tvMagicDiamond = tvMagicDiamond;
    this.tvOpenLeft = tvOpenLeft;
    this.tvOpenPriceMore = tvOpenPriceMore;
    this.tvOpenPriceOne = tvOpenPriceOne;
    this.tvOpenPriceTen = tvOpenPriceTen;
    this.tvOpenRight = tvOpenRight;
    this.tvPriceNum = tvPriceNum;
    this.viewSoftTop = viewSoftTop;
  }

  @Override
  @NonNull
  public RadiusCardView getRoot() {
    // Same instance as flAmethysPop; this is the view to add to a container.
    return rootView;
  }

  @NonNull
  public static RoomPopAmethysBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater does not turn the root's layout_ attributes into layout params,
    // so the caller must supply params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPopAmethysBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attaching is left to
    // the check below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.room_pop_amethys_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPopAmethysBoxBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before searching, so an early break leaves id naming exactly the view not
    // found; the only normal way out of the block is the return at its end.
    missingId: {
      id = R.id.clAmethysPop;
      // findChildViewById yields null when no view below the root has this id; a found view is
      // cast to the declared type on assignment.
      ConstraintLayout clAmethysPop = ViewBindings.findChildViewById(rootView, id);
      if (clAmethysPop == null) {
        break missingId;
      }

      id = R.id.etCustomInput;
      EditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (etCustomInput == null) {
        break missingId;
      }

      // Taken from the root by cast, not searched; a root that is not a RadiusCardView throws
      // ClassCastException here, but only after clAmethysPop and etCustomInput were found.
      RadiusCardView flAmethysPop = (RadiusCardView) rootView;

      id = R.id.flContainer;
      ComAmethystGoldResultView flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.flOpenLeft;
      FrameLayout flOpenLeft = ViewBindings.findChildViewById(rootView, id);
      if (flOpenLeft == null) {
        break missingId;
      }

      id = R.id.flOpenLeft2;
      FrameLayout flOpenLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (flOpenLeft2 == null) {
        break missingId;
      }

      id = R.id.flOpenRecord;
      FrameLayout flOpenRecord = ViewBindings.findChildViewById(rootView, id);
      if (flOpenRecord == null) {
        break missingId;
      }

      id = R.id.flOpenRight;
      FrameLayout flOpenRight = ViewBindings.findChildViewById(rootView, id);
      if (flOpenRight == null) {
        break missingId;
      }

      id = R.id.flOpenRight2;
      LinearLayout flOpenRight2 = ViewBindings.findChildViewById(rootView, id);
      if (flOpenRight2 == null) {
        break missingId;
      }

      // Groups are looked up like ordinary views, and a missing Group stops bind in the same way.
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

      id = R.id.ivCustomInput;
      ImageView ivCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomInput == null) {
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
      LinearLayout llAmethysInput = ViewBindings.findChildViewById(rootView, id);
      if (llAmethysInput == null) {
        break missingId;
      }

      id = R.id.llAmethysOpenDesc;
      LinearLayout llAmethysOpenDesc = ViewBindings.findChildViewById(rootView, id);
      if (llAmethysOpenDesc == null) {
        break missingId;
      }

      id = R.id.magicTab1;
      ImageView magicTab1 = ViewBindings.findChildViewById(rootView, id);
      if (magicTab1 == null) {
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

      id = R.id.tvAmethysGiftDesc;
      TextView tvAmethysGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmethysGiftDesc == null) {
        break missingId;
      }

      id = R.id.tvAmethysOpen;
      TextView tvAmethysOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvAmethysOpen == null) {
        break missingId;
      }

      id = R.id.tvAmethysOpenMore;
      TextView tvAmethysOpenMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAmethysOpenMore == null) {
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

      id = R.id.tvOpenPriceMore;
      StrokeTextView tvOpenPriceMore = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceMore == null) {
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

      // Last of the 34 lookups; passing it means every required child exists.
      id = R.id.viewSoftTop;
      View viewSoftTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSoftTop == null) {
        break missingId;
      }

      // rootView appears twice, once cast for the private root and once through flAmethysPop, so
      // both fields hold one object.
      return new RoomPopAmethysBoxBinding((RadiusCardView) rootView, clAmethysPop, etCustomInput,
          flAmethysPop, flContainer, flOpenLeft, flOpenLeft2, flOpenRecord, flOpenRight,
          flOpenRight2, groupAmethysOpen1, groupAmethysOpen2, historyView, ivCustomInput,
          ivMagicAmethys, ivMagicDesc, ivMagicDiamond, ivMagicOpenRecord, llAmethysInput,
          llAmethysOpenDesc, magicTab1, svgaAmeThys, svgaBao, tvAmethysGiftDesc, tvAmethysOpen,
          tvAmethysOpenMore, tvHitStr, tvMagicAmethys, tvMagicDiamond, tvOpenLeft, tvOpenPriceMore,
          tvOpenPriceOne, tvOpenPriceTen, tvOpenRight, tvPriceNum, viewSoftTop);
    }
    // id names the first absent view in lookup order; for example, if both svgaBao and tvHitStr
    // are missing, only svgaBao is reported because it is searched earlier. getResourceName
    // returns the full package:type/entry form, ending in id/svgaBao in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
