/*
 * Binds the com_lucky_magic_result_layout layout to typed fields, so callers reach its views
 * without repeated lookups. Both inflate overloads end in bind. Bind looks up twenty-two child
 * views by ID below the root, stops at the first one that is absent and throws with that ID's
 * resource name. The root FrameLayout is held twice: as the private rootView returned by getRoot,
 * and as the public flPopRoot. The constructor is private, so every instance comes from a bind
 * call that found all of its views.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.android.widget.RadiusCardView;
import com.brarofen.chatroom.R;

public final class ComLuckyMagicResultLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout that getRoot hands out; it is typed as FrameLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadiusCardView cardViewRoot;

  @NonNull
  public final EditText etCustomInput;

  @NonNull
  public final FrameLayout flAnimRoot;

  @NonNull
  public final FrameLayout flOpenRight2;

  /**
   * The same object as rootView, because bind assigns the root itself here instead of looking up
   * an ID, so changes made through either reference affect the one view.
   */
  @NonNull
  public final FrameLayout flPopRoot;

  @NonNull
  public final FrameLayout frRecyclerView;

  @NonNull
  public final ImageView ivCustomInput;

  @NonNull
  public final ImageView ivDontShowAnim;

  /**
   * Typed as SVGAImageView, so the view with this ID must be of that class or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SVGAImageView ivGiftGoldHit;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout llOpenAnimSwitch;

  @NonNull
  public final ConstraintLayout llOpenNum;

  @NonNull
  public final RoundFrameLayout rflCustomBg;

  @NonNull
  public final RelativeLayout rlGiftList;

  @NonNull
  public final RelativeLayout rlGiftPlay;

  @NonNull
  public final TextView tvAgainOpen;

  @NonNull
  public final TextView tvAmethysOpen;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCustomInput;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPriceNum;

  @NonNull
  public final TextView tvSingleGiftDesc;

  /**
   * Private, so bind is the only way to create an instance; it stores the references without
   * checks because bind has already found each one.
   */
  private ComLuckyMagicResultLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RadiusCardView cardViewRoot, @NonNull EditText etCustomInput,
      @NonNull FrameLayout flAnimRoot, @NonNull FrameLayout flOpenRight2,
      @NonNull FrameLayout flPopRoot, @NonNull FrameLayout frRecyclerView,
      @NonNull ImageView ivCustomInput, @NonNull ImageView ivDontShowAnim,
      @NonNull SVGAImageView ivGiftGoldHit, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llButton, @NonNull RelativeLayout llOpenAnimSwitch,
      @NonNull ConstraintLayout llOpenNum, @NonNull RoundFrameLayout rflCustomBg,
      @NonNull RelativeLayout rlGiftList, @NonNull RelativeLayout rlGiftPlay,
      @NonNull TextView tvAgainOpen, @NonNull TextView tvAmethysOpen, @NonNull TextView tvConfirm,
      @NonNull TextView tvCustomInput, @NonNull TextView tvMoney, @NonNull TextView tvPriceNum,
      @NonNull TextView tvSingleGiftDesc) {
    this.rootView = rootView;
    this.cardViewRoot = cardViewRoot;
    this.etCustomInput = etCustomInput;
    this.flAnimRoot = flAnimRoot;
    this.flOpenRight2 = flOpenRight2;
    this.flPopRoot = flPopRoot;
    this.frRecyclerView = frRecyclerView;
    this.ivCustomInput = ivCustomInput;
    this.ivDontShowAnim = ivDontShowAnim;
    this.ivGiftGoldHit = ivGiftGoldHit;
    this.ivTitle = ivTitle;
    this.llButton = llButton;
    this.llOpenAnimSwitch = llOpenAnimSwitch;
    this.llOpenNum = llOpenNum;
    this.rflCustomBg = rflCustomBg;
    this.rlGiftList = rlGiftList;
    this.rlGiftPlay = rlGiftPlay;
    this.tvAgainOpen = tvAgainOpen;
    this.tvAmethysOpen = tvAmethysOpen;
    this.tvConfirm = tvConfirm;
    this.tvCustomInput = tvCustomInput;
    this.tvMoney = tvMoney;
    this.tvPriceNum = tvPriceNum;
    this.tvSingleGiftDesc = tvSingleGiftDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static ComLuckyMagicResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComLuckyMagicResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params here and
    // the addView below does the attaching. Passing attachToParent true needs a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.com_lucky_magic_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing view and attachToParent was true, the root has already been
    // added to parent by this point.
    return bind(root);
  }

  @NonNull
  public static ComLuckyMagicResultLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // block, id still names the view that failed. Steps run in a fixed order, so when several
    // views are missing only the first in that order is reported. For example, if cardViewRoot is
    // found but etCustomInput is not, id holds R.id.etCustomInput at the break and the later
    // twenty views are not checked.
    missingId: {
      id = R.id.cardViewRoot;
      // The found view is returned as the variable's type, so a view with the right ID but an
      // unrelated class throws ClassCastException here instead of breaking out.
      RadiusCardView cardViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRoot == null) {
        break missingId;
      }

      id = R.id.etCustomInput;
      EditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (etCustomInput == null) {
        break missingId;
      }

      id = R.id.flAnimRoot;
      FrameLayout flAnimRoot = ViewBindings.findChildViewById(rootView, id);
      if (flAnimRoot == null) {
        break missingId;
      }

      id = R.id.flOpenRight2;
      FrameLayout flOpenRight2 = ViewBindings.findChildViewById(rootView, id);
      if (flOpenRight2 == null) {
        break missingId;
      }

      // There is no lookup and no id update here because the root itself is used; the cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout flPopRoot = (FrameLayout) rootView;

      id = R.id.frRecyclerView;
      FrameLayout frRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (frRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivCustomInput;
      ImageView ivCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomInput == null) {
        break missingId;
      }

      id = R.id.ivDontShowAnim;
      ImageView ivDontShowAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivDontShowAnim == null) {
        break missingId;
      }

      id = R.id.ivGiftGoldHit;
      SVGAImageView ivGiftGoldHit = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftGoldHit == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.llOpenAnimSwitch;
      RelativeLayout llOpenAnimSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llOpenAnimSwitch == null) {
        break missingId;
      }

      id = R.id.llOpenNum;
      ConstraintLayout llOpenNum = ViewBindings.findChildViewById(rootView, id);
      if (llOpenNum == null) {
        break missingId;
      }

      id = R.id.rflCustomBg;
      RoundFrameLayout rflCustomBg = ViewBindings.findChildViewById(rootView, id);
      if (rflCustomBg == null) {
        break missingId;
      }

      id = R.id.rlGiftList;
      RelativeLayout rlGiftList = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftList == null) {
        break missingId;
      }

      id = R.id.rlGiftPlay;
      RelativeLayout rlGiftPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftPlay == null) {
        break missingId;
      }

      id = R.id.tvAgainOpen;
      TextView tvAgainOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainOpen == null) {
        break missingId;
      }

      id = R.id.tvAmethysOpen;
      TextView tvAmethysOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvAmethysOpen == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCustomInput;
      TextView tvCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomInput == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvPriceNum;
      TextView tvPriceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNum == null) {
        break missingId;
      }

      id = R.id.tvSingleGiftDesc;
      TextView tvSingleGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleGiftDesc == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; rootView is cast again for the private
      // field, which gives the same object as flPopRoot.
      return new ComLuckyMagicResultLayoutBinding((FrameLayout) rootView, cardViewRoot,
          etCustomInput, flAnimRoot, flOpenRight2, flPopRoot, frRecyclerView, ivCustomInput,
          ivDontShowAnim, ivGiftGoldHit, ivTitle, llButton, llOpenAnimSwitch, llOpenNum,
          rflCustomBg, rlGiftList, rlGiftPlay, tvAgainOpen, tvAmethysOpen, tvConfirm, tvCustomInput,
          tvMoney, tvPriceNum, tvSingleGiftDesc);
    }
    // Reachable only through a break, so id is the first missing view's ID; getResourceName turns
    // it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
