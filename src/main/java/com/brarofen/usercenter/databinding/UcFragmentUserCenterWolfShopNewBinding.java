/*
 * Binds the uc_fragment_user_center_wolf_shop_new layout to typed final fields, so callers can
 * reach its views without doing their own lookups. A caller either uses inflate, which builds the
 * view tree and hands it to bind, or calls bind on a tree already inflated from this layout. bind
 * looks up 22 child ids in a fixed order and throws on the first one that is absent. Only after
 * every lookup succeeds does it call the private constructor. The layout root must be a
 * ConstraintLayout or the cast in bind fails.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.ViewPagerFixed;
import com.brarofen.usercenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances come only from bind because the constructor is private, so every public field is
 * non-null once a caller holds a binding. The object holds nothing but these view references.
 */
public final class UcFragmentUserCenterWolfShopNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGoldCoin;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDebris;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivRight;

  /**
   * Coin, Debris, Diamond and Number each have a matching trio: a LinearLayout in this group, a
   * TextView from tvQuickCoin on, and a plain View from viewQuickCoin on.
   */
  @NonNull
  public final LinearLayout llQuickCoin;

  @NonNull
  public final LinearLayout llQuickDebris;

  @NonNull
  public final LinearLayout llQuickDiamond;

  @NonNull
  public final LinearLayout llQuickNumber;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvQuickCoin;

  @NonNull
  public final TextView tvQuickDebris;

  @NonNull
  public final TextView tvQuickDiamond;

  @NonNull
  public final TextView tvQuickNumber;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPagerFixed viewPager;

  @NonNull
  public final View viewQuickCoin;

  @NonNull
  public final View viewQuickDebris;

  @NonNull
  public final View viewQuickDiamond;

  @NonNull
  public final View viewQuickNumber;

  /**
   * Stores the references as given and checks nothing; the non-null rule is kept by bind, which
   * reaches this call only after all 22 lookups have returned a view.
   */
  private UcFragmentUserCenterWolfShopNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGoldCoin, @NonNull EmptyStatusView emptyStatusView,
      @NonNull ImageView ivBack, @NonNull ImageView ivDebris, @NonNull ImageView ivHeader,
      @NonNull ImageView ivRight, @NonNull LinearLayout llQuickCoin,
      @NonNull LinearLayout llQuickDebris, @NonNull LinearLayout llQuickDiamond,
      @NonNull LinearLayout llQuickNumber, @NonNull MagicIndicator magicIndicator,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvQuickCoin, @NonNull TextView tvQuickDebris,
      @NonNull TextView tvQuickDiamond, @NonNull TextView tvQuickNumber, @NonNull View viewLine,
      @NonNull ViewPagerFixed viewPager, @NonNull View viewQuickCoin,
      @NonNull View viewQuickDebris, @NonNull View viewQuickDiamond,
      @NonNull View viewQuickNumber) {
    this.rootView = rootView;
    this.clGoldCoin = clGoldCoin;
    this.emptyStatusView = emptyStatusView;
    this.ivBack = ivBack;
    this.ivDebris = ivDebris;
    this.ivHeader = ivHeader;
    this.ivRight = ivRight;
    this.llQuickCoin = llQuickCoin;
    this.llQuickDebris = llQuickDebris;
    this.llQuickDiamond = llQuickDiamond;
    this.llQuickNumber = llQuickNumber;
    this.magicIndicator = magicIndicator;
    this.rlTop = rlTop;
    this.tvQuickCoin = tvQuickCoin;
    this.tvQuickDebris = tvQuickDebris;
    this.tvQuickDiamond = tvQuickDiamond;
    this.tvQuickNumber = tvQuickNumber;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
    this.viewQuickCoin = viewQuickCoin;
    this.viewQuickDebris = viewQuickDebris;
    this.viewQuickDiamond = viewQuickDiamond;
    this.viewQuickNumber = viewQuickNumber;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout and returns the exact view that was
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentUserCenterWolfShopNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentUserCenterWolfShopNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still derive layout
    // parameters from it, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.uc_fragment_user_center_wolf_shop_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child view throws while the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static UcFragmentUserCenterWolfShopNewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId:
    {
      // Lookups run in this order and id always holds the one being tried. For example, if ivBack
      // and rlTop were both absent, the message would name ivBack, and rlTop would only be
      // reported once ivBack exists.
      id = R.id.clGoldCoin;
      ConstraintLayout clGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (clGoldCoin == null) {
        break missingId;
      }

      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDebris;
      ImageView ivDebris = ViewBindings.findChildViewById(rootView, id);
      if (ivDebris == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llQuickCoin;
      LinearLayout llQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (llQuickCoin == null) {
        break missingId;
      }

      id = R.id.llQuickDebris;
      LinearLayout llQuickDebris = ViewBindings.findChildViewById(rootView, id);
      if (llQuickDebris == null) {
        break missingId;
      }

      id = R.id.llQuickDiamond;
      LinearLayout llQuickDiamond = ViewBindings.findChildViewById(rootView, id);
      if (llQuickDiamond == null) {
        break missingId;
      }

      id = R.id.llQuickNumber;
      LinearLayout llQuickNumber = ViewBindings.findChildViewById(rootView, id);
      if (llQuickNumber == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvQuickCoin;
      TextView tvQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickCoin == null) {
        break missingId;
      }

      id = R.id.tvQuickDebris;
      TextView tvQuickDebris = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickDebris == null) {
        break missingId;
      }

      id = R.id.tvQuickDiamond;
      TextView tvQuickDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickDiamond == null) {
        break missingId;
      }

      id = R.id.tvQuickNumber;
      TextView tvQuickNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickNumber == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // findChildViewById is generic, so if the view under this id has a different class, the
      // assignment to the typed local throws ClassCastException instead of giving null.
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewQuickCoin;
      View viewQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (viewQuickCoin == null) {
        break missingId;
      }

      id = R.id.viewQuickDebris;
      View viewQuickDebris = ViewBindings.findChildViewById(rootView, id);
      if (viewQuickDebris == null) {
        break missingId;
      }

      id = R.id.viewQuickDiamond;
      View viewQuickDiamond = ViewBindings.findChildViewById(rootView, id);
      if (viewQuickDiamond == null) {
        break missingId;
      }

      id = R.id.viewQuickNumber;
      View viewQuickNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewQuickNumber == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a ConstraintLayout; any other root type
      // throws here even though every child was found.
      return new UcFragmentUserCenterWolfShopNewBinding((ConstraintLayout) rootView, clGoldCoin,
          emptyStatusView, ivBack, ivDebris, ivHeader, ivRight, llQuickCoin, llQuickDebris,
          llQuickDiamond, llQuickNumber, magicIndicator, rlTop, tvQuickCoin, tvQuickDebris,
          tvQuickDiamond, tvQuickNumber, viewLine, viewPager, viewQuickCoin, viewQuickDebris,
          viewQuickDiamond, viewQuickNumber);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
