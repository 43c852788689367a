/*
 * Wraps the FrameLayout inflated from R.layout.item_wolf_friend_play_title so it can be passed
 * around as a ViewBinding. Both inflate overloads lead into bind, which only casts the root and
 * stores it, because this binding exposes no child views.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.yuewan.R;

public final class ItemWolfFriendPlayTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemWolfFriendPlayTitleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWolfFriendPlayTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWolfFriendPlayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new item root instead of parent, while parent
    // still supplies the layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_wolf_friend_play_title, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWolfFriendPlayTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with a ClassCastException.
    return new ItemWolfFriendPlayTitleBinding((FrameLayout) rootView);
  }
}
