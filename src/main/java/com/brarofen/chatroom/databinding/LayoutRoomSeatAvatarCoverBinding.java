/*
 * Binds the seat avatar cover layout: a FrameLayout root with one required AvatarImageView child.
 * inflate creates the tree and defers to bind. bind treats the root itself as flSeatAvatarCover
 * and looks up iv_seat_avatar_cover below it, so rootView and flSeatAvatarCover reference one
 * object. If the avatar view is absent, binding fails with a NullPointerException.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.seat.AvatarImageView;

public final class LayoutRoomSeatAvatarCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSeatAvatarCover;

  @NonNull
  public final AvatarImageView ivSeatAvatarCover;

  private LayoutRoomSeatAvatarCoverBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSeatAvatarCover, @NonNull AvatarImageView ivSeatAvatarCover) {
    this.rootView = rootView;
    this.flSeatAvatarCover = flSeatAvatarCover;
    this.ivSeatAvatarCover = ivSeatAvatarCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomSeatAvatarCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomSeatAvatarCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens on the next line when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_room_seat_avatar_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomSeatAvatarCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Taken from the root with no lookup, so it can never be the missing view; only the avatar
      // lookup can break out.
      FrameLayout flSeatAvatarCover = (FrameLayout) rootView;

      id = R.id.iv_seat_avatar_cover;
      AvatarImageView ivSeatAvatarCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatAvatarCover == null) {
        break missingId;
      }

      return new LayoutRoomSeatAvatarCoverBinding((FrameLayout) rootView, flSeatAvatarCover,
          ivSeatAvatarCover);
    }
    // id can only be the avatar id here, since it is the sole id assigned. Its resource name makes
    // the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
