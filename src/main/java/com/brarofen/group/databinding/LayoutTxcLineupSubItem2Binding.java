/*
 * Holds typed references to the views of the layout_txc_lineup_sub_item2 layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind, which looks up each required child
 * by id in a fixed order. It constructs the binding only when all of them are found, and otherwise
 * throws, naming the first missing id. Unlike the item binding above, the root is not also exposed
 * as a public field; it is reachable only through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.group.R;

/**
 * Instances come only from bind, so each public field is guaranteed non-null at construction.
 * Fields are final and are never refreshed afterwards.
 */
public final class LayoutTxcLineupSubItem2Binding implements ViewBinding {
  /**
   * The root view passed to bind, which is cast to LinearLayout. It is returned unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final RoundFrameLayout flHeroCover;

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
   * Parameters are positional and repeat types, such as the six CardViews and six ImageViews.
   * Swapping two of the same type still compiles but wires the wrong views.
   */
  private LayoutTxcLineupSubItem2Binding(@NonNull LinearLayout rootView,
      @NonNull CardView cdEqu1, @NonNull CardView cdEqu2, @NonNull CardView cdHero,
      @NonNull CardView cdSubEqu1, @NonNull CardView cdSubEqu2, @NonNull CardView cdSubEqu3,
      @NonNull RoundFrameLayout flHeroCover, @NonNull RoundFrameLayout flHeroFee,
      @NonNull ImageView ivEqu1, @NonNull ImageView ivEqu2, @NonNull ImageView ivHero,
      @NonNull ImageView ivSubEqu1, @NonNull ImageView ivSubEqu2, @NonNull ImageView ivSubEqu3,
      @NonNull LinearLayout llHeroStar, @NonNull TextView tvCoreEqu, @NonNull TextView tvHeroFee,
      @NonNull TextView tvPosition, @NonNull TextView tvSubEqu) {
    this.rootView = rootView;
    this.cdEqu1 = cdEqu1;
    this.cdEqu2 = cdEqu2;
    this.cdHero = cdHero;
    this.cdSubEqu1 = cdSubEqu1;
    this.cdSubEqu2 = cdSubEqu2;
    this.cdSubEqu3 = cdSubEqu3;
    this.flHeroCover = flHeroCover;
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
   * Returns the root as passed to bind. When inflating with attachToParent false, this is the view
   * the caller must add to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout_ attributes produce no LayoutParams until it is added
   * somewhere.
   */
  @NonNull
  public static LayoutTxcLineupSubItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTxcLineupSubItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Inflating with false keeps the returned view the
    // layout root rather than the parent, and bind relies on that.
    View root = inflater.inflate(R.layout.layout_txc_lineup_sub_item2, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. It throws ClassCastException if
   * rootView is not a LinearLayout, or if an id resolves to a view of another type.
   */
  @NonNull
  public static LayoutTxcLineupSubItem2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report the exact view whose
      // lookup returned null.
      id = R.id.cdEqu1;
      // Only the root's descendants are searched, so an id placed on the root itself would not be
      // found.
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

      id = R.id.flHeroCover;
      RoundFrameLayout flHeroCover = ViewBindings.findChildViewById(rootView, id);
      if (flHeroCover == null) {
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

      // Reached only after every lookup succeeded, so the constructor never receives null.
      return new LayoutTxcLineupSubItem2Binding((LinearLayout) rootView, cdEqu1, cdEqu2, cdHero,
          cdSubEqu1, cdSubEqu2, cdSubEqu3, flHeroCover, flHeroFee, ivEqu1, ivEqu2, ivHero,
          ivSubEqu1, ivSubEqu2, ivSubEqu3, llHeroStar, tvCoreEqu, tvHeroFee, tvPosition, tvSubEqu);
    }
    // id holds the last value assigned before the break. getResourceName converts it to a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
