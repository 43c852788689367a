/*
 * Binds one singer item: a ShadowLayout root with an avatar image, three RelativeLayouts, a singer
 * name and a title text. inflate creates the view tree from the layout resource and delegates to
 * bind. bind resolves each child by id in a fixed order, and the first one not found ends the
 * search with an exception carrying its resource name. On success the holder exposes all six
 * children as final fields.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.commonlist.R;

public final class ClMusicItemHomeMostInSingersBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * rlAvatar, rlAvatarOut and rlSingerTag have the same type but distinct ids, so each is found
   * separately.
   */
  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlAvatarOut;

  @NonNull
  public final RelativeLayout rlSingerTag;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvTitle;

  private ClMusicItemHomeMostInSingersBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout rlAvatarOut, @NonNull RelativeLayout rlSingerTag,
      @NonNull TextView tvSingerName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rlAvatar = rlAvatar;
    this.rlAvatarOut = rlAvatarOut;
    this.rlSingerTag = rlSingerTag;
    this.tvSingerName = tvSingerName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClMusicItemHomeMostInSingersBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClMusicItemHomeMostInSingersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only lends layout params. Attaching goes through
    // addView, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cl_music_item_home_most_in_singers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClMusicItemHomeMostInSingersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so an absent ivAvatar is reported before
      // any other child is checked.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rlAvatarOut;
      RelativeLayout rlAvatarOut = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarOut == null) {
        break missingId;
      }

      id = R.id.rlSingerTag;
      RelativeLayout rlSingerTag = ViewBindings.findChildViewById(rootView, id);
      if (rlSingerTag == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a ShadowLayout or the cast
      // throws a ClassCastException.
      return new ClMusicItemHomeMostInSingersBinding((ShadowLayout) rootView, ivAvatar, rlAvatar,
          rlAvatarOut, rlSingerTag, tvSingerName, tvTitle);
    }
    // id names the child whose lookup broke out. For example, with tvTitle missing, the five
    // children before it were found, and the message names tvTitle's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
