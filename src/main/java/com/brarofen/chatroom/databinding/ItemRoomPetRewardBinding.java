/*
 * Wraps an inflated item_room_pet_reward layout: a ConstraintLayout root containing a CardView, an
 * image view, two SVGA animation views and two text views. The inflate overloads produce the tree
 * and pass it to bind, which finds the six children in order and constructs the binding only when
 * every one is present. The root is reachable only through getRoot.
 */
package com.brarofen.chatroom.databinding;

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

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

public final class ItemRoomPetRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this is a child looked up by ID, not the binding's root; the root is the
   * ConstraintLayout held in rootView.
   */
  @NonNull
  public final CardView cardViewRoot;

  @NonNull
  public final ImageView ivReward;

  /**
   * Two fields share the SVGAImageView type, so each must be taken from its own ID. Swapping the
   * two IDs would still compile and bind without error.
   */
  @NonNull
  public final SVGAImageView sivRewardCover;

  @NonNull
  public final SVGAImageView sivRewardItem;

  @NonNull
  public final TextView tvRewardName;

  @NonNull
  public final TextView tvRewardResidue;

  private ItemRoomPetRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewRoot, @NonNull ImageView ivReward,
      @NonNull SVGAImageView sivRewardCover, @NonNull SVGAImageView sivRewardItem,
      @NonNull TextView tvRewardName, @NonNull TextView tvRewardResidue) {
    this.rootView = rootView;
    this.cardViewRoot = cardViewRoot;
    this.ivReward = ivReward;
    this.sivRewardCover = sivRewardCover;
    this.sivRewardItem = sivRewardItem;
    this.tvRewardName = tvRewardName;
    this.tvRewardResidue = tvRewardResidue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomPetRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomPetRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The optional addView afterwards needs it to be
    // non-null.
    View root = inflater.inflate(R.layout.item_room_pet_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomPetRewardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its ID is then reported.
    int id;
    // The search order is cardViewRoot, ivReward, sivRewardCover, sivRewardItem, tvRewardName,
    // tvRewardResidue, with id written before each. If sivRewardItem is the first one missing, id
    // still holds its ID at the break, the message names it, and the two text views are never
    // searched.
    missingId: {
      id = R.id.cardViewRoot;
      CardView cardViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRoot == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.sivRewardCover;
      SVGAImageView sivRewardCover = ViewBindings.findChildViewById(rootView, id);
      if (sivRewardCover == null) {
        break missingId;
      }

      id = R.id.sivRewardItem;
      SVGAImageView sivRewardItem = ViewBindings.findChildViewById(rootView, id);
      if (sivRewardItem == null) {
        break missingId;
      }

      id = R.id.tvRewardName;
      TextView tvRewardName = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardName == null) {
        break missingId;
      }

      id = R.id.tvRewardResidue;
      TextView tvRewardResidue = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardResidue == null) {
        break missingId;
      }

      // This line is reached only once all six lookups have succeeded. The root cast here throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemRoomPetRewardBinding((ConstraintLayout) rootView, cardViewRoot, ivReward,
          sivRewardCover, sivRewardItem, tvRewardName, tvRewardResidue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
