/*
 * Holds typed references to every view of the pop_speed_and_passion_cp_header layout: a
 * ConstraintLayout root with three Groups, heart images, paired left and right avatars and name
 * texts, and three distance texts, all named with the suffixes One, Two and Three. The inflate
 * methods build the view tree from the layout resource and pass its root to bind. bind looks up
 * each child id in a fixed order and either builds the binding or throws an exception that names
 * the first id it could not find. Every field is final and set once in the private constructor, so
 * a binding always refers to the tree it was bound against.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;

/**
 * One instance wraps one inflated or bound tree, and getRoot returns that tree's root as the
 * ViewBinding contract requires.
 */
public final class PopSpeedAndPassionCpHeaderBinding implements ViewBinding {
  /**
   * Set from the View given to bind, which casts it, so bind throws ClassCastException if the
   * layout's root is not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout Group widgets apply visibility and elevation to all the views they reference,
   * so hiding a group hides all of its members together.
   */
  @NonNull
  public final Group groupHeartOne;

  @NonNull
  public final Group groupHeartThree;

  @NonNull
  public final Group groupHeartTwo;

  @NonNull
  public final ImageView ivHeartBig;

  @NonNull
  public final ImageView ivHeartNoOne;

  @NonNull
  public final ImageView ivHeartNoThree;

  @NonNull
  public final ImageView ivHeartNoTwo;

  @NonNull
  public final ImageView ivHeartSmallLeft;

  @NonNull
  public final ImageView ivHeartSmallRight;

  @NonNull
  public final ImageView ivNoOne;

  /**
   * Typed as RoundImageView, while findChildViewById is generic, so a view with this id but of
   * another class fails with ClassCastException at the assignment in bind rather than returning
   * null.
   */
  @NonNull
  public final RoundImageView ivNoOneAvatarLeft;

  @NonNull
  public final RoundImageView ivNoOneAvatarRight;

  @NonNull
  public final ImageView ivNoThree;

  @NonNull
  public final RoundImageView ivNoThreeAvatarLeft;

  @NonNull
  public final RoundImageView ivNoThreeAvatarRight;

  @NonNull
  public final ImageView ivNoTwo;

  @NonNull
  public final RoundImageView ivNoTwoAvatarLeft;

  @NonNull
  public final RoundImageView ivNoTwoAvatarRight;

  @NonNull
  public final TextView tvNoOneUserNameLeft;

  @NonNull
  public final TextView tvNoOneUserNameRight;

  @NonNull
  public final TextView tvNoThreeUserNameLeft;

  @NonNull
  public final TextView tvNoThreeUserNameRight;

  @NonNull
  public final TextView tvNoTwoUserNameLeft;

  @NonNull
  public final TextView tvNoTwoUserNameRight;

  /**
   * The three distance texts are bound like the rest, and bind requires each of them to be
   * present.
   */
  @NonNull
  public final TextView tvOneHeartDistance;

  @NonNull
  public final TextView tvThreeHeartDistance;

  @NonNull
  public final TextView tvTwoHeartDistance;

  private PopSpeedAndPassionCpHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupHeartOne, @NonNull Group groupHeartThree, @NonNull Group groupHeartTwo,
      @NonNull ImageView ivHeartBig, @NonNull ImageView ivHeartNoOne,
      @NonNull ImageView ivHeartNoThree, @NonNull ImageView ivHeartNoTwo,
      @NonNull ImageView ivHeartSmallLeft, @NonNull ImageView ivHeartSmallRight,
      @NonNull ImageView ivNoOne, @NonNull RoundImageView ivNoOneAvatarLeft,
      @NonNull RoundImageView ivNoOneAvatarRight, @NonNull ImageView ivNoThree,
      @NonNull RoundImageView ivNoThreeAvatarLeft, @NonNull RoundImageView ivNoThreeAvatarRight,
      @NonNull ImageView ivNoTwo, @NonNull RoundImageView ivNoTwoAvatarLeft,
      @NonNull RoundImageView ivNoTwoAvatarRight, @NonNull TextView tvNoOneUserNameLeft,
      @NonNull TextView tvNoOneUserNameRight, @NonNull TextView tvNoThreeUserNameLeft,
      @NonNull TextView tvNoThreeUserNameRight, @NonNull TextView tvNoTwoUserNameLeft,
      @NonNull TextView tvNoTwoUserNameRight, @NonNull TextView tvOneHeartDistance,
      @NonNull TextView tvThreeHeartDistance, @NonNull TextView tvTwoHeartDistance) {
    // The assignments follow the parameter order. Adding a view means changing the field, this
    // parameter list, the lookup in bind and the argument list of the new call together.
    this.rootView = rootView;
    this.groupHeartOne = groupHeartOne;
    this.groupHeartThree = groupHeartThree;
    this.groupHeartTwo = groupHeartTwo;
    this.ivHeartBig = ivHeartBig;
    this.ivHeartNoOne = ivHeartNoOne;
    this.ivHeartNoThree = ivHeartNoThree;
    this.ivHeartNoTwo = ivHeartNoTwo;
    this.ivHeartSmallLeft = ivHeartSmallLeft;
    this.ivHeartSmallRight = ivHeartSmallRight;
    this.ivNoOne = ivNoOne;
    this.ivNoOneAvatarLeft = ivNoOneAvatarLeft;
    this.ivNoOneAvatarRight = ivNoOneAvatarRight;
    this.ivNoThree = ivNoThree;
    this.ivNoThreeAvatarLeft = ivNoThreeAvatarLeft;
    this.ivNoThreeAvatarRight = ivNoThreeAvatarRight;
    this.ivNoTwo = ivNoTwo;
    this.ivNoTwoAvatarLeft = ivNoTwoAvatarLeft;
    this.ivNoTwoAvatarRight = ivNoTwoAvatarRight;
    this.tvNoOneUserNameLeft = tvNoOneUserNameLeft;
    this.tvNoOneUserNameRight = tvNoOneUserNameRight;
    this.tvNoThreeUserNameLeft = tvNoThreeUserNameLeft;
    this.tvNoThreeUserNameRight = tvNoThreeUserNameRight;
    this.tvNoTwoUserNameLeft = tvNoTwoUserNameLeft;
    this.tvNoTwoUserNameRight = tvNoTwoUserNameRight;
    this.tvOneHeartDistance = tvOneHeartDistance;
    this.tvThreeHeartDistance = tvThreeHeartDistance;
    this.tvTwoHeartDistance = tvTwoHeartDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, not a parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static PopSpeedAndPassionCpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and its XML layout params
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSpeedAndPassionCpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand afterwards.
    // LayoutInflater returns the parent when attaching, so this keeps root as the layout's own
    // root, which bind needs.
    View root = inflater.inflate(R.layout.pop_speed_and_passion_cp_header, parent, false);
    // If attachToParent is true, parent must be non-null; a null parent here causes a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding refers to the freshly inflated root whether or not it was added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static PopSpeedAndPassionCpHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the last id
    // attempted. For example, if groupHeartOne and groupHeartThree are found but groupHeartTwo is
    // not, id stays R.id.groupHeartTwo and the message names that id.
    missingId: {
      // The lookups run in the same order as the constructor parameters, and the first failure
      // stops the rest, so only one missing id is ever reported.
      id = R.id.groupHeartOne;
      Group groupHeartOne = ViewBindings.findChildViewById(rootView, id);
      if (groupHeartOne == null) {
        break missingId;
      }

      id = R.id.groupHeartThree;
      Group groupHeartThree = ViewBindings.findChildViewById(rootView, id);
      if (groupHeartThree == null) {
        break missingId;
      }

      id = R.id.groupHeartTwo;
      Group groupHeartTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupHeartTwo == null) {
        break missingId;
      }

      id = R.id.ivHeartBig;
      ImageView ivHeartBig = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartBig == null) {
        break missingId;
      }

      id = R.id.ivHeartNoOne;
      ImageView ivHeartNoOne = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartNoOne == null) {
        break missingId;
      }

      id = R.id.ivHeartNoThree;
      ImageView ivHeartNoThree = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartNoThree == null) {
        break missingId;
      }

      id = R.id.ivHeartNoTwo;
      ImageView ivHeartNoTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartNoTwo == null) {
        break missingId;
      }

      id = R.id.ivHeartSmallLeft;
      ImageView ivHeartSmallLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartSmallLeft == null) {
        break missingId;
      }

      id = R.id.ivHeartSmallRight;
      ImageView ivHeartSmallRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartSmallRight == null) {
        break missingId;
      }

      id = R.id.ivNoOne;
      ImageView ivNoOne = ViewBindings.findChildViewById(rootView, id);
      if (ivNoOne == null) {
        break missingId;
      }

      id = R.id.ivNoOneAvatarLeft;
      // The generic lookup infers RoundImageView from the variable type here and for the other
      // five avatar lookups.
      RoundImageView ivNoOneAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNoOneAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ivNoOneAvatarRight;
      RoundImageView ivNoOneAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNoOneAvatarRight == null) {
        break missingId;
      }

      id = R.id.ivNoThree;
      ImageView ivNoThree = ViewBindings.findChildViewById(rootView, id);
      if (ivNoThree == null) {
        break missingId;
      }

      id = R.id.ivNoThreeAvatarLeft;
      RoundImageView ivNoThreeAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNoThreeAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ivNoThreeAvatarRight;
      RoundImageView ivNoThreeAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNoThreeAvatarRight == null) {
        break missingId;
      }

      id = R.id.ivNoTwo;
      ImageView ivNoTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTwo == null) {
        break missingId;
      }

      id = R.id.ivNoTwoAvatarLeft;
      RoundImageView ivNoTwoAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTwoAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ivNoTwoAvatarRight;
      RoundImageView ivNoTwoAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTwoAvatarRight == null) {
        break missingId;
      }

      id = R.id.tvNoOneUserNameLeft;
      TextView tvNoOneUserNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOneUserNameLeft == null) {
        break missingId;
      }

      id = R.id.tvNoOneUserNameRight;
      TextView tvNoOneUserNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOneUserNameRight == null) {
        break missingId;
      }

      id = R.id.tvNoThreeUserNameLeft;
      TextView tvNoThreeUserNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThreeUserNameLeft == null) {
        break missingId;
      }

      id = R.id.tvNoThreeUserNameRight;
      TextView tvNoThreeUserNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThreeUserNameRight == null) {
        break missingId;
      }

      id = R.id.tvNoTwoUserNameLeft;
      TextView tvNoTwoUserNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTwoUserNameLeft == null) {
        break missingId;
      }

      id = R.id.tvNoTwoUserNameRight;
      TextView tvNoTwoUserNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTwoUserNameRight == null) {
        break missingId;
      }

      // The last three lookups cover the distance texts, so a layout missing only these still
      // fails the whole bind.
      id = R.id.tvOneHeartDistance;
      TextView tvOneHeartDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvOneHeartDistance == null) {
        break missingId;
      }

      id = R.id.tvThreeHeartDistance;
      TextView tvThreeHeartDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeHeartDistance == null) {
        break missingId;
      }

      id = R.id.tvTwoHeartDistance;
      TextView tvTwoHeartDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoHeartDistance == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast on rootView is the last check,
      // after all the ids have been confirmed.
      return new PopSpeedAndPassionCpHeaderBinding((ConstraintLayout) rootView, groupHeartOne,
          groupHeartThree, groupHeartTwo, ivHeartBig, ivHeartNoOne, ivHeartNoThree, ivHeartNoTwo,
          ivHeartSmallLeft, ivHeartSmallRight, ivNoOne, ivNoOneAvatarLeft, ivNoOneAvatarRight,
          ivNoThree, ivNoThreeAvatarLeft, ivNoThreeAvatarRight, ivNoTwo, ivNoTwoAvatarLeft,
          ivNoTwoAvatarRight, tvNoOneUserNameLeft, tvNoOneUserNameRight, tvNoThreeUserNameLeft,
          tvNoThreeUserNameRight, tvNoTwoUserNameLeft, tvNoTwoUserNameRight, tvOneHeartDistance,
          tvThreeHeartDistance, tvTwoHeartDistance);
    }
    // Turns the numeric id into its readable resource name for the message, so the error
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as an exception at bind time, so callers never receive a binding with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
