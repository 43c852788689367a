/*
 * Holds typed references to the root ConstraintLayout and eight child views of the
 * room_pop_switch_pet_item layout. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds every child by ID and then either throws NullPointerException naming the first
 * absent one or builds the instance through the private constructor. All fields are final and set
 * once, so a binding always refers to a single view tree.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomPopSwitchPetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivPetSelectMark;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llPetPrice;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvPetPrice;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private RoomPopSwitchPetItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCoin, @NonNull ImageView ivPetSelectMark, @NonNull ImageView ivPic,
      @NonNull LinearLayout llPetPrice, @NonNull TextView tvPetName, @NonNull TextView tvPetPrice,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCoin = ivCoin;
    this.ivPetSelectMark = ivPetSelectMark;
    this.ivPic = ivPic;
    this.llPetPrice = llPetPrice;
    this.tvPetName = tvPetName;
    this.tvPetPrice = tvPetPrice;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPopSwitchPetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no layout params until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPopSwitchPetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent is used only to build the root's layout params, and attaching
    // happens just below. When attachToParent is true, parent must be non-null, since addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.room_pop_switch_pet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static RoomPopSwitchPetItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so a break leaves id at the failing ID. For
      // example, if ivPic is absent, the first three lookups pass, id stays R.id.ivPic, and its
      // resource name goes into the message.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivPetSelectMark;
      ImageView ivPetSelectMark = ViewBindings.findChildViewById(rootView, id);
      if (ivPetSelectMark == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llPetPrice;
      LinearLayout llPetPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPetPrice == null) {
        break missingId;
      }

      id = R.id.tvPetName;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tvPetPrice;
      TextView tvPetPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPetPrice == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast is reached only when all eight children exist; a root of another type throws
      // ClassCastException here.
      return new RoomPopSwitchPetItemBinding((ConstraintLayout) rootView, ivBg, ivCoin,
          ivPetSelectMark, ivPic, llPetPrice, tvPetName, tvPetPrice, tvState);
    }
    // Resources.getResourceName turns the numeric ID into a readable name for the message, and
    // throws NotFoundException instead if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
