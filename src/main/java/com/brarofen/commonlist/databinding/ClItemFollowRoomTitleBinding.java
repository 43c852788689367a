/*
 * Wraps the followed-room title layout, cl_item_follow_room_title. Its ConstraintLayout root also
 * serves as the clContent field, and it has one title TextView. inflate builds the tree and passes
 * it to bind. bind reuses the root for clContent, looks up only tvRoomTitle, and throws with that
 * view's resource name if it is absent.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

/**
 * 关注房间列表的标题布局
 */
public final class ClItemFollowRoomTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns both fields from the one root view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvRoomTitle;

  /**
   * Private, so an instance is only made by bind once tvRoomTitle has been found.
   */
  private ClItemFollowRoomTitleBinding(@NonNull ConstraintLayout rootView,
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
  public static ClItemFollowRoomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemFollowRoomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. The addView below attaches
    // the view on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.cl_item_follow_room_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemFollowRoomTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // clContent is the root itself, so it comes from casting rootView rather than from a child
      // lookup. This cast, and the one in the return, throw ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // This is the only lookup that can fail. On a miss, id already holds R.id.tvRoomTitle, which
      // the code after the block turns into the message.
      id = R.id.tvRoomTitle;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      return new ClItemFollowRoomTitleBinding((ConstraintLayout) rootView, clContent, tvRoomTitle);
    }
    // getResourceName gives the id's package:type/entry name, so the exception message ends in
    // id/tvRoomTitle rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
