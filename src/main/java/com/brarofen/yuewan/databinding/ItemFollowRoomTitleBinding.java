/*
 * Binds the item_follow_room_title layout, a ConstraintLayout root exposed as clContent with a
 * single required title text. inflate produces the tree and bind resolves the text by id, throwing
 * with the id's name if it is absent.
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
 *房间item标题item
 */
public final class ItemFollowRoomTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvRoomTitle;

  /**
   * clContent and rootView receive the same root object.
   */
  private ItemFollowRoomTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvRoomTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvRoomTitle = tvRoomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowRoomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no container LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowRoomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_room_title, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowRoomTitleBinding bind(@NonNull View rootView) {
    // This cast sits outside the labeled block, so a root of the wrong class fails with
    // ClassCastException before the title lookup runs.
    ConstraintLayout clContent = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvRoomTitle;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // The constructor runs only when the title was found.
      return new ItemFollowRoomTitleBinding((ConstraintLayout) rootView, clContent, tvRoomTitle);
    }
    // If the title is missing, the message names it in package:id/tvRoomTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
