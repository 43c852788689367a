/*
 * Gathers the views of the group_chat_room_item layout, whose root is a LinearLayout. inflate
 * inflates the layout and passes the root to bind. bind finds the four required children by id and
 * builds the binding. The llRoomInfo field is the root itself and is not looked up.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class GroupChatRoomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivChatRoomAvatar;

  /**
   * Uses the same RoundImageView type as ivChatRoomAvatar but is bound to a different id,
   * iv_cover.
   */
  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final GifImageView ivGifRoom;

  /**
   * Refers to the same object as rootView, so the room-info container and the item root are the
   * same view.
   */
  @NonNull
  public final LinearLayout llRoomInfo;

  @NonNull
  public final TextView tvChatRoomName;

  private GroupChatRoomItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivChatRoomAvatar, @NonNull RoundImageView ivCover,
      @NonNull GifImageView ivGifRoom, @NonNull LinearLayout llRoomInfo,
      @NonNull TextView tvChatRoomName) {
    this.rootView = rootView;
    this.ivChatRoomAvatar = ivChatRoomAvatar;
    this.ivCover = ivCover;
    this.ivGifRoom = ivGifRoom;
    this.llRoomInfo = llRoomInfo;
    this.tvChatRoomName = tvChatRoomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChatRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies context for inflation here; the root is attached only through the
    // explicit addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.group_chat_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatRoomItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first child whose lookup returns null ends the block. For example, a missing iv_gif_room
    // leaves id set to R.id.iv_gif_room, and tv_chat_room_name is then never searched.
    missingId: {
      id = R.id.iv_chat_room_avatar;
      RoundImageView ivChatRoomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRoomAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_gif_room;
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children, never the root itself,
      // so the view that is the root is taken by casting rootView.
      LinearLayout llRoomInfo = (LinearLayout) rootView;

      id = R.id.tv_chat_room_name;
      TextView tvChatRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomName == null) {
        break missingId;
      }

      // Both the first and fifth arguments are the same LinearLayout, cast from rootView twice.
      return new GroupChatRoomItemBinding((LinearLayout) rootView, ivChatRoomAvatar, ivCover,
          ivGifRoom, llRoomInfo, tvChatRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
