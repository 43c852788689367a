/*
 * Binds a layout made of a single TextView root. bind casts that root and stores it as both
 * rootView and tvHostScore, so both fields hold the same view.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.chatroom.R;

public final class LayoutRoomSeatScoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHostScore;

  private LayoutRoomSeatScoreBinding(@NonNull TextView rootView, @NonNull TextView tvHostScore) {
    this.rootView = rootView;
    this.tvHostScore = tvHostScore;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomSeatScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomSeatScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. Attaching afterwards requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_room_seat_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomSeatScoreBinding bind(@NonNull View rootView) {
    // Explicit null check, because the cast below accepts null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    TextView tvHostScore = (TextView) rootView;

    return new LayoutRoomSeatScoreBinding((TextView) rootView, tvHostScore);
  }
}
