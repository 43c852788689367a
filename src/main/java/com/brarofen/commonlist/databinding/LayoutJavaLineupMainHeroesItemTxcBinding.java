/*
 * Wraps the hero item layout R.layout.layout_java_lineup_main_heroes_item_txc. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each required child by id and
 * stores direct references in final fields, so callers read those fields instead of calling
 * findViewById again. Because every path ends in bind, a layout that lacks any required child
 * fails when the binding is created, not later when a field is read.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.commonlist.R;

public final class LayoutJavaLineupMainHeroesItemTxcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cdHeroContent;

  @NonNull
  public final ConstraintLayout clEquems;

  @NonNull
  public final ImageView ivHeroEquemsOne;

  @NonNull
  public final ImageView ivHeroEquemsThree;

  @NonNull
  public final ImageView ivHeroEquemsTwo;

  @NonNull
  public final ImageView ivHeroItem;

  @NonNull
  public final ImageView ivHeroStarFour;

  @NonNull
  public final ImageView ivHeroStarOne;

  @NonNull
  public final ImageView ivHeroStarThree;

  @NonNull
  public final ImageView ivHeroStarTwo;

  @NonNull
  public final RoundConstraintLayout rclHeroBg;

  @NonNull
  public final RoundTextView tvHeroTag;

  private LayoutJavaLineupMainHeroesItemTxcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cdHeroContent, @NonNull ConstraintLayout clEquems,
      @NonNull ImageView ivHeroEquemsOne, @NonNull ImageView ivHeroEquemsThree,
      @NonNull ImageView ivHeroEquemsTwo, @NonNull ImageView ivHeroItem,
      @NonNull ImageView ivHeroStarFour, @NonNull ImageView ivHeroStarOne,
      @NonNull ImageView ivHeroStarThree, @NonNull ImageView ivHeroStarTwo,
      @NonNull RoundConstraintLayout rclHeroBg, @NonNull RoundTextView tvHeroTag) {
    this.rootView = rootView;
    this.cdHeroContent = cdHeroContent;
    this.clEquems = clEquems;
    this.ivHeroEquemsOne = ivHeroEquemsOne;
    this.ivHeroEquemsThree = ivHeroEquemsThree;
    this.ivHeroEquemsTwo = ivHeroEquemsTwo;
    this.ivHeroItem = ivHeroItem;
    this.ivHeroStarFour = ivHeroStarFour;
    this.ivHeroStarOne = ivHeroStarOne;
    this.ivHeroStarThree = ivHeroStarThree;
    this.ivHeroStarTwo = ivHeroStarTwo;
    this.rclHeroBg = rclHeroBg;
    this.tvHeroTag = tvHeroTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJavaLineupMainHeroesItemTxcBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaLineupMainHeroesItemTxcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit the parent without
    // adding the view. The view is added in the next step only when asked, so bind always gets the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_java_lineup_main_heroes_item_txc, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaLineupMainHeroesItemTxcBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the first child that
    // was not found, and the error message below reports that id.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and only the path where
    // every child is found reaches the return.
    missingId: {
      // rootView must be a ConstraintLayout, or this cast throws ClassCastException before any
      // child lookup runs.
      ConstraintLayout cdHeroContent = (ConstraintLayout) rootView;

      id = R.id.clEquems;
      // Lookups run in this fixed order and stop at the first child that is absent; the later
      // children are never searched.
      ConstraintLayout clEquems = ViewBindings.findChildViewById(rootView, id);
      if (clEquems == null) {
        break missingId;
      }

      id = R.id.ivHeroEquemsOne;
      ImageView ivHeroEquemsOne = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroEquemsOne == null) {
        break missingId;
      }

      id = R.id.ivHeroEquemsThree;
      ImageView ivHeroEquemsThree = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroEquemsThree == null) {
        break missingId;
      }

      id = R.id.ivHeroEquemsTwo;
      ImageView ivHeroEquemsTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroEquemsTwo == null) {
        break missingId;
      }

      id = R.id.ivHeroItem;
      ImageView ivHeroItem = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroItem == null) {
        break missingId;
      }

      // Example: if ivHeroStarFour is absent, the five earlier lookups succeed, id keeps
      // R.id.ivHeroStarFour, and ivHeroStarOne onward are skipped.
      id = R.id.ivHeroStarFour;
      ImageView ivHeroStarFour = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroStarFour == null) {
        break missingId;
      }

      id = R.id.ivHeroStarOne;
      ImageView ivHeroStarOne = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroStarOne == null) {
        break missingId;
      }

      id = R.id.ivHeroStarThree;
      ImageView ivHeroStarThree = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroStarThree == null) {
        break missingId;
      }

      id = R.id.ivHeroStarTwo;
      ImageView ivHeroStarTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroStarTwo == null) {
        break missingId;
      }

      id = R.id.rclHeroBg;
      RoundConstraintLayout rclHeroBg = ViewBindings.findChildViewById(rootView, id);
      if (rclHeroBg == null) {
        break missingId;
      }

      id = R.id.tvHeroTag;
      RoundTextView tvHeroTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTag == null) {
        break missingId;
      }

      return new LayoutJavaLineupMainHeroesItemTxcBinding((ConstraintLayout) rootView,
          cdHeroContent, clEquems, ivHeroEquemsOne, ivHeroEquemsThree, ivHeroEquemsTwo, ivHeroItem,
          ivHeroStarFour, ivHeroStarOne, ivHeroStarThree, ivHeroStarTwo, rclHeroBg, tvHeroTag);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // text names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
