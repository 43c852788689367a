/*
 * Binds a layout that is only a TextView root, exposed both through getRoot and as tvHostNum.
 * These are one object, so a change made through either affects the same view.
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

public final class LayoutRoomSeatNumBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHostNum;

  private LayoutRoomSeatNumBinding(@NonNull TextView rootView, @NonNull TextView tvHostNum) {
    this.rootView = rootView;
    this.tvHostNum = tvHostNum;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomSeatNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomSeatNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Passing true for attachToParent requires a non-null parent, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_room_seat_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomSeatNumBinding bind(@NonNull View rootView) {
    // Rejects null first, since the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvHostNum = (TextView) rootView;

    return new LayoutRoomSeatNumBinding((TextView) rootView, tvHostNum);
  }
}
