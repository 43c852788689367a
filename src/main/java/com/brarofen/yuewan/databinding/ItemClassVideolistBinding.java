/*
 * Binds the video list item layout, whose RelativeLayout root holds an icon image and two texts, a
 * time and a title. inflate creates the root with attachToRoot false, attaches it to the parent
 * itself only when asked, and then calls bind. bind looks up the three children by id in order and
 * stops at the first one that is missing.
 */
package com.brarofen.yuewan.databinding;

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

import com.brarofen.yuewan.R;

/**
 * Use with {@link ItemClassVideolistBinding#inflate} or {@link
 * ItemClassVideolistBinding#bind(View)}.
 */
public final class ItemClassVideolistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIconVideo;

  @NonNull
  public final TextView tvItemVideoTime;

  @NonNull
  public final TextView tvItemVideoTital;

  private ItemClassVideolistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIconVideo, @NonNull TextView tvItemVideoTime,
      @NonNull TextView tvItemVideoTital) {
    this.rootView = rootView;
    this.ivIconVideo = ivIconVideo;
    this.tvItemVideoTime = tvItemVideoTime;
    this.tvItemVideoTital = tvItemVideoTital;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassVideolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassVideolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_class_videolist, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null. The one-argument inflate always
      // passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassVideolistBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction and carries the failing id down to the message.
    missingId: {
      id = R.id.iv_icon_video;
      ImageView ivIconVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVideo == null) {
        break missingId;
      }

      id = R.id.tv_item_video_time;
      TextView tvItemVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_item_video_tital;
      TextView tvItemVideoTital = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVideoTital == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded. The root itself must be a
      // RelativeLayout, or the cast throws.
      return new ItemClassVideolistBinding((RelativeLayout) rootView, ivIconVideo, tvItemVideoTime,
          tvItemVideoTital);
    }
    // Reports the id by its resource name in a NullPointerException, so a missing title is
    // reported by the name of its tv_item_video_tital id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
