/*
 * Gives typed access to a layout_lineup_equipment view tree: one inner constraint layout, six card
 * views, twelve image views, a round constraint layout, and five text views, one of them a
 * RoundTextView. The inflate overloads build the tree and pass it to bind. bind looks up all
 * twenty-five children by id, one after another, and builds the binding only when every lookup
 * succeeds. The first missing id ends the process with a NullPointerException that carries its
 * resource name. The fields are final and public, so callers read and style the views directly but
 * cannot swap them.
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

/**
 * A view binding for layouts/layout_lineup_equipment.xml.
 */
public final class LayoutLineupEquipmentBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout; clEquipmentParent below is a
   * separate child found by id, not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEquipmentParent;

  @NonNull
  public final CardView cvBeiXuan1;

  @NonNull
  public final CardView cvBeiXuan2;

  @NonNull
  public final CardView cvBeiXuan3;

  @NonNull
  public final CardView cvEquipmentHeroPic;

  @NonNull
  public final CardView cvHeXin1;

  @NonNull
  public final CardView cvHeXin2;

  @NonNull
  public final ImageView ivBeiXuan1;

  @NonNull
  public final ImageView ivBeiXuan2;

  @NonNull
  public final ImageView ivBeiXuan3;

  @NonNull
  public final ImageView ivEquipmentHeroPic;

  /**
   * The four star image views are independent fields, each with its own required lookup. The
   * layout must declare all four even if a caller shows fewer.
   */
  @NonNull
  public final ImageView ivEquipmentHeroStarFour;

  @NonNull
  public final ImageView ivEquipmentHeroStarOne;

  @NonNull
  public final ImageView ivEquipmentHeroStarThree;

  @NonNull
  public final ImageView ivEquipmentHeroStarTwo;

  @NonNull
  public final ImageView ivHeXin1;

  @NonNull
  public final ImageView ivHeXin2;

  @NonNull
  public final ImageView ivLineupNextIconTxc1;

  @NonNull
  public final ImageView ivLineupNextIconTxc2;

  /**
   * Typed as RoundConstraintLayout, so the lookup in bind only accepts a view of that class or a
   * subclass.
   */
  @NonNull
  public final RoundConstraintLayout rclEquipmentHeroBg;

  @NonNull
  public final TextView tvBeiXuanTital;

  @NonNull
  public final TextView tvEquipmentHeroName;

  /**
   * Unlike the other text fields this one is a RoundTextView, and bind checks that type when it
   * assigns the lookup result.
   */
  @NonNull
  public final RoundTextView tvEquipmentHeroTag;

  @NonNull
  public final TextView tvEquipmentTital;

  @NonNull
  public final TextView tvHeXinTital;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null. The
   * parameter order must match the argument order in bind's final return. Several arguments share
   * a type, so swapping two CardView or ImageView arguments would still compile but bind the wrong
   * views.
   */
  private LayoutLineupEquipmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEquipmentParent, @NonNull CardView cvBeiXuan1,
      @NonNull CardView cvBeiXuan2, @NonNull CardView cvBeiXuan3,
      @NonNull CardView cvEquipmentHeroPic, @NonNull CardView cvHeXin1, @NonNull CardView cvHeXin2,
      @NonNull ImageView ivBeiXuan1, @NonNull ImageView ivBeiXuan2, @NonNull ImageView ivBeiXuan3,
      @NonNull ImageView ivEquipmentHeroPic, @NonNull ImageView ivEquipmentHeroStarFour,
      @NonNull ImageView ivEquipmentHeroStarOne, @NonNull ImageView ivEquipmentHeroStarThree,
      @NonNull ImageView ivEquipmentHeroStarTwo, @NonNull ImageView ivHeXin1,
      @NonNull ImageView ivHeXin2, @NonNull ImageView ivLineupNextIconTxc1,
      @NonNull ImageView ivLineupNextIconTxc2,
      @NonNull RoundConstraintLayout rclEquipmentHeroBg, @NonNull TextView tvBeiXuanTital,
      @NonNull TextView tvEquipmentHeroName, @NonNull RoundTextView tvEquipmentHeroTag,
      @NonNull TextView tvEquipmentTital, @NonNull TextView tvHeXinTital) {
    this.rootView = rootView;
    this.clEquipmentParent = clEquipmentParent;
    this.cvBeiXuan1 = cvBeiXuan1;
    this.cvBeiXuan2 = cvBeiXuan2;
    this.cvBeiXuan3 = cvBeiXuan3;
    this.cvEquipmentHeroPic = cvEquipmentHeroPic;
    this.cvHeXin1 = cvHeXin1;
    this.cvHeXin2 = cvHeXin2;
    this.ivBeiXuan1 = ivBeiXuan1;
    this.ivBeiXuan2 = ivBeiXuan2;
    this.ivBeiXuan3 = ivBeiXuan3;
    this.ivEquipmentHeroPic = ivEquipmentHeroPic;
    this.ivEquipmentHeroStarFour = ivEquipmentHeroStarFour;
    this.ivEquipmentHeroStarOne = ivEquipmentHeroStarOne;
    this.ivEquipmentHeroStarThree = ivEquipmentHeroStarThree;
    this.ivEquipmentHeroStarTwo = ivEquipmentHeroStarTwo;
    this.ivHeXin1 = ivHeXin1;
    this.ivHeXin2 = ivHeXin2;
    this.ivLineupNextIconTxc1 = ivLineupNextIconTxc1;
    this.ivLineupNextIconTxc2 = ivLineupNextIconTxc2;
    this.rclEquipmentHeroBg = rclEquipmentHeroBg;
    this.tvBeiXuanTital = tvBeiXuanTital;
    this.tvEquipmentHeroName = tvEquipmentHeroName;
    this.tvEquipmentHeroTag = tvEquipmentHeroTag;
    this.tvEquipmentTital = tvEquipmentTital;
    this.tvHeXinTital = tvHeXinTital;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineupEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineupEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. Attachment happens separately on the next step, so the
    // inflated root is always what gets bound.
    View root = inflater.inflate(R.layout.layout_lineup_equipment, parent, false);
    // Attaching needs a non-null parent; true with null throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineupEquipmentBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-five lookups share one exit. Each sets id before searching, so a break leaves id at
    // the failing view and the message names it.
    missingId: {
      id = R.id.clEquipmentParent;
      // findChildViewById looks only beneath rootView, so the root itself never satisfies this
      // lookup.
      ConstraintLayout clEquipmentParent = ViewBindings.findChildViewById(rootView, id);
      if (clEquipmentParent == null) {
        break missingId;
      }

      id = R.id.cvBeiXuan1;
      CardView cvBeiXuan1 = ViewBindings.findChildViewById(rootView, id);
      if (cvBeiXuan1 == null) {
        break missingId;
      }

      id = R.id.cvBeiXuan2;
      CardView cvBeiXuan2 = ViewBindings.findChildViewById(rootView, id);
      if (cvBeiXuan2 == null) {
        break missingId;
      }

      id = R.id.cvBeiXuan3;
      CardView cvBeiXuan3 = ViewBindings.findChildViewById(rootView, id);
      if (cvBeiXuan3 == null) {
        break missingId;
      }

      id = R.id.cvEquipmentHeroPic;
      CardView cvEquipmentHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (cvEquipmentHeroPic == null) {
        break missingId;
      }

      id = R.id.cvHeXin1;
      CardView cvHeXin1 = ViewBindings.findChildViewById(rootView, id);
      if (cvHeXin1 == null) {
        break missingId;
      }

      id = R.id.cvHeXin2;
      CardView cvHeXin2 = ViewBindings.findChildViewById(rootView, id);
      if (cvHeXin2 == null) {
        break missingId;
      }

      id = R.id.ivBeiXuan1;
      ImageView ivBeiXuan1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBeiXuan1 == null) {
        break missingId;
      }

      id = R.id.ivBeiXuan2;
      ImageView ivBeiXuan2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBeiXuan2 == null) {
        break missingId;
      }

      id = R.id.ivBeiXuan3;
      ImageView ivBeiXuan3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBeiXuan3 == null) {
        break missingId;
      }

      id = R.id.ivEquipmentHeroPic;
      ImageView ivEquipmentHeroPic = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipmentHeroPic == null) {
        break missingId;
      }

      // The stars are looked up in alphabetical name order, Four, One, Three, Two, not numeric
      // order. If both StarFour and StarTwo were missing, the error would name StarFour.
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

      id = R.id.ivHeXin1;
      ImageView ivHeXin1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeXin1 == null) {
        break missingId;
      }

      id = R.id.ivHeXin2;
      ImageView ivHeXin2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeXin2 == null) {
        break missingId;
      }

      id = R.id.ivLineupNextIconTxc1;
      ImageView ivLineupNextIconTxc1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLineupNextIconTxc1 == null) {
        break missingId;
      }

      id = R.id.ivLineupNextIconTxc2;
      ImageView ivLineupNextIconTxc2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLineupNextIconTxc2 == null) {
        break missingId;
      }

      id = R.id.rclEquipmentHeroBg;
      // A view with this id that is not a RoundConstraintLayout fails at the assignment with
      // ClassCastException instead of the missing-view message.
      RoundConstraintLayout rclEquipmentHeroBg = ViewBindings.findChildViewById(rootView, id);
      if (rclEquipmentHeroBg == null) {
        break missingId;
      }

      id = R.id.tvBeiXuanTital;
      TextView tvBeiXuanTital = ViewBindings.findChildViewById(rootView, id);
      if (tvBeiXuanTital == null) {
        break missingId;
      }

      id = R.id.tvEquipmentHeroName;
      TextView tvEquipmentHeroName = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentHeroName == null) {
        break missingId;
      }

      id = R.id.tvEquipmentHeroTag;
      // A plain TextView carrying this id would not satisfy the RoundTextView type and would fail
      // at this assignment.
      RoundTextView tvEquipmentHeroTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentHeroTag == null) {
        break missingId;
      }

      id = R.id.tvEquipmentTital;
      TextView tvEquipmentTital = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentTital == null) {
        break missingId;
      }

      id = R.id.tvHeXinTital;
      TextView tvHeXinTital = ViewBindings.findChildViewById(rootView, id);
      if (tvHeXinTital == null) {
        break missingId;
      }

      // Only reached when every lookup returned non-null. The root cast additionally requires the
      // layout's root to be a ConstraintLayout.
      return new LayoutLineupEquipmentBinding((ConstraintLayout) rootView, clEquipmentParent,
          cvBeiXuan1, cvBeiXuan2, cvBeiXuan3, cvEquipmentHeroPic, cvHeXin1, cvHeXin2, ivBeiXuan1,
          ivBeiXuan2, ivBeiXuan3, ivEquipmentHeroPic, ivEquipmentHeroStarFour,
          ivEquipmentHeroStarOne, ivEquipmentHeroStarThree, ivEquipmentHeroStarTwo, ivHeXin1,
          ivHeXin2, ivLineupNextIconTxc1, ivLineupNextIconTxc2, rclEquipmentHeroBg, tvBeiXuanTital,
          tvEquipmentHeroName, tvEquipmentHeroTag, tvEquipmentTital, tvHeXinTital);
    }
    // Reached only by a break from the block above, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
