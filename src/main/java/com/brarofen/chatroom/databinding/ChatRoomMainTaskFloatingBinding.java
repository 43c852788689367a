/*
 * Binds the chat_room_main_task_floating layout, whose FrameLayout root holds one MainTaskView.
 * inflate builds the layout and bind looks up that child by id. If the child is absent, bind
 * throws a NullPointerException naming the id, so a returned binding always has it set.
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
import com.brarofen.chatroom.views.MainTaskView;

/**
 * 房间任务
 */
public final class ChatRoomMainTaskFloatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the mainTaskView id among the root's descendants, never the root itself.
   */
  @NonNull
  public final MainTaskView mainTaskView;

  private ChatRoomMainTaskFloatingBinding(@NonNull FrameLayout rootView,
      @NonNull MainTaskView mainTaskView) {
    this.rootView = rootView;
    this.mainTaskView = mainTaskView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomMainTaskFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomMainTaskFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root. A non-null parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.chat_room_main_task_floating, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, any failure reports the mainTaskView id.
   */
  @NonNull
  public static ChatRoomMainTaskFloatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mainTaskView;
      MainTaskView mainTaskView = ViewBindings.findChildViewById(rootView, id);
      if (mainTaskView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ChatRoomMainTaskFloatingBinding((FrameLayout) rootView, mainTaskView);
    }
    // Turns the id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
