/*
 * Binds the item_wolf_pop_avatar layout, a RelativeLayout root with one RoundImageView child found
 * by ID. The inflate overloads build the view and pass its root to bind, which returns the binding
 * or throws naming the missing ID.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class ItemWolfPopAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivChildAvatar;

  private ItemWolfPopAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivChildAvatar) {
    this.rootView = rootView;
    this.ivChildAvatar = ivChildAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWolfPopAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWolfPopAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wolf_pop_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWolfPopAvatarBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_child_avatar;
      // Only views below the root are searched, so the root itself cannot satisfy this ID.
      RoundImageView ivChildAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChildAvatar == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a wrong root class shows up as a
      // ClassCastException rather than the missing-ID message.
      return new ItemWolfPopAvatarBinding((RelativeLayout) rootView, ivChildAvatar);
    }
    // getResourceName yields a name of the form package:id/iv_child_avatar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
