/*
 * Binds the layout_room_top_left_view_music layout, exposing its ConstraintLayout root (also
 * available as flContent) and four id-resolved children as final fields. Both inflate overloads
 * finish in bind. bind checks the children in order and either returns a complete binding or
 * throws, naming the first child it could not find.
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

public final class LayoutRoomTopLeftViewMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind sets this field to the root view, so it is identical to what
   * getRoot returns.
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
   * Private constructor; instances exist only after bind has confirmed that each child is present.
   */
  private LayoutRoomTopLeftViewMusicBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutRoomTopLeftViewMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomTopLeftViewMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root. A non-null parent still supplies
    // matching layout params.
    View root = inflater.inflate(R.layout.layout_room_top_left_view_music, parent, false);
    // Manual attach; with true, the parent must be non-null or this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomTopLeftViewMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. For example, if view_show_star_task is missing,
    // the two earlier lookups succeed and the exception names view_show_star_task.
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with a
      // ClassCastException rather than through the missing-id message.
      ConstraintLayout flContent = (ConstraintLayout) rootView;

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

      // The root is passed twice, once as rootView and once as flContent.
      return new LayoutRoomTopLeftViewMusicBinding((ConstraintLayout) rootView, flContent, tvRoomId,
          tvTitlebarTitle, viewShowStarTask, viewStar);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
