/*
 * Binds a small layout rooted in a ConstraintLayout to typed references for its four child views.
 * inflate produces the layout root and passes it to bind. bind checks the four ids in order and
 * creates an instance only if all are present; otherwise it throws, naming the first missing id.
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
 * Instances exist only through bind, because the constructor is private.
 */
public final class ItemFollowNoCreatedRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCreateOfflineRoom;

  @NonNull
  public final TextView tvCreateRoom;

  @NonNull
  public final TextView tvDesc;

  /**
   * Plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View viewLine;

  private ItemFollowNoCreatedRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCreateOfflineRoom, @NonNull TextView tvCreateRoom,
      @NonNull TextView tvDesc, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvCreateOfflineRoom = tvCreateOfflineRoom;
    this.tvCreateRoom = tvCreateRoom;
    this.tvDesc = tvDesc;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowNoCreatedRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes cannot become layout params, so they are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowNoCreatedRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the returned view is the layout root. Attaching to parent
    // is left to the line below.
    View root = inflater.inflate(R.layout.item_follow_no_created_room, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowNoCreatedRoomBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the four checks skips the return. id then still holds the failing id,
    // which the lines below turn into a name.
    missingId: {
      id = R.id.tvCreateOfflineRoom;
      TextView tvCreateOfflineRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateOfflineRoom == null) {
        break missingId;
      }

      id = R.id.tvCreateRoom;
      TextView tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRoom == null) {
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

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemFollowNoCreatedRoomBinding((ConstraintLayout) rootView, tvCreateOfflineRoom,
          tvCreateRoom, tvDesc, viewLine);
    }
    // getResourceName maps the saved id to its name for the message; an unnamed id makes it throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
