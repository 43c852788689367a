/*
 * Gives typed access to the chat room loading dialog layout: a message TextView, a GifImageView
 * icon and a RelativeLayout, all under a RelativeLayout root. inflate creates the tree and passes
 * it to bind. bind looks up the three children by ID in a fixed order and either builds the holder
 * or throws, naming the first missing view.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogChatRoomLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView easyProgressDialogMessage;

  @NonNull
  public final GifImageView ivIcon;

  @NonNull
  public final RelativeLayout rlLoadingRoom;

  private DialogChatRoomLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView easyProgressDialogMessage, @NonNull GifImageView ivIcon,
      @NonNull RelativeLayout rlLoadingRoom) {
    this.rootView = rootView;
    this.easyProgressDialogMessage = easyProgressDialogMessage;
    this.ivIcon = ivIcon;
    this.rlLoadingRoom = rlLoadingRoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRoomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, so the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRoomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true the root is added
    // by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_chat_room_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRoomLoadingBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the return and falls through to the error path,
    // with id holding the ID whose lookup returned null.
    missingId: {
      id = R.id.easy_progress_dialog_message;
      TextView easyProgressDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (easyProgressDialogMessage == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GifImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_loading_room;
      RelativeLayout rlLoadingRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingRoom == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new DialogChatRoomLoadingBinding((RelativeLayout) rootView, easyProgressDialogMessage,
          ivIcon, rlLoadingRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
