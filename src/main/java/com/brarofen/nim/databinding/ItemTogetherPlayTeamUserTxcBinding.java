/*
 * Binds the item_together_play_team_user_txc layout. Its ConstraintLayout root is exposed as both
 * getRoot and itemRoot, with an avatar card and an image inside it. inflate builds the tree and
 * hands it to bind, which checks both children before constructing the binding.
 */
package com.brarofen.nim.databinding;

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

import com.brarofen.nim.R;

public final class ItemTogetherPlayTeamUserTxcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ImageView ivAvatar;

  private ItemTogetherPlayTeamUserTxcBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAvatar, @NonNull ConstraintLayout itemRoot,
      @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.cvAvatar = cvAvatar;
    this.itemRoot = itemRoot;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTogetherPlayTeamUserTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTogetherPlayTeamUserTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. When attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.item_together_play_team_user_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTogetherPlayTeamUserTxcBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cvAvatar;
      CardView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      // The root itself serves as itemRoot and id is not changed here. A root of another class
      // throws ClassCastException.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Reached only when both cvAvatar and ivAvatar were found.
      return new ItemTogetherPlayTeamUserTxcBinding((ConstraintLayout) rootView, cvAvatar,
          itemRoot, ivAvatar);
    }
    // id still holds the ID whose lookup came back null. For example, a layout without ivAvatar
    // gives a message ending in that ID's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
