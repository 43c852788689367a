/*
 * Binds the room_pet_reward_pop layout, whose FrameLayout root has no field of its own and is
 * reached only through getRoot. bind resolves six children and throws on the first one absent.
 * Among them are a MaxHeightRecyclerView and an SVGAImageView from the svgaplayer library. The
 * inflate overloads expand the layout and then call bind.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.MaxHeightRecyclerView;

public final class RoomPetRewardPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivPopTitle;

  /**
   * Typed as MaxHeightRecyclerView, so code using it can call that class's own methods without a
   * cast.
   */
  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final SVGAImageView sivRoomPetOpenBoxAnim;

  /**
   * Parameter order must match the argument order in bind, where ivClose, ivConfirm and ivPopTitle
   * share one type and could be swapped without a compile error.
   */
  private RoomPetRewardPopBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivPopTitle,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull SVGAImageView sivRoomPetOpenBoxAnim) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivPopTitle = ivPopTitle;
    this.recyclerView = recyclerView;
    this.sivRoomPetOpenBoxAnim = sivRoomPetOpenBoxAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPetRewardPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a standalone tree that the caller adds to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPetRewardPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_pet_reward_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPetRewardPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivPopTitle;
      ImageView ivPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPopTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup takes its type from this declaration, so a view with this id but of
      // another class fails with ClassCastException here.
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sivRoomPetOpenBoxAnim;
      SVGAImageView sivRoomPetOpenBoxAnim = ViewBindings.findChildViewById(rootView, id);
      if (sivRoomPetOpenBoxAnim == null) {
        break missingId;
      }

      // The root cast happens only now, after all six lookups, so a missing child is reported even
      // when the root type is wrong.
      return new RoomPetRewardPopBinding((FrameLayout) rootView, clContent, ivClose, ivConfirm,
          ivPopTitle, recyclerView, sivRoomPetOpenBoxAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
