/*
 * Ties the views of the room_pop_blind_box layout to typed fields so callers can reach each one
 * without looking it up themselves. Callers get an instance through inflate, which builds the
 * layout, or through bind, which wraps a view tree that already exists. bind looks up every
 * required id below the root, one at a time. It stops at the first one that is absent and throws
 * an exception naming that id. Only when all the lookups succeed does it pass the views to the
 * private constructor, which stores them in final fields that are never reassigned.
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
import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.BlindBoxHistoryView;
import com.brarofen.chatroom.views.ComBlindMagicResultView;

/**
 * Every field is final and set once in the constructor, so an instance always points at the same
 * view objects it was bound with. If the layout is inflated again, a new binding must be made for
 * the new views.
 */
public final class RoomPopBlindBoxBinding implements ViewBinding {
  /**
   * This is private and read only through getRoot. It is the same object as flPopRoot, because
   * bind passes rootView for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBlindBoxPop;

  @NonNull
  public final ConstraintLayout clOpenLeft;

  @NonNull
  public final ConstraintLayout clOpenRight;

  @NonNull
  public final ConstraintLayout clOpenRight2;

  @NonNull
  public final EditText etCustomInput;

  @NonNull
  public final RoundFrameLayout flBgCustomInput;

  @NonNull
  public final ComBlindMagicResultView flContainer;

  /**
   * This is not looked up by id: bind casts the root view itself into this field. flPopRoot and
   * getRoot() therefore return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout flPopRoot;

  /**
   * A ConstraintLayout Group is a helper that is not drawn; setting its visibility applies the
   * same visibility to each view it references in the layout.
   */
  @NonNull
  public final Group groupAmethysOpen;

  @NonNull
  public final BlindBoxHistoryView historyView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgInputConfirm;

  @NonNull
  public final ImageView ivBgMagicTab;

  @NonNull
  public final ImageView ivBgOpenLeft;

  @NonNull
  public final ImageView ivBgOpenRight;

  @NonNull
  public final ImageView ivBlindBoxCover;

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
  public final ImageView ivMagicTab;

  @NonNull
  public final ConstraintLayout llAmethysInput;

  @NonNull
  public final LinearLayout llAmethysOpenDesc;

  @NonNull
  public final ConstraintLayout llDontShowAnimStyle;

  @NonNull
  public final SVGAImageView svgaBlindBox;

  @NonNull
  public final TextView tvAmethysOpen;

  @NonNull
  public final TextView tvCustomInput;

  @NonNull
  public final TextView tvDontShowAnim;

  @NonNull
  public final TextView tvHitStr;

  @NonNull
  public final RoundTextView tvMagicAmethys;

  @NonNull
  public final RoundTextView tvMagicDiamond;

  @NonNull
  public final TextView tvOpenLeft;

  @NonNull
  public final TextView tvOpenPriceOne;

  @NonNull
  public final TextView tvOpenPriceTen;

  @NonNull
  public final TextView tvOpenRight;

  /**
   * This is held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSoftTop;

  /**
   * This is private, so bind is the only place an instance is created. The parameters are
   * positional and many share a type; for example, fifteen are ImageView. Swapping two of them in
   * the call from bind would still compile but would wire a field to the wrong view.
   */
  private RoomPopBlindBoxBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBlindBoxPop, @NonNull ConstraintLayout clOpenLeft,
      @NonNull ConstraintLayout clOpenRight, @NonNull ConstraintLayout clOpenRight2,
      @NonNull EditText etCustomInput, @NonNull RoundFrameLayout flBgCustomInput,
      @NonNull ComBlindMagicResultView flContainer, @NonNull FrameLayout flPopRoot,
      @NonNull Group groupAmethysOpen, @NonNull BlindBoxHistoryView historyView,
      @NonNull ImageView ivBg, @NonNull ImageView ivBgInputConfirm, @NonNull ImageView ivBgMagicTab,
      @NonNull ImageView ivBgOpenLeft, @NonNull ImageView ivBgOpenRight,
      @NonNull ImageView ivBlindBoxCover, @NonNull ImageView ivCustomInput,
      @NonNull ImageView ivDiamondPriceLeft, @NonNull ImageView ivDiamondPriceRight,
      @NonNull ImageView ivDontShowAnim, @NonNull ImageView ivMagicAmethys,
      @NonNull ImageView ivMagicDesc, @NonNull ImageView ivMagicDiamond,
      @NonNull ImageView ivMagicOpenRecord, @NonNull ImageView ivMagicTab,
      @NonNull ConstraintLayout llAmethysInput, @NonNull LinearLayout llAmethysOpenDesc,
      @NonNull ConstraintLayout llDontShowAnimStyle, @NonNull SVGAImageView svgaBlindBox,
      @NonNull TextView tvAmethysOpen, @NonNull TextView tvCustomInput,
      @NonNull TextView tvDontShowAnim, @NonNull TextView tvHitStr,
      @NonNull RoundTextView tvMagicAmethys, @NonNull RoundTextView tvMagicDiamond,
      @NonNull TextView tvOpenLeft, @NonNull TextView tvOpenPriceOne,
      @NonNull TextView tvOpenPriceTen, @NonNull TextView tvOpenRight, @NonNull View viewSoftTop) {
    // These assignments only store what bind already checked for null. The constructor itself does
    // no validation.
    this.rootView = rootView;
    this.clBlindBoxPop = clBlindBoxPop;
    this.clOpenLeft = clOpenLeft;
    this.clOpenRight = clOpenRight;
    this.clOpenRight2 = clOpenRight2;
    this.etCustomInput = etCustomInput;
    this.flBgCustomInput = flBgCustomInput;
    this.flContainer = flContainer;
    this.flPopRoot = flPopRoot;
    this.groupAmethysOpen = groupAmethysOpen;
    this.historyView = historyView;
    this.ivBg = ivBg;
    this.ivBgInputConfirm = ivBgInputConfirm;
    this.ivBgMagicTab = ivBgMagicTab;
    this.ivBgOpenLeft = ivBgOpenLeft;
    this.ivBgOpenRight = ivBgOpenRight;
    this.ivBlindBoxCover = ivBlindBoxCover;
    this.ivCustomInput = ivCustomInput;
    this.ivDiamondPriceLeft = ivDiamondPriceLeft;
    this.ivDiamondPriceRight = ivDiamondPriceRight;
    this.ivDontShowAnim = ivDontShowAnim;
    this.ivMagicAmethys = ivMagicAmethys;
    this.ivMagicDesc = ivMagicDesc;
    this.ivMagicDiamond = ivMagicDiamond;
    this.ivMagicOpenRecord = ivMagicOpenRecord;
    this.ivMagicTab = ivMagicTab;
    this.llAmethysInput = llAmethysInput;
    this.llAmethysOpenDesc = llAmethysOpenDesc;
    this.llDontShowAnimStyle = llDontShowAnimStyle;
    this.svgaBlindBox = svgaBlindBox;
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
    this.viewSoftTop = viewSoftTop;
  }

  /**
   * This satisfies the ViewBinding contract. It returns the FrameLayout type rather than View, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and no attaching. The root's layout parameters from the XML then
   * have no parent to be resolved against, so the caller must supply them when adding the root
   * somewhere.
   */
  @NonNull
  public static RoomPopBlindBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced in the
   * addView call. When attachToParent is false, parent may be null and is used by the inflater
   * only to build the root's layout parameters.
   */
  @NonNull
  public static RoomPopBlindBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, even when the caller asked to attach. With true, the
    // inflater would return the parent instead of the layout root. bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.room_pop_blind_box, parent, false);
    if (attachToParent) {
      // The root is added after inflation, so it is already attached when bind runs. If bind then
      // throws, the caller still has a partly used parent holding the new root.
      parent.addView(root);
    }
    // Any exception from bind propagates unchanged to the inflate caller; no binding is returned
    // in that case.
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root of this layout, and every required id must be present
   * beneath it. A missing id ends in a NullPointerException. A root of another type fails with a
   * ClassCastException at the flPopRoot cast, and only after the seven earlier lookups have
   * passed.
   */
  @NonNull
  public static RoomPopBlindBoxBinding bind(@NonNull View rootView) {
    // This holds the id of the lookup in progress. After a break, it is exactly the id that was
    // not found, and the message at the end is built from it.
    int id;
    // A labeled block is used as an early exit. Each failed check breaks out to the error path
    // after the block, and the return at the end of the block is the only way to succeed.
    missingId: {
      id = R.id.clBlindBoxPop;
      // findChildViewById searches beneath rootView for the id. It returns null rather than
      // throwing when nothing matches, which is why each result is checked before moving on.
      ConstraintLayout clBlindBoxPop = ViewBindings.findChildViewById(rootView, id);
      if (clBlindBoxPop == null) {
        break missingId;
      }

      id = R.id.clOpenLeft;
      ConstraintLayout clOpenLeft = ViewBindings.findChildViewById(rootView, id);
      if (clOpenLeft == null) {
        break missingId;
      }

      id = R.id.clOpenRight;
      ConstraintLayout clOpenRight = ViewBindings.findChildViewById(rootView, id);
      if (clOpenRight == null) {
        break missingId;
      }

      id = R.id.clOpenRight2;
      ConstraintLayout clOpenRight2 = ViewBindings.findChildViewById(rootView, id);
      if (clOpenRight2 == null) {
        break missingId;
      }

      id = R.id.etCustomInput;
      EditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (etCustomInput == null) {
        break missingId;
      }

      id = R.id.flBgCustomInput;
      RoundFrameLayout flBgCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (flBgCustomInput == null) {
        break missingId;
      }

      id = R.id.flContainer;
      ComBlindMagicResultView flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // This step does no lookup and no null check, so it cannot break to missingId. The root is
      // the FrameLayout itself.
      FrameLayout flPopRoot = (FrameLayout) rootView;

      id = R.id.groupAmethysOpen;
      Group groupAmethysOpen = ViewBindings.findChildViewById(rootView, id);
      if (groupAmethysOpen == null) {
        break missingId;
      }

      // BlindBoxHistoryView is a type from this app. The lookup only checks that the view exists;
      // a view with this id but another class would fail with a ClassCastException at assignment
      // rather than a null.
      id = R.id.historyView;
      BlindBoxHistoryView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      // The checks run in a fixed order. If, for example, both ivBg and tvHitStr were absent, only
      // ivBg would be reported, and the views after it would never be looked up.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgInputConfirm;
      ImageView ivBgInputConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivBgInputConfirm == null) {
        break missingId;
      }

      id = R.id.ivBgMagicTab;
      ImageView ivBgMagicTab = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMagicTab == null) {
        break missingId;
      }

      id = R.id.ivBgOpenLeft;
      ImageView ivBgOpenLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBgOpenLeft == null) {
        break missingId;
      }

      id = R.id.ivBgOpenRight;
      ImageView ivBgOpenRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBgOpenRight == null) {
        break missingId;
      }

      id = R.id.ivBlindBoxCover;
      ImageView ivBlindBoxCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBlindBoxCover == null) {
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

      id = R.id.ivMagicTab;
      ImageView ivMagicTab = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicTab == null) {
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

      id = R.id.svgaBlindBox;
      // SVGAImageView is bound like any other view here. Nothing in this class loads or starts an
      // animation on it.
      SVGAImageView svgaBlindBox = ViewBindings.findChildViewById(rootView, id);
      if (svgaBlindBox == null) {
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
      // RoundTextView comes from the roundview library. The field type must match the class
      // declared in the layout, or the assignment throws when the view is found.
      RoundTextView tvMagicAmethys = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicAmethys == null) {
        break missingId;
      }

      id = R.id.tvMagicDiamond;
      RoundTextView tvMagicDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicDiamond == null) {
        break missingId;
      }

      id = R.id.tvOpenLeft;
      TextView tvOpenLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLeft == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceOne;
      TextView tvOpenPriceOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceOne == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceTen;
      TextView tvOpenPriceTen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceTen == null) {
        break missingId;
      }

      id = R.id.tvOpenRight;
      TextView tvOpenRight = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenRight == null) {
        break missingId;
      }

      id = R.id.viewSoftTop;
      // This is the last required id. Passing it is what lets control reach the return below.
      View viewSoftTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSoftTop == null) {
        break missingId;
      }

      // The root is cast again here, and that is safe once execution gets this far because the
      // same cast at flPopRoot already succeeded. The argument order must match the constructor's
      // parameter list exactly.
      return new RoomPopBlindBoxBinding((FrameLayout) rootView, clBlindBoxPop, clOpenLeft,
          clOpenRight, clOpenRight2, etCustomInput, flBgCustomInput, flContainer, flPopRoot,
          groupAmethysOpen, historyView, ivBg, ivBgInputConfirm, ivBgMagicTab, ivBgOpenLeft,
          ivBgOpenRight, ivBlindBoxCover, ivCustomInput, ivDiamondPriceLeft, ivDiamondPriceRight,
          ivDontShowAnim, ivMagicAmethys, ivMagicDesc, ivMagicDiamond, ivMagicOpenRecord, ivMagicTab,
          llAmethysInput, llAmethysOpenDesc, llDontShowAnimStyle, svgaBlindBox, tvAmethysOpen,
          tvCustomInput, tvDontShowAnim, tvHitStr, tvMagicAmethys, tvMagicDiamond, tvOpenLeft,
          tvOpenPriceOne, tvOpenPriceTen, tvOpenRight, viewSoftTop);
    }
    // This turns the numeric id into its full resource name, such as "com.brarofen.chatroom:id/ivBg",
    // so the message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only by a break. For instance, a missing tvOpenLeft leaves id set to
    // R.id.tvOpenLeft, and the message ends with that view's resource name. It is thrown as a
    // NullPointerException, so callers that catch it should expect that type rather than a custom
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
