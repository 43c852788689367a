/*
 * Binds the room_pet_reward_open_record_pop layout, whose FrameLayout root is kept both as
 * rootView and as the public flRecordContent field. bind looks up the content ConstraintLayout,
 * the close and title images, the RecyclerView and tvEmptyDataDesc. It builds the binding only if
 * all of them are found, and both inflate overloads end in bind. Every field is non-null once
 * constructed, so callers may use recyclerView and tvEmptyDataDesc without null checks.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomPetRewardOpenRecordPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Same object as the root, not a separate child, so changes made through it act on the root view
   * itself.
   */
  @NonNull
  public final FrameLayout flRecordContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPopTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyDataDesc;

  private RoomPetRewardOpenRecordPopBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flRecordContent,
      @NonNull ImageView ivClose, @NonNull ImageView ivPopTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmptyDataDesc) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flRecordContent = flRecordContent;
    this.ivClose = ivClose;
    this.ivPopTitle = ivPopTitle;
    this.recyclerView = recyclerView;
    this.tvEmptyDataDesc = tvEmptyDataDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPetRewardOpenRecordPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPetRewardOpenRecordPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_pet_reward_open_record_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPetRewardOpenRecordPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clContent is looked up before the root is cast, so when it is missing the missing-view
      // error is thrown even if the root is not a FrameLayout.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // No lookup: the root doubles as flRecordContent, and this cast throws ClassCastException
      // for any other root type.
      FrameLayout flRecordContent = (FrameLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPopTitle;
      ImageView ivPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPopTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Last check; a break from here reports tvEmptyDataDesc, since every earlier view has been
      // found.
      id = R.id.tvEmptyDataDesc;
      TextView tvEmptyDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDataDesc == null) {
        break missingId;
      }

      return new RoomPetRewardOpenRecordPopBinding((FrameLayout) rootView, clContent,
          flRecordContent, ivClose, ivPopTitle, recyclerView, tvEmptyDataDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
