/*
 * Binds the room_pop_switch_pet_level_item layout: a RelativeLayout root with two required
 * children, ivPetLevelLock and tvPetLevel. inflate inflates the layout, optionally adds it to a
 * parent and passes the root to bind. bind finds both children, throws NullPointerException naming
 * whichever is missing, and otherwise wraps them in the final fields.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomPopSwitchPetLevelItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPetLevelLock;

  @NonNull
  public final TextView tvPetLevel;

  private RoomPopSwitchPetLevelItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPetLevelLock, @NonNull TextView tvPetLevel) {
    this.rootView = rootView;
    this.ivPetLevelLock = ivPetLevelLock;
    this.tvPetLevel = tvPetLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPopSwitchPetLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPopSwitchPetLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.room_pop_switch_pet_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPopSwitchPetLevelItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If ivPetLevelLock is absent, the break fires with id still R.id.ivPetLevelLock, and
      // tvPetLevel is never looked up.
      id = R.id.ivPetLevelLock;
      ImageView ivPetLevelLock = ViewBindings.findChildViewById(rootView, id);
      if (ivPetLevelLock == null) {
        break missingId;
      }

      id = R.id.tvPetLevel;
      TextView tvPetLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPetLevel == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, after both
      // children were found.
      return new RoomPopSwitchPetLevelItemBinding((RelativeLayout) rootView, ivPetLevelLock,
          tvPetLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
