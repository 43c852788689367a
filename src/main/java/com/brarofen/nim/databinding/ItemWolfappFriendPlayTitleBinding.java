/*
 * Wraps a header row layout whose root is a FrameLayout and exposes no child views, so binding
 * only checks and casts the root.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.nim.R;

public final class ItemWolfappFriendPlayTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemWolfappFriendPlayTitleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWolfappFriendPlayTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWolfappFriendPlayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching follows the flag, which needs a non-null
    // parent when it is true.
    View root = inflater.inflate(R.layout.item_wolfapp_friend_play_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWolfappFriendPlayTitleBinding bind(@NonNull View rootView) {
    // With no child lookups, this check and the cast below are the only validation. A null root
    // gives NullPointerException, and a root of another type gives ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemWolfappFriendPlayTitleBinding((FrameLayout) rootView);
  }
}
