/*
 * Holds typed references to the child views of the layout_txc_lineup_sub_item layout and to its
 * ConstraintLayout root, so callers reach them through fields instead of repeated lookups. Both
 * inflate overloads inflate that layout and hand the root to bind. bind looks up every child id in
 * a fixed order and calls the private constructor only when all of them are found. A missing child
 * aborts with a NullPointerException naming its resource, so a constructed binding never holds a
 * null view. All fields are final and set once, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.group.R;

public final class LayoutTxcLineupSubItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdEqu1;

  @NonNull
  public final CardView cdEqu2;

  @NonNull
  public final CardView cdHero;

  @NonNull
  public final CardView cdSubEqu1;

  @NonNull
  public final CardView cdSubEqu2;

  @NonNull
  public final CardView cdSubEqu3;

  @NonNull
  public final RoundFrameLayout flHeroFee;

  @NonNull
  public final ImageView ivEqu1;

  @NonNull
  public final ImageView ivEqu2;

  @NonNull
  public final ImageView ivHero;

  @NonNull
  public final ImageView ivSubEqu1;

  @NonNull
  public final ImageView ivSubEqu2;

  @NonNull
  public final ImageView ivSubEqu3;

  @NonNull
  public final LinearLayout llHeroStar;

  @NonNull
  public final TextView tvCoreEqu;

  @NonNull
  public final TextView tvHeroFee;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSubEqu;

  /**
   * Private so that bind, which has already checked every argument for null, is the only way to
   * construct the binding; it only stores the views it is given.
   */
  private LayoutTxcLineupSubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdEqu1, @NonNull CardView cdEqu2, @NonNull CardView cdHero,
      @NonNull CardView cdSubEqu1, @NonNull CardView cdSubEqu2, @NonNull CardView cdSubEqu3,
      @NonNull RoundFrameLayout flHeroFee, @NonNull ImageView ivEqu1, @NonNull ImageView ivEqu2,
      @NonNull ImageView ivHero, @NonNull ImageView ivSubEqu1, @NonNull ImageView ivSubEqu2,
      @NonNull ImageView ivSubEqu3, @NonNull LinearLayout llHeroStar, @NonNull TextView tvCoreEqu,
      @NonNull TextView tvHeroFee, @NonNull TextView tvPosition, @NonNull TextView tvSubEqu) {
    this.rootView = rootView;
    this.cdEqu1 = cdEqu1;
    this.cdEqu2 = cdEqu2;
    this.cdHero = cdHero;
    this.cdSubEqu1 = cdSubEqu1;
    this.cdSubEqu2 = cdSubEqu2;
    this.cdSubEqu3 = cdSubEqu3;
    this.flHeroFee = flHeroFee;
    this.ivEqu1 = ivEqu1;
    this.ivEqu2 = ivEqu2;
    this.ivHero = ivHero;
    this.ivSubEqu1 = ivSubEqu1;
    this.ivSubEqu2 = ivSubEqu2;
    this.ivSubEqu3 = ivSubEqu3;
    this.llHeroStar = llHeroStar;
    this.tvCoreEqu = tvCoreEqu;
    this.tvHeroFee = tvHeroFee;
    this.tvPosition = tvPosition;
    this.tvSubEqu = tvSubEqu;
  }

  /**
   * Returns the same object that bind received, already narrowed to ConstraintLayout by the cast
   * in bind, so callers can attach it or set it as screen content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout params from a parent and the
   * caller must add it to a hierarchy later.
   */
  @NonNull
  public static LayoutTxcLineupSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false: parent only supplies layout params for the root, and
   * the separate addView does the attaching. parent must be non-null whenever attachToParent is
   * true, because it is dereferenced in that case.
   */
  @NonNull
  public static LayoutTxcLineupSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_txc_lineup_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Sends freshly inflated views through the same checks as a direct bind call, so both routes
    // fail the same way on a layout that lacks a child.
    return bind(root);
  }

  /**
   * Keeps the id being searched in id so the code after the labeled block knows which lookup
   * failed. For example, if cdEqu1 and cdEqu2 are found but cdHero is not, the break leaves id
   * equal to R.id.cdHero, later children are never searched, and the exception names that
   * resource.
   */
  @NonNull
  public static LayoutTxcLineupSubItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its id.
    int id;
    missingId: {
      id = R.id.cdEqu1;
      CardView cdEqu1 = ViewBindings.findChildViewById(rootView, id);
      if (cdEqu1 == null) {
        break missingId;
      }

      id = R.id.cdEqu2;
      CardView cdEqu2 = ViewBindings.findChildViewById(rootView, id);
      if (cdEqu2 == null) {
        break missingId;
      }

      id = R.id.cdHero;
      CardView cdHero = ViewBindings.findChildViewById(rootView, id);
      if (cdHero == null) {
        break missingId;
      }

      id = R.id.cdSubEqu1;
      CardView cdSubEqu1 = ViewBindings.findChildViewById(rootView, id);
      if (cdSubEqu1 == null) {
        break missingId;
      }

      id = R.id.cdSubEqu2;
      CardView cdSubEqu2 = ViewBindings.findChildViewById(rootView, id);
      if (cdSubEqu2 == null) {
        break missingId;
      }

      id = R.id.cdSubEqu3;
      CardView cdSubEqu3 = ViewBindings.findChildViewById(rootView, id);
      if (cdSubEqu3 == null) {
        break missingId;
      }

      id = R.id.flHeroFee;
      RoundFrameLayout flHeroFee = ViewBindings.findChildViewById(rootView, id);
      if (flHeroFee == null) {
        break missingId;
      }

      id = R.id.ivEqu1;
      ImageView ivEqu1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEqu1 == null) {
        break missingId;
      }

      id = R.id.ivEqu2;
      ImageView ivEqu2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEqu2 == null) {
        break missingId;
      }

      id = R.id.ivHero;
      ImageView ivHero = ViewBindings.findChildViewById(rootView, id);
      if (ivHero == null) {
        break missingId;
      }

      id = R.id.ivSubEqu1;
      ImageView ivSubEqu1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubEqu1 == null) {
        break missingId;
      }

      id = R.id.ivSubEqu2;
      ImageView ivSubEqu2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubEqu2 == null) {
        break missingId;
      }

      id = R.id.ivSubEqu3;
      ImageView ivSubEqu3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubEqu3 == null) {
        break missingId;
      }

      id = R.id.llHeroStar;
      LinearLayout llHeroStar = ViewBindings.findChildViewById(rootView, id);
      if (llHeroStar == null) {
        break missingId;
      }

      id = R.id.tvCoreEqu;
      TextView tvCoreEqu = ViewBindings.findChildViewById(rootView, id);
      if (tvCoreEqu == null) {
        break missingId;
      }

      id = R.id.tvHeroFee;
      TextView tvHeroFee = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroFee == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvSubEqu;
      TextView tvSubEqu = ViewBindings.findChildViewById(rootView, id);
      if (tvSubEqu == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and runs after all child checks, so a missing child is reported before a
      // wrong root type would be.
      return new LayoutTxcLineupSubItemBinding((ConstraintLayout) rootView, cdEqu1, cdEqu2, cdHero,
          cdSubEqu1, cdSubEqu2, cdSubEqu3, flHeroFee, ivEqu1, ivEqu2, ivHero, ivSubEqu1, ivSubEqu2,
          ivSubEqu3, llHeroStar, tvCoreEqu, tvHeroFee, tvPosition, tvSubEqu);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/name
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
