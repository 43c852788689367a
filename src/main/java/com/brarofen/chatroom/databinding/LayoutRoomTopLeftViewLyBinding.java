/*
 * Binds the layout_room_top_left_view_ly layout: a ConstraintLayout root, which is also exposed as
 * flContent, and four children found by id. inflate produces the tree, and bind checks each child
 * in turn. bind either builds a binding with all fields non-null or throws a NullPointerException
 * carrying the first missing child's resource name.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.ratingbar.XLHRatingBar;
import com.brarofen.chatroom.R;
import com.brarofen.nim.view.MarqueeText;

public final class LayoutRoomTopLeftViewLyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself; getRoot and this field return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout flContent;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final MarqueeText tvTitlebarTitle;

  @NonNull
  public final View viewShowStarTask;

  @NonNull
  public final XLHRatingBar viewStar;

  /**
   * Only bind calls this, and it passes the root as both rootView and flContent.
   */
  private LayoutRoomTopLeftViewLyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContent, @NonNull TextView tvRoomId,
      @NonNull MarqueeText tvTitlebarTitle, @NonNull View viewShowStarTask,
      @NonNull XLHRatingBar viewStar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tvRoomId = tvRoomId;
    this.tvTitlebarTitle = tvTitlebarTitle;
    this.viewShowStarTask = viewShowStarTask;
    this.viewStar = viewStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomTopLeftViewLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomTopLeftViewLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root. The parent argument only
    // determines the type of layout params.
    View root = inflater.inflate(R.layout.layout_room_top_left_view_ly, parent, false);
    // Adding to the parent is done here; a null parent with true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomTopLeftViewLyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a non-ConstraintLayout root throws a ClassCastException
      // before any child is checked.
      ConstraintLayout flContent = (ConstraintLayout) rootView;

      id = R.id.tv_room_id;
      // A view that has this id but is not a TextView fails here with a ClassCastException instead
      // of being reported as missing.
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_title;
      MarqueeText tvTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitle == null) {
        break missingId;
      }

      id = R.id.view_show_star_task;
      View viewShowStarTask = ViewBindings.findChildViewById(rootView, id);
      if (viewShowStarTask == null) {
        break missingId;
      }

      id = R.id.view_star;
      XLHRatingBar viewStar = ViewBindings.findChildViewById(rootView, id);
      if (viewStar == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so no field of the new binding is null.
      return new LayoutRoomTopLeftViewLyBinding((ConstraintLayout) rootView, flContent, tvRoomId,
          tvTitlebarTitle, viewShowStarTask, viewStar);
    }
    // The missing-id path: the resource name of the failing lookup becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
