/*
 * Gives typed access to the pop_first_register view tree: a RelativeLayout root over five
 * ImageViews, three RelativeLayouts and six TextViews. The inflate overloads create the tree and
 * pass it to bind, and bind can also wrap a tree inflated elsewhere. bind looks up all fourteen
 * children by ID before calling the private constructor. A caller therefore gets either an object
 * whose fields are all set or a NullPointerException naming the first absent ID.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopFirstRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final RelativeLayout rlOne;

  @NonNull
  public final RelativeLayout rlThree;

  @NonNull
  public final RelativeLayout rlTwo;

  @NonNull
  public final TextView tvOneBottom;

  @NonNull
  public final TextView tvOneTop;

  @NonNull
  public final TextView tvThreeBottom;

  @NonNull
  public final TextView tvThreeTop;

  @NonNull
  public final TextView tvTwoBottom;

  @NonNull
  public final TextView tvTwoTop;

  /**
   * Takes the root first and then the fourteen children in the same order bind finds them; every
   * value is stored as given, with no further checks.
   */
  private PopFirstRegisterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMoney,
      @NonNull ImageView ivOne, @NonNull ImageView ivSure, @NonNull ImageView ivThree,
      @NonNull ImageView ivTwo, @NonNull RelativeLayout rlOne, @NonNull RelativeLayout rlThree,
      @NonNull RelativeLayout rlTwo, @NonNull TextView tvOneBottom, @NonNull TextView tvOneTop,
      @NonNull TextView tvThreeBottom, @NonNull TextView tvThreeTop, @NonNull TextView tvTwoBottom,
      @NonNull TextView tvTwoTop) {
    this.rootView = rootView;
    this.ivMoney = ivMoney;
    this.ivOne = ivOne;
    this.ivSure = ivSure;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.rlOne = rlOne;
    this.rlThree = rlThree;
    this.rlTwo = rlTwo;
    this.tvOneBottom = tvOneBottom;
    this.tvOneTop = tvOneTop;
    this.tvThreeBottom = tvThreeBottom;
    this.tvThreeTop = tvThreeTop;
    this.tvTwoBottom = tvTwoBottom;
    this.tvTwoTop = tvTwoTop;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, not a parent it may have been added
   * to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFirstRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent; the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFirstRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root. With true, the inflater would
    // return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.pop_first_register, parent, false);
    // The root is added after inflation and before bind. bind only searches the tree beneath root,
    // so it works whether or not root was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFirstRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups follow, each with the same pattern: set id, search, and break out on null.
    missingId: {
      id = R.id.iv_money;
      ImageView ivMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivMoney == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_sure;
      ImageView ivSure = ViewBindings.findChildViewById(rootView, id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.iv_three;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      // The ImageViews are done at this point, and the three RelativeLayout children are checked
      // next. The order only decides which ID is reported when more than one is missing.
      id = R.id.rl_one;
      RelativeLayout rlOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOne == null) {
        break missingId;
      }

      id = R.id.rl_three;
      RelativeLayout rlThree = ViewBindings.findChildViewById(rootView, id);
      if (rlThree == null) {
        break missingId;
      }

      id = R.id.rl_two;
      RelativeLayout rlTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlTwo == null) {
        break missingId;
      }

      id = R.id.tv_one_bottom;
      TextView tvOneBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvOneBottom == null) {
        break missingId;
      }

      id = R.id.tv_one_top;
      TextView tvOneTop = ViewBindings.findChildViewById(rootView, id);
      if (tvOneTop == null) {
        break missingId;
      }

      id = R.id.tv_three_bottom;
      TextView tvThreeBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeBottom == null) {
        break missingId;
      }

      id = R.id.tv_three_top;
      TextView tvThreeTop = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeTop == null) {
        break missingId;
      }

      id = R.id.tv_two_bottom;
      TextView tvTwoBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoBottom == null) {
        break missingId;
      }

      id = R.id.tv_two_top;
      TextView tvTwoTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoTop == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have returned non-null views.
      return new PopFirstRegisterBinding((RelativeLayout) rootView, ivMoney, ivOne, ivSure, ivThree,
          ivTwo, rlOne, rlThree, rlTwo, tvOneBottom, tvOneTop, tvThreeBottom, tvThreeTop,
          tvTwoBottom, tvTwoTop);
    }
    // Example: if every ImageView and RelativeLayout child is present but tv_one_bottom is
    // missing, the ninth check breaks with id = R.id.tv_one_bottom, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
