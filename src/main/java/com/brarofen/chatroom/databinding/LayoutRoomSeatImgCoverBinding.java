/*
 * Binds the seat image cover layout, which is a FrameLayout root holding one required
 * AvatarImageView. inflate produces the view tree and calls bind. bind reuses the root as
 * flSeatImgCover and finds iv_seat_img_cover among its descendants, so getRoot and flSeatImgCover
 * return the same object. A missing image view ends in a NullPointerException naming its id.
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

public final class LayoutRoomSeatImgCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSeatImgCover;

  @NonNull
  public final AvatarImageView ivSeatImgCover;

  private LayoutRoomSeatImgCoverBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSeatImgCover, @NonNull AvatarImageView ivSeatImgCover) {
    this.rootView = rootView;
    this.flSeatImgCover = flSeatImgCover;
    this.ivSeatImgCover = ivSeatImgCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomSeatImgCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomSeatImgCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used for layout params only. Passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_room_seat_img_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomSeatImgCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root doubles as this field. A root that is not a FrameLayout fails here with
      // ClassCastException before any lookup runs.
      FrameLayout flSeatImgCover = (FrameLayout) rootView;

      id = R.id.iv_seat_img_cover;
      AvatarImageView ivSeatImgCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatImgCover == null) {
        break missingId;
      }

      return new LayoutRoomSeatImgCoverBinding((FrameLayout) rootView, flSeatImgCover,
          ivSeatImgCover);
    }
    // The only id that can reach this point is iv_seat_img_cover. It is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
