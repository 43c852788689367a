/*
 * Holds direct references to the views of a lineup item with a picture card, four star images,
 * name, tag, type and description text. inflate inflates the layout and hands the root to bind,
 * which reuses the root as cdHeroContent and looks up twelve children by id. Custom rounded views
 * from com.flyco.roundview are resolved the same way as platform views. A binding is returned only
 * when every lookup succeeds; otherwise bind throws, naming the first missing id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class LayoutJavaLineupFruitsItemBinding implements ViewBinding {
  /**
   * The root, typed as ConstraintLayout, and the same object as cdHeroContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind takes it from the root view, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout cdHeroContent;

  @NonNull
  public final ConstraintLayout clEquipmentParent;

  @NonNull
  public final CardView cvEquipmentHeroPic;

  @NonNull
  public final ImageView ivEquipmentHeroPic;

  /**
   * The four star images are separate required fields; all four must exist in the layout or bind
   * fails.
   */
  @NonNull
  public final ImageView ivEquipmentHeroStarFour;

  @NonNull
  public final ImageView ivEquipmentHeroStarOne;

  @NonNull
  public final ImageView ivEquipmentHeroStarThree;

  @NonNull
  public final ImageView ivEquipmentHeroStarTwo;

  /**
   * Typed as the rounded layout class, so the layout must use that class for this id or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundConstraintLayout rclFruitsHeroBg;

  @NonNull
  public final TextView tvEquipmentHeroName;

  @NonNull
  public final RoundTextView tvEquipmentHeroTag;

  @NonNull
  public final TextView tvFruitDes;

  @NonNull
  public final TextView tvFruitType;

  /**
   * Private so that only bind, after checking each view, can create an instance.
   */
  private LayoutJavaLineupFruitsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cdHeroContent, @NonNull ConstraintLayout clEquipmentParent,
      @NonNull CardView cvEquipmentHeroPic, @NonNull ImageView ivEquipmentHeroPic,
      @NonNull ImageView ivEquipmentHeroStarFour, @NonNull ImageView ivEquipmentHeroStarOne,
      @NonNull ImageView ivEquipmentHeroStarThree, @NonNull ImageView ivEquipmentHeroStarTwo,
      @NonNull RoundConstraintLayout rclFruitsHeroBg, @NonNull TextView tvEquipmentHeroName,
      @NonNull RoundTextView tvEquipmentHeroTag, @NonNull TextView tvFruitDes,
      @NonNull TextView tvFruitType) {
    this.rootView = rootView;
    this.cdHeroContent = cdHeroContent;
    this.clEquipmentParent = clEquipmentParent;
    this.cvEquipmentHeroPic = cvEquipmentHeroPic;
    this.ivEquipmentHeroPic = ivEquipmentHeroPic;
    this.ivEquipmentHeroStarFour = ivEquipmentHeroStarFour;
    this.ivEquipmentHeroStarOne = ivEquipmentHeroStarOne;
    this.ivEquipmentHeroStarThree = ivEquipmentHeroStarThree;
    this.ivEquipmentHeroStarTwo = ivEquipmentHeroStarTwo;
    this.rclFruitsHeroBg = rclFruitsHeroBg;
    this.tvEquipmentHeroName = tvEquipmentHeroName;
    this.tvEquipmentHeroTag = tvEquipmentHeroTag;
    this.tvFruitDes = tvFruitDes;
    this.tvFruitType = tvFruitType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJavaLineupFruitsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params, with attachToRoot false;
   * attaching is left to addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutJavaLineupFruitsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_java_lineup_fruits_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaLineupFruitsItemBinding bind(@NonNull View rootView) {
    // A cast rather than a lookup, because findChildViewById searches only the root's descendants
    // and would not find the root itself; a root of another type throws ClassCastException here.
    ConstraintLayout cdHeroContent = (ConstraintLayout) rootView;

    // Holds the id of the most recent lookup so the error path can name the one that failed.
    int id;
    // Each null result breaks out of this block and skips the return, so the constructor sees only
    // non-null views. Lookups follow the written order, which lists the stars as Four, One, Three,
    // Two; if both ivEquipmentHeroStarTwo and ivEquipmentHeroStarFour were missing, the message
    // would name ivEquipmentHeroStarFour.
    missingId: {
      id = R.id.clEquipmentParent;
      ConstraintLayout clEquipmentParent = ViewBindings.findChildViewById(rootView, id);
      if (clEquipmentParent == null) {
        break missingId;
      }

      id = R.id.cvEquipmentHeroPic;
      CardView cvEquipmentHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (cvEquipmentHeroPic == null) {
        break missingId;
      }

      id = R.id.ivEquipmentHeroPic;
      ImageView ivEquipmentHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipmentHeroPic == null) {
        break missingId;
      }

      id = R.id.ivEquipmentHeroStarFour;
      ImageView ivEquipmentHeroStarFour = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipmentHeroStarFour == null) {
        break missingId;
      }

      id = R.id.ivEquipmentHeroStarOne;
      ImageView ivEquipmentHeroStarOne = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipmentHeroStarOne == null) {
        break missingId;
      }

      id = R.id.ivEquipmentHeroStarThree;
      ImageView ivEquipmentHeroStarThree = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipmentHeroStarThree == null) {
        break missingId;
      }

      id = R.id.ivEquipmentHeroStarTwo;
      ImageView ivEquipmentHeroStarTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipmentHeroStarTwo == null) {
        break missingId;
      }

      id = R.id.rclFruitsHeroBg;
      RoundConstraintLayout rclFruitsHeroBg = ViewBindings.findChildViewById(rootView, id);
      if (rclFruitsHeroBg == null) {
        break missingId;
      }

      id = R.id.tvEquipmentHeroName;
      TextView tvEquipmentHeroName = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentHeroName == null) {
        break missingId;
      }

      id = R.id.tvEquipmentHeroTag;
      // The generic lookup result is cast by this assignment, so a plain TextView under this id
      // throws ClassCastException instead of being reported as missing.
      RoundTextView tvEquipmentHeroTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentHeroTag == null) {
        break missingId;
      }

      id = R.id.tvFruitDes;
      TextView tvFruitDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFruitDes == null) {
        break missingId;
      }

      id = R.id.tvFruitType;
      TextView tvFruitType = ViewBindings.findChildViewById(rootView, id);
      if (tvFruitType == null) {
        break missingId;
      }

      // cdHeroContent and the cast root are the same view, passed twice so that both fields are
      // set.
      return new LayoutJavaLineupFruitsItemBinding((ConstraintLayout) rootView, cdHeroContent,
          clEquipmentParent, cvEquipmentHeroPic, ivEquipmentHeroPic, ivEquipmentHeroStarFour,
          ivEquipmentHeroStarOne, ivEquipmentHeroStarThree, ivEquipmentHeroStarTwo,
          rclFruitsHeroBg, tvEquipmentHeroName, tvEquipmentHeroTag, tvFruitDes, tvFruitType);
    }
    // Resolves the id left by the failed lookup into its package:type/name resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
