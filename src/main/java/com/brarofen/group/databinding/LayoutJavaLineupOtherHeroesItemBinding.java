/*
 * Gives typed access to the views of layout_java_lineup_other_heroes_item, whose root is a
 * ConstraintLayout with thirteen required children. inflate builds the tree and hands it to bind.
 * bind searches for each child by id and, when all exist, passes them to the private constructor,
 * which stores them in final fields. The ivHeroEquems fields are CardViews while the ivEquems
 * fields are ImageViews, so each must be used with its declared type. cdHeroContent is the root
 * itself and is the same object getRoot returns, and a missing child ends bind with a
 * NullPointerException naming it.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.group.R;

public final class LayoutJavaLineupOtherHeroesItemBinding implements ViewBinding {
  /**
   * The same instance as cdHeroContent, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cdHeroContent;

  @NonNull
  public final CardView cvHeroItem;

  @NonNull
  public final ImageView ivEquemsOne;

  @NonNull
  public final ImageView ivEquemsThree;

  @NonNull
  public final ImageView ivEquemsTwo;

  /**
   * Typed as CardView, unlike the ImageView-typed ivEquems fields, even though the name starts
   * with iv.
   */
  @NonNull
  public final CardView ivHeroEquemsOne;

  @NonNull
  public final CardView ivHeroEquemsThree;

  @NonNull
  public final CardView ivHeroEquemsTwo;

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

  private LayoutJavaLineupOtherHeroesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cdHeroContent, @NonNull CardView cvHeroItem,
      @NonNull ImageView ivEquemsOne, @NonNull ImageView ivEquemsThree,
      @NonNull ImageView ivEquemsTwo, @NonNull CardView ivHeroEquemsOne,
      @NonNull CardView ivHeroEquemsThree, @NonNull CardView ivHeroEquemsTwo,
      @NonNull ImageView ivHeroItem, @NonNull ImageView ivHeroStarFour,
      @NonNull ImageView ivHeroStarOne, @NonNull ImageView ivHeroStarThree,
      @NonNull ImageView ivHeroStarTwo, @NonNull RoundConstraintLayout rclHeroBg) {
    this.rootView = rootView;
    this.cdHeroContent = cdHeroContent;
    this.cvHeroItem = cvHeroItem;
    this.ivEquemsOne = ivEquemsOne;
    this.ivEquemsThree = ivEquemsThree;
    this.ivEquemsTwo = ivEquemsTwo;
    this.ivHeroEquemsOne = ivHeroEquemsOne;
    this.ivHeroEquemsThree = ivHeroEquemsThree;
    this.ivHeroEquemsTwo = ivHeroEquemsTwo;
    this.ivHeroItem = ivHeroItem;
    this.ivHeroStarFour = ivHeroStarFour;
    this.ivHeroStarOne = ivHeroStarOne;
    this.ivHeroStarThree = ivHeroStarThree;
    this.ivHeroStarTwo = ivHeroStarTwo;
    this.rclHeroBg = rclHeroBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJavaLineupOtherHeroesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaLineupOtherHeroesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only shapes the layout params and the addView
    // below does the attaching. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_java_lineup_other_heroes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaLineupOtherHeroesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast before any search, so a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout cdHeroContent = (ConstraintLayout) rootView;

      id = R.id.cvHeroItem;
      CardView cvHeroItem = ViewBindings.findChildViewById(rootView, id);
      if (cvHeroItem == null) {
        break missingId;
      }

      id = R.id.ivEquemsOne;
      ImageView ivEquemsOne = ViewBindings.findChildViewById(rootView, id);
      if (ivEquemsOne == null) {
        break missingId;
      }

      id = R.id.ivEquemsThree;
      ImageView ivEquemsThree = ViewBindings.findChildViewById(rootView, id);
      if (ivEquemsThree == null) {
        break missingId;
      }

      id = R.id.ivEquemsTwo;
      ImageView ivEquemsTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivEquemsTwo == null) {
        break missingId;
      }

      id = R.id.ivHeroEquemsOne;
      // The assignment casts the found view to CardView. If this id matches a view of another
      // type, ClassCastException is thrown here instead of breaking out.
      CardView ivHeroEquemsOne = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroEquemsOne == null) {
        break missingId;
      }

      id = R.id.ivHeroEquemsThree;
      CardView ivHeroEquemsThree = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroEquemsThree == null) {
        break missingId;
      }

      id = R.id.ivHeroEquemsTwo;
      CardView ivHeroEquemsTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroEquemsTwo == null) {
        break missingId;
      }

      id = R.id.ivHeroItem;
      ImageView ivHeroItem = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroItem == null) {
        break missingId;
      }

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

      // Only reached after all thirteen lookups have found their views.
      return new LayoutJavaLineupOtherHeroesItemBinding((ConstraintLayout) rootView, cdHeroContent,
          cvHeroItem, ivEquemsOne, ivEquemsThree, ivEquemsTwo, ivHeroEquemsOne, ivHeroEquemsThree,
          ivHeroEquemsTwo, ivHeroItem, ivHeroStarFour, ivHeroStarOne, ivHeroStarThree, ivHeroStarTwo,
          rclHeroBg);
    }
    // id keeps the value set before the failing lookup. For example, if cvHeroItem and the three
    // ivEquems images are found but ivHeroEquemsOne is not, the message ends with the resource
    // name of ivHeroEquemsOne.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
