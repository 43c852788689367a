/*
 * Binds the pop_room_volume_setting layout, whose root is a LinearLayout, to typed fields through
 * the same inflate-then-bind path. bind needs three children by id, reports the first absent one
 * by resource name, and uses the root itself as popAll.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class PopRoomVolumeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iv;

  /**
   * Same object as the root returned by getRoot; bind never looks it up by id.
   */
  @NonNull
  public final LinearLayout popAll;

  @NonNull
  public final SeekBar sbRoomVolume;

  @NonNull
  public final TextView tvRoomVolume;

  private PopRoomVolumeSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView iv,
      @NonNull LinearLayout popAll, @NonNull SeekBar sbRoomVolume, @NonNull TextView tvRoomVolume) {
    this.rootView = rootView;
    this.iv = iv;
    this.popAll = popAll;
    this.sbRoomVolume = sbRoomVolume;
    this.tvRoomVolume = tvRoomVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRoomVolumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the attach is done here with
   * addView rather than by the inflater.
   */
  @NonNull
  public static PopRoomVolumeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_room_volume_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRoomVolumeSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv;
      TextView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout popAll = (LinearLayout) rootView;

      id = R.id.sbRoomVolume;
      SeekBar sbRoomVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbRoomVolume == null) {
        break missingId;
      }

      // Example: if sbRoomVolume and tvRoomVolume were both absent, the break above fires first
      // and only sbRoomVolume is named.
      id = R.id.tvRoomVolume;
      TextView tvRoomVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomVolume == null) {
        break missingId;
      }

      return new PopRoomVolumeSettingBinding((LinearLayout) rootView, iv, popAll, sbRoomVolume,
          tvRoomVolume);
    }
    // Reached only by a break; the numeric id becomes its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
