/*
 * Binds the cl_move_item_avatar_new layout, a FrameLayout root holding an avatar ImageView and a
 * RoundTextView used behind it. inflate inflates the layout and passes the root to bind, or
 * callers can bind an existing root directly. bind finds both children by ID and builds the
 * binding only if both exist; otherwise it throws, naming the first missing ID.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.commonlist.R;

public final class ClMoveItemAvatarNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RoundTextView rtvAvatarBg;

  private ClMoveItemAvatarNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull RoundTextView rtvAvatarBg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rtvAvatarBg = rtvAvatarBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClMoveItemAvatarNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; attachToRoot stays false so that addView below
   * attaches the root once. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ClMoveItemAvatarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_move_item_avatar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClMoveItemAvatarNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the child that was not found. If
    // both are absent, iv_avatar is reported because it is checked first.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rtvAvatarBg;
      RoundTextView rtvAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (rtvAvatarBg == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even when both children
      // were found.
      return new ClMoveItemAvatarNewBinding((FrameLayout) rootView, ivAvatar, rtvAvatarBg);
    }
    // Produces a name such as package:id/iv_avatar for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
