/*
 * Wraps the room_pop_ai_noise_desc layout, exposing only its RelativeLayout root and no child
 * views; both inflate overloads build the tree and bind wraps it.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.chatroom.R;

public final class RoomPopAiNoiseDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RoomPopAiNoiseDescBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPopAiNoiseDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPopAiNoiseDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_pop_ai_noise_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPopAiNoiseDescBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so the null case is rejected here with a
    // named exception; a non-null root of another type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoomPopAiNoiseDescBinding((RelativeLayout) rootView);
  }
}
