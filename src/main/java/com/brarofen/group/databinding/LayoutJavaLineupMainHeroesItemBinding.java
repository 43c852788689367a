/*
 * Holds typed references to the views of layout_java_lineup_main_heroes_item, a ConstraintLayout
 * root with twelve required children found by id. inflate creates the tree and passes it to bind.
 * bind checks each child in a fixed order and, only if all are present, calls the private
 * constructor, which copies every reference into a final field. cdHeroContent is the root itself,
 * cast rather than searched for, so it is the same object getRoot returns. A missing child makes
 * bind throw a NullPointerException carrying that child's resource name.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class LayoutJavaLineupMainHeroesItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it refers to the same object as cdHeroContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView tvHeroName;

  @NonNull
  public final RoundTextView tvHeroTag;

  private LayoutJavaLineupMainHeroesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cdHeroContent, @NonNull ConstraintLayout clEquems,
      @NonNull ImageView ivHeroEquemsOne, @NonNull ImageView ivHeroEquemsThree,
      @NonNull ImageView ivHeroEquemsTwo, @NonNull ImageView ivHeroItem,
      @NonNull ImageView ivHeroStarFour, @NonNull ImageView ivHeroStarOne,
      @NonNull ImageView ivHeroStarThree, @NonNull ImageView ivHeroStarTwo,
      @NonNull RoundConstraintLayout rclHeroBg, @NonNull TextView tvHeroName,
      @NonNull RoundTextView tvHeroTag) {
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
    this.tvHeroName = tvHeroName;
    this.tvHeroTag = tvHeroTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJavaLineupMainHeroesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches, so the root's layout params are not set from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaLineupMainHeroesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent supplies layout params while attaching is left to
    // the addView call below. Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_java_lineup_main_heroes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaLineupMainHeroesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast comes first and is unchecked, so a root of another type throws
      // ClassCastException before any child lookup.
      ConstraintLayout cdHeroContent = (ConstraintLayout) rootView;

      // Children are looked up in alphabetical order of field name, and only the first missing one
      // is reported. id is reassigned before each search so that after a break it holds the id
      // that failed.
      id = R.id.clEquems;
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

      id = R.id.tvHeroName;
      TextView tvHeroName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroName == null) {
        break missingId;
      }

      id = R.id.tvHeroTag;
      RoundTextView tvHeroTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTag == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every field of the new binding is
      // non-null.
      return new LayoutJavaLineupMainHeroesItemBinding((ConstraintLayout) rootView, cdHeroContent,
          clEquems, ivHeroEquemsOne, ivHeroEquemsThree, ivHeroEquemsTwo, ivHeroItem,
          ivHeroStarFour, ivHeroStarOne, ivHeroStarThree, ivHeroStarTwo, rclHeroBg, tvHeroName,
          tvHeroTag);
    }
    // id still holds the id of the failed lookup. For example, if every view up to the star images
    // is found but rclHeroBg is absent, the message is "Missing required view with ID: " followed
    // by the full resource name of rclHeroBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
