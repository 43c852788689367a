/*
 * Wraps a friend play title item whose layout is a single FrameLayout with no child fields, so
 * binding only checks the root for null and casts it.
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

public final class NimItemFriendPlayTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NimItemFriendPlayTitleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimItemFriendPlayTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimItemFriendPlayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_item_friend_play_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimItemFriendPlayTitleBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation. A null root gets a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new NimItemFriendPlayTitleBinding((FrameLayout) rootView);
  }
}
