/*
 * Binds a layout made of one ImageView and nothing else, so bind does no child lookups: it checks
 * the root for null and casts it. The same view object is exposed both as the root and as
 * ivAvatar.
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

public final class ClMusicItemHomeHotRoomAvatarsBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Both arguments are the same object when called from bind.
   */
  private ClMusicItemHomeHotRoomAvatarsBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClMusicItemHomeHotRoomAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClMusicItemHomeHotRoomAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_music_item_home_hot_room_avatars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClMusicItemHomeHotRoomAvatarsBinding bind(@NonNull View rootView) {
    // The explicit check matters because casting null succeeds in Java. Without it, a null root
    // would be stored in both fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails this cast with a ClassCastException.
    ImageView ivAvatar = (ImageView) rootView;

    return new ClMusicItemHomeHotRoomAvatarsBinding((ImageView) rootView, ivAvatar);
  }
}
