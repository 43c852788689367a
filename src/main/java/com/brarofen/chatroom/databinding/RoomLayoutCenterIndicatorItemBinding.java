/*
 * Binds the room_layout_center_indicator_item layout, whose FrameLayout root also serves as the
 * flTitle field, alongside two required children, ivBg and tvText. inflate builds the tree and
 * passes the root to bind, which looks up the children by id and throws with the resource name of
 * the first one missing.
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

import com.brarofen.chatroom.R;

public final class RoomLayoutCenterIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvText;

  private RoomLayoutCenterIndicatorItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBg, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBg = ivBg;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutCenterIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutCenterIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_layout_center_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutCenterIndicatorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // flTitle is the root itself, not a child lookup, so it can never be missing and is the same
      // object getRoot returns. This cast runs before any lookup, so a root that is not a
      // FrameLayout fails here with a ClassCastException.
      FrameLayout flTitle = (FrameLayout) rootView;

      // Every break comes after this assignment, so id always holds a real id when the message is
      // built.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new RoomLayoutCenterIndicatorItemBinding((FrameLayout) rootView, flTitle, ivBg, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
