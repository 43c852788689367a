/*
 * Binds a layout whose root is a DynamicStrokeTextView with no children to look up. bind casts the
 * root and stores it as both rootView and tvPkScore.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.DynamicStrokeTextView;

public final class LayoutRoomSeatPkScoreBinding implements ViewBinding {
  @NonNull
  private final DynamicStrokeTextView rootView;

  @NonNull
  public final DynamicStrokeTextView tvPkScore;

  private LayoutRoomSeatPkScoreBinding(@NonNull DynamicStrokeTextView rootView,
      @NonNull DynamicStrokeTextView tvPkScore) {
    this.rootView = rootView;
    this.tvPkScore = tvPkScore;
  }

  /**
   * Returns the concrete DynamicStrokeTextView type rather than View, so callers get the same
   * object as tvPkScore without a cast.
   */
  @Override
  @NonNull
  public DynamicStrokeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomSeatPkScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomSeatPkScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_seat_pk_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomSeatPkScoreBinding bind(@NonNull View rootView) {
    // Null is rejected here because a cast of null would succeed silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a DynamicStrokeTextView.
    DynamicStrokeTextView tvPkScore = (DynamicStrokeTextView) rootView;

    return new LayoutRoomSeatPkScoreBinding((DynamicStrokeTextView) rootView, tvPkScore);
  }
}
