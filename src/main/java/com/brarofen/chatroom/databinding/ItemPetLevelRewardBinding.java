/*
 * Wraps an inflated item_pet_level_reward layout in an object whose fields give typed access to
 * its children: a CardView root with an image view and an SVGA animation view. Both inflate
 * methods end in bind, which looks up every child before the constructor runs, so a built instance
 * never holds a null view.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

public final class ItemPetLevelRewardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPetReward;

  @NonNull
  public final SVGAImageView sivPetReward;

  private ItemPetLevelRewardBinding(@NonNull CardView rootView, @NonNull ImageView ivPetReward,
      @NonNull SVGAImageView sivPetReward) {
    this.rootView = rootView;
    this.ivPetReward = ivPetReward;
    this.sivPetReward = sivPetReward;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetLevelRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetLevelRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is left
    // to the next step, so an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pet_level_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetLevelRewardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its ID is then reported.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing child. With ivPetReward found but sivPetReward absent, the exception names
    // sivPetReward.
    missingId: {
      id = R.id.ivPetReward;
      ImageView ivPetReward = ViewBindings.findChildViewById(rootView, id);
      if (ivPetReward == null) {
        break missingId;
      }

      id = R.id.sivPetReward;
      SVGAImageView sivPetReward = ViewBindings.findChildViewById(rootView, id);
      if (sivPetReward == null) {
        break missingId;
      }

      return new ItemPetLevelRewardBinding((CardView) rootView, ivPetReward, sivPetReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
