/*
 * Binds the layout_room_top_left_view layout, whose ConstraintLayout root is exposed both through
 * getRoot and as the flContent field. bind takes flContent directly from the root and looks up the
 * other four children by id. It returns a binding only if all of them are present, and otherwise
 * throws, naming the first one it could not find.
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

public final class LayoutRoomTopLeftViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; it is not looked up by id, so it can never be the view reported
   * as missing.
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
   * Private; bind supplies the root twice, once as rootView and once as flContent.
   */
  private LayoutRoomTopLeftViewBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutRoomTopLeftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomTopLeftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_room_top_left_view, parent, false);
    // Attached by hand; with true and a null parent, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomTopLeftViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a ConstraintLayout fails at once
      // with a ClassCastException, and the missing-id path is never reached.
      ConstraintLayout flContent = (ConstraintLayout) rootView;

      // id is set before each lookup so that after a break it names the child that was not found.
      id = R.id.tv_room_id;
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

      return new LayoutRoomTopLeftViewBinding((ConstraintLayout) rootView, flContent, tvRoomId,
          tvTitlebarTitle, viewShowStarTask, viewStar);
    }
    // Reached only by a break. It turns the id into its resource name, for example the entry
    // tv_room_id, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
