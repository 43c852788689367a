/*
 * Binds the group_move_item_avatar_new layout, a FrameLayout root with two required children, an
 * ImageView and a RoundTextView, to typed fields. inflate creates the root, optionally adds it to
 * a parent and calls bind, which looks up both children and throws naming the first one missing.
 */
package com.brarofen.group.databinding;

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
import com.brarofen.group.R;

public final class GroupMoveItemAvatarNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RoundTextView rtvAvatarBg;

  private GroupMoveItemAvatarNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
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
  public static GroupMoveItemAvatarNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMoveItemAvatarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.group_move_item_avatar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMoveItemAvatarNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first failure: if iv_avatar is missing the error names
    // iv_avatar and rtvAvatarBg is never searched; if only rtvAvatarBg is missing, id holds
    // R.id.rtvAvatarBg when the block exits.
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
      return new GroupMoveItemAvatarNewBinding((FrameLayout) rootView, ivAvatar, rtvAvatarBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
