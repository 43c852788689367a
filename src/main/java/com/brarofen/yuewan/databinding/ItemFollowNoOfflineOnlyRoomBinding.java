/*
 * Binds a layout rooted in a ConstraintLayout to typed references for three child views. It has
 * the same shape as ItemFollowNoCreatedRoomBinding, but without a tvCreateRoom lookup. inflate
 * passes the layout root to bind, which checks the ids in order. bind returns an instance only
 * when all three are found and otherwise throws, naming the first missing id.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

/**
 * The private constructor leaves bind as the only way to create an instance.
 */
public final class ItemFollowNoOfflineOnlyRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCreateOfflineRoom;

  @NonNull
  public final TextView tvDesc;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemFollowNoOfflineOnlyRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCreateOfflineRoom, @NonNull TextView tvDesc, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvCreateOfflineRoom = tvCreateOfflineRoom;
    this.tvDesc = tvDesc;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowNoOfflineOnlyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes have nothing to
    // resolve against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowNoOfflineOnlyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so that bind receives the layout root; a given parent still sets the layout
    // params type.
    View root = inflater.inflate(R.layout.item_follow_no_offline_only_room, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowNoOfflineOnlyRoomBinding bind(@NonNull View rootView) {
    int id;
    // Order is tvCreateOfflineRoom, tvDesc, viewLine. With tvDesc and viewLine both absent, the
    // message names tvDesc.
    missingId: {
      id = R.id.tvCreateOfflineRoom;
      TextView tvCreateOfflineRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateOfflineRoom == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root class throws ClassCastException here.
      return new ItemFollowNoOfflineOnlyRoomBinding((ConstraintLayout) rootView, tvCreateOfflineRoom,
          tvDesc, viewLine);
    }
    // Names the failed id for the exception; no instance is returned when any view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
