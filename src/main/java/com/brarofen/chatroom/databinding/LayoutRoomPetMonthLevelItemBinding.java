/*
 * Binds the pet month-level item layout, whose FrameLayout root holds one required ImageView,
 * ivMonthLevel. inflate builds the tree and passes it to bind. bind looks the image up by id below
 * the root and returns a binding holding both references. If the image is absent, it throws a
 * NullPointerException carrying that id's resource name.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class LayoutRoomPetMonthLevelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMonthLevel;

  private LayoutRoomPetMonthLevelItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivMonthLevel) {
    this.rootView = rootView;
    this.ivMonthLevel = ivMonthLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomPetMonthLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomPetMonthLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached afterwards when asked, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_room_pet_month_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomPetMonthLevelItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivMonthLevel;
      ImageView ivMonthLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthLevel == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new LayoutRoomPetMonthLevelItemBinding((FrameLayout) rootView, ivMonthLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
