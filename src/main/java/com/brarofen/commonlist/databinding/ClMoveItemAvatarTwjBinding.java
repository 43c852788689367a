/*
 * Binds the cl_move_item_avatar_twj layout, whose root is a single ImageView that also serves as
 * the avatar field. inflate inflates the layout and hands the root to bind, which casts it
 * directly and does no ID lookups.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.commonlist.R;

public final class ClMoveItemAvatarTwjBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * When built by bind, both arguments refer to the same ImageView.
   */
  private ClMoveItemAvatarTwjBinding(@NonNull ImageView rootView, @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClMoveItemAvatarTwjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClMoveItemAvatarTwjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_move_item_avatar_twj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClMoveItemAvatarTwjBinding bind(@NonNull View rootView) {
    // Rejects a null root here, since the casts below would accept null silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivAvatar is the root itself. Any root that is not an ImageView throws ClassCastException at
    // this cast.
    ImageView ivAvatar = (ImageView) rootView;

    return new ClMoveItemAvatarTwjBinding((ImageView) rootView, ivAvatar);
  }
}
