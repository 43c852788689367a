/*
 * Holds direct references to the root and seven child views of the big floating screen-share
 * layout, so callers do not have to look them up again. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds each child by id and passes them with the root to the
 * private constructor. An instance therefore exists only when every one of its final fields refers
 * to a real view, and it stays tied to that one inflated tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.chatroom.R;

public final class ChatRoomScreenShareBigFloatingBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVideoLive;

  @NonNull
  public final ImageView ivExtendLeft;

  @NonNull
  public final ImageView ivExtendRight;

  @NonNull
  public final ImageView ivShowFullScreen;

  @NonNull
  public final ImageView ivShowSmall;

  @NonNull
  public final ImageView ivVideoVolumn;

  @NonNull
  public final TextView tvScreenShareName;

  /**
   * Private, so bind is the only place that creates instances, and bind calls it only after all
   * seven lookups returned a view.
   */
  private ChatRoomScreenShareBigFloatingBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout flVideoLive, @NonNull ImageView ivExtendLeft,
      @NonNull ImageView ivExtendRight, @NonNull ImageView ivShowFullScreen,
      @NonNull ImageView ivShowSmall, @NonNull ImageView ivVideoVolumn,
      @NonNull TextView tvScreenShareName) {
    this.rootView = rootView;
    this.flVideoLive = flVideoLive;
    this.ivExtendLeft = ivExtendLeft;
    this.ivExtendRight = ivExtendRight;
    this.ivShowFullScreen = ivShowFullScreen;
    this.ivShowSmall = ivShowSmall;
    this.ivVideoVolumn = ivVideoVolumn;
    this.tvScreenShareName = tvScreenShareName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomScreenShareBigFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so the layout attributes
    // on its root are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomScreenShareBigFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching. With false, inflate returns the layout's own root
    // instead of the parent, and the parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.chat_room_screen_share_big_floating, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent whenever attachToParent is true, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomScreenShareBigFloatingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups run in field order, so when several views are absent only the earliest one is
    // reported. If both ivShowSmall and tvScreenShareName are missing, the error names
    // ivShowSmall.
    missingId: {
      id = R.id.flVideoLive;
      FrameLayout flVideoLive = ViewBindings.findChildViewById(rootView, id);
      if (flVideoLive == null) {
        break missingId;
      }

      id = R.id.ivExtendLeft;
      ImageView ivExtendLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivExtendLeft == null) {
        break missingId;
      }

      id = R.id.ivExtendRight;
      ImageView ivExtendRight = ViewBindings.findChildViewById(rootView, id);
      if (ivExtendRight == null) {
        break missingId;
      }

      id = R.id.ivShowFullScreen;
      ImageView ivShowFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivShowFullScreen == null) {
        break missingId;
      }

      id = R.id.ivShowSmall;
      ImageView ivShowSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivShowSmall == null) {
        break missingId;
      }

      id = R.id.ivVideoVolumn;
      ImageView ivVideoVolumn = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoVolumn == null) {
        break missingId;
      }

      id = R.id.tvScreenShareName;
      TextView tvScreenShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenShareName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a
      // RoundConstraintLayout. A layout whose ids all match is still rejected when its root type
      // differs.
      return new ChatRoomScreenShareBigFloatingBinding((RoundConstraintLayout) rootView,
          flVideoLive, ivExtendLeft, ivExtendRight, ivShowFullScreen, ivShowSmall, ivVideoVolumn,
          tvScreenShareName);
    }
    // For example, if flVideoLive is found but ivExtendLeft is not, id still holds
    // R.id.ivExtendLeft. The message then ends with that id's full resource name in
    // package:id/ivExtendLeft form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
