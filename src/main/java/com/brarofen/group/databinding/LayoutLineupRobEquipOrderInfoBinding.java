/*
 * Binds the layout_lineup_rob_equip_order_info layout: a ConstraintLayout root holding five
 * CardViews, nine ImageViews and one title TextView. Callers obtain a binding through inflate,
 * which builds the tree and delegates to bind, or through bind on an existing tree. bind resolves
 * all fifteen children one by one and throws a NullPointerException naming the first one it cannot
 * find. A binding object exists only when every field refers to a found view.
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

import com.brarofen.group.R;

public final class LayoutLineupRobEquipOrderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The numbered views are five CardViews and five ImageViews for One through Five, plus four Next
   * ImageViews for One through Four. Nothing in this class ties them together beyond their names.
   */
  @NonNull
  public final CardView cvRobEquipOrderFive;

  @NonNull
  public final CardView cvRobEquipOrderFour;

  @NonNull
  public final CardView cvRobEquipOrderOne;

  @NonNull
  public final CardView cvRobEquipOrderThree;

  @NonNull
  public final CardView cvRobEquipOrderTwo;

  @NonNull
  public final ImageView ivRobEquipOrderFive;

  @NonNull
  public final ImageView ivRobEquipOrderFour;

  @NonNull
  public final ImageView ivRobEquipOrderNextFour;

  @NonNull
  public final ImageView ivRobEquipOrderNextOne;

  @NonNull
  public final ImageView ivRobEquipOrderNextThree;

  @NonNull
  public final ImageView ivRobEquipOrderNextTwo;

  @NonNull
  public final ImageView ivRobEquipOrderOne;

  @NonNull
  public final ImageView ivRobEquipOrderThree;

  @NonNull
  public final ImageView ivRobEquipOrderTwo;

  @NonNull
  public final TextView tvRobEquipOrderTital;

  /**
   * The arguments are positional and nine of them share the ImageView type, so reordering them
   * still compiles but silently binds the wrong image to a field. This order must match the call
   * in bind.
   */
  private LayoutLineupRobEquipOrderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvRobEquipOrderFive, @NonNull CardView cvRobEquipOrderFour,
      @NonNull CardView cvRobEquipOrderOne, @NonNull CardView cvRobEquipOrderThree,
      @NonNull CardView cvRobEquipOrderTwo, @NonNull ImageView ivRobEquipOrderFive,
      @NonNull ImageView ivRobEquipOrderFour, @NonNull ImageView ivRobEquipOrderNextFour,
      @NonNull ImageView ivRobEquipOrderNextOne, @NonNull ImageView ivRobEquipOrderNextThree,
      @NonNull ImageView ivRobEquipOrderNextTwo, @NonNull ImageView ivRobEquipOrderOne,
      @NonNull ImageView ivRobEquipOrderThree, @NonNull ImageView ivRobEquipOrderTwo,
      @NonNull TextView tvRobEquipOrderTital) {
    this.rootView = rootView;
    this.cvRobEquipOrderFive = cvRobEquipOrderFive;
    this.cvRobEquipOrderFour = cvRobEquipOrderFour;
    this.cvRobEquipOrderOne = cvRobEquipOrderOne;
    this.cvRobEquipOrderThree = cvRobEquipOrderThree;
    this.cvRobEquipOrderTwo = cvRobEquipOrderTwo;
    this.ivRobEquipOrderFive = ivRobEquipOrderFive;
    this.ivRobEquipOrderFour = ivRobEquipOrderFour;
    this.ivRobEquipOrderNextFour = ivRobEquipOrderNextFour;
    this.ivRobEquipOrderNextOne = ivRobEquipOrderNextOne;
    this.ivRobEquipOrderNextThree = ivRobEquipOrderNextThree;
    this.ivRobEquipOrderNextTwo = ivRobEquipOrderNextTwo;
    this.ivRobEquipOrderOne = ivRobEquipOrderOne;
    this.ivRobEquipOrderThree = ivRobEquipOrderThree;
    this.ivRobEquipOrderTwo = ivRobEquipOrderTwo;
    this.tvRobEquipOrderTital = tvRobEquipOrderTital;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineupRobEquipOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineupRobEquipOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the result the inflated root rather than the parent, while still using
    // the parent for layout parameters.
    View root = inflater.inflate(R.layout.layout_lineup_rob_equip_order_info, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineupRobEquipOrderInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow name order rather than number order: cards Five, Four, One, Three, Two, then
    // the images with the Next ones between Four and One. If both ivRobEquipOrderOne and
    // ivRobEquipOrderTwo are missing, id is left at R.id.ivRobEquipOrderOne, the first one
    // reached, and only that one is reported.
    missingId: {
      id = R.id.cvRobEquipOrderFive;
      CardView cvRobEquipOrderFive = ViewBindings.findChildViewById(rootView, id);
      if (cvRobEquipOrderFive == null) {
        break missingId;
      }

      id = R.id.cvRobEquipOrderFour;
      CardView cvRobEquipOrderFour = ViewBindings.findChildViewById(rootView, id);
      if (cvRobEquipOrderFour == null) {
        break missingId;
      }

      id = R.id.cvRobEquipOrderOne;
      CardView cvRobEquipOrderOne = ViewBindings.findChildViewById(rootView, id);
      if (cvRobEquipOrderOne == null) {
        break missingId;
      }

      id = R.id.cvRobEquipOrderThree;
      CardView cvRobEquipOrderThree = ViewBindings.findChildViewById(rootView, id);
      if (cvRobEquipOrderThree == null) {
        break missingId;
      }

      id = R.id.cvRobEquipOrderTwo;
      CardView cvRobEquipOrderTwo = ViewBindings.findChildViewById(rootView, id);
      if (cvRobEquipOrderTwo == null) {
        break missingId;
      }

      id = R.id.ivRobEquipOrderFive;
      ImageView ivRobEquipOrderFive = ViewBindings.findChildViewById(rootView, id);
      if (ivRobEquipOrderFive == null) {
        break missingId;
      }

      id = R.id.ivRobEquipOrderFour;
      ImageView ivRobEquipOrderFour = ViewBindings.findChildViewById(rootView, id);
      if (ivRobEquipOrderFour == null) {
        break missingId;
      }

      id = R.id.ivRobEquipOrderNextFour;
      ImageView ivRobEquipOrderNextFour = ViewBindings.findChildViewById(rootView, id);
      if (ivRobEquipOrderNextFour == null) {
        break missingId;
      }

      id = R.id.ivRobEquipOrderNextOne;
      ImageView ivRobEquipOrderNextOne = ViewBindings.findChildViewById(rootView, id);
      if (ivRobEquipOrderNextOne == null) {
        break missingId;
      }

      id = R.id.ivRobEquipOrderNextThree;
      ImageView ivRobEquipOrderNextThree = ViewBindings.findChildViewById(rootView, id);
      if (ivRobEquipOrderNextThree == null) {
        break missingId;
      }

      id = R.id.ivRobEquipOrderNextTwo;
      ImageView ivRobEquipOrderNextTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivRobEquipOrderNextTwo == null) {
        break missingId;
      }

      id = R.id.ivRobEquipOrderOne;
      ImageView ivRobEquipOrderOne = ViewBindings.findChildViewById(rootView, id);
      if (ivRobEquipOrderOne == null) {
        break missingId;
      }

      id = R.id.ivRobEquipOrderThree;
      ImageView ivRobEquipOrderThree = ViewBindings.findChildViewById(rootView, id);
      if (ivRobEquipOrderThree == null) {
        break missingId;
      }

      id = R.id.ivRobEquipOrderTwo;
      ImageView ivRobEquipOrderTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivRobEquipOrderTwo == null) {
        break missingId;
      }

      id = R.id.tvRobEquipOrderTital;
      // This is the fifteenth and last lookup. Passing it is the only way to reach the
      // constructor, so a partly bound object is never created.
      TextView tvRobEquipOrderTital = ViewBindings.findChildViewById(rootView, id);
      if (tvRobEquipOrderTital == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root, and the same object is what getRoot returns.
      return new LayoutLineupRobEquipOrderInfoBinding((ConstraintLayout) rootView,
          cvRobEquipOrderFive, cvRobEquipOrderFour, cvRobEquipOrderOne, cvRobEquipOrderThree,
          cvRobEquipOrderTwo, ivRobEquipOrderFive, ivRobEquipOrderFour, ivRobEquipOrderNextFour,
          ivRobEquipOrderNextOne, ivRobEquipOrderNextThree, ivRobEquipOrderNextTwo, ivRobEquipOrderOne,
          ivRobEquipOrderThree, ivRobEquipOrderTwo, tvRobEquipOrderTital);
    }
    // getResourceName converts the failing integer id to its full resource name, so the message
    // ends in, for example, id/cvRobEquipOrderThree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
