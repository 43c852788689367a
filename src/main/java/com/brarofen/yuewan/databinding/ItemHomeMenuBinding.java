/*
 * Binds the item_home_menu layout to typed final fields: five numbered entries, each made of a
 * LinearLayout, a RoundImageView and a TextView, plus the LinearLayout root. Both inflate
 * overloads end in bind, which looks up the fifteen child ids one after another. At the first
 * absent id it stops and throws with that view's resource name, so a binding exists only when
 * every child was found. The root is exposed twice, through getRoot and through rlMain, and both
 * refer to the same object.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class ItemHomeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFive;

  @NonNull
  public final LinearLayout llFour;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RoundImageView rivFive;

  @NonNull
  public final RoundImageView rivFour;

  @NonNull
  public final RoundImageView rivOne;

  @NonNull
  public final RoundImageView rivThree;

  @NonNull
  public final RoundImageView rivTwo;

  /**
   * Not found by id: bind assigns the root itself here, so this is the same LinearLayout as
   * rootView.
   */
  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * Many parameters share a type, so the argument order in bind must match this list exactly; a
   * swapped pair would still compile and bind the wrong views.
   */
  private ItemHomeMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFive,
      @NonNull LinearLayout llFour, @NonNull LinearLayout llOne, @NonNull LinearLayout llThree,
      @NonNull LinearLayout llTwo, @NonNull RoundImageView rivFive, @NonNull RoundImageView rivFour,
      @NonNull RoundImageView rivOne, @NonNull RoundImageView rivThree,
      @NonNull RoundImageView rivTwo, @NonNull LinearLayout rlMain, @NonNull TextView tvFive,
      @NonNull TextView tvFour, @NonNull TextView tvOne, @NonNull TextView tvThree,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.llFive = llFive;
    this.llFour = llFour;
    this.llOne = llOne;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.rivFive = rivFive;
    this.rivFour = rivFour;
    this.rivOne = rivOne;
    this.rivThree = rivThree;
    this.rivTwo = rivTwo;
    this.rlMain = rlMain;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_home_menu, parent, false);
    // When attachToParent is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in this order, so if, for example, both ll_four and tv_two are absent, ll_four is
      // the one named in the exception.
      id = R.id.ll_five;
      LinearLayout llFive = ViewBindings.findChildViewById(rootView, id);
      if (llFive == null) {
        break missingId;
      }

      id = R.id.ll_four;
      LinearLayout llFour = ViewBindings.findChildViewById(rootView, id);
      if (llFour == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_three;
      LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.riv_five;
      RoundImageView rivFive = ViewBindings.findChildViewById(rootView, id);
      if (rivFive == null) {
        break missingId;
      }

      id = R.id.riv_four;
      RoundImageView rivFour = ViewBindings.findChildViewById(rootView, id);
      if (rivFour == null) {
        break missingId;
      }

      id = R.id.riv_one;
      RoundImageView rivOne = ViewBindings.findChildViewById(rootView, id);
      if (rivOne == null) {
        break missingId;
      }

      id = R.id.riv_three;
      RoundImageView rivThree = ViewBindings.findChildViewById(rootView, id);
      if (rivThree == null) {
        break missingId;
      }

      id = R.id.riv_two;
      RoundImageView rivTwo = ViewBindings.findChildViewById(rootView, id);
      if (rivTwo == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, after the ten lookups above already succeeded.
      LinearLayout rlMain = (LinearLayout) rootView;

      id = R.id.tv_five;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // The root is cast a second time, which yields the same object already held in rlMain.
      return new ItemHomeMenuBinding((LinearLayout) rootView, llFive, llFour, llOne, llThree, llTwo,
          rivFive, rivFour, rivOne, rivThree, rivTwo, rlMain, tvFive, tvFour, tvOne, tvThree, tvTwo);
    }
    // id still holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
