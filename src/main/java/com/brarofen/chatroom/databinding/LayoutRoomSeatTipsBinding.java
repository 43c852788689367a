/*
 * Binds a layout whose only view is its TextView root. bind casts it and keeps it as both rootView
 * and tvHostTips, so both names point at one object.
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

public final class LayoutRoomSeatTipsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHostTips;

  private LayoutRoomSeatTipsBinding(@NonNull TextView rootView, @NonNull TextView tvHostTips) {
    this.rootView = rootView;
    this.tvHostTips = tvHostTips;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomSeatTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomSeatTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent giving layout params only. attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_room_seat_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomSeatTipsBinding bind(@NonNull View rootView) {
    // Null must be caught before the cast, which would otherwise pass it through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than TextView fails here with ClassCastException.
    TextView tvHostTips = (TextView) rootView;

    return new LayoutRoomSeatTipsBinding((TextView) rootView, tvHostTips);
  }
}
