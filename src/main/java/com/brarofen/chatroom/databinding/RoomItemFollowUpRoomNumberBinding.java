/*
 * Binds the room_item_follow_up_room_number layout, which is a single RoundImageView with no
 * children. The root view is also the ivAvatar field, so both references point at one object.
 * inflate creates the view and passes it to bind, which only casts it.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;

public final class RoomItemFollowUpRoomNumberBinding implements ViewBinding {
  @NonNull
  private final RoundImageView rootView;

  @NonNull
  public final RoundImageView ivAvatar;

  private RoomItemFollowUpRoomNumberBinding(@NonNull RoundImageView rootView,
      @NonNull RoundImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemFollowUpRoomNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller must add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemFollowUpRoomNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attaching happens below when requested.
    View root = inflater.inflate(R.layout.room_item_follow_up_room_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemFollowUpRoomNumberBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check keeps a null root out of the non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The avatar is the root itself, so no child lookup is done and a root of another type throws
    // ClassCastException here.
    RoundImageView ivAvatar = (RoundImageView) rootView;

    return new RoomItemFollowUpRoomNumberBinding((RoundImageView) rootView, ivAvatar);
  }
}
