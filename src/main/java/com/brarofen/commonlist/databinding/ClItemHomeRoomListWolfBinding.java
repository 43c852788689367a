/*
 * Binds the cl_item_home_room_list_wolf layout to typed references to its views. inflate loads the
 * layout and passes the root to bind. bind looks up six required children by ID and hands them to
 * the private constructor, which stores them in final fields. Callers that already hold an
 * inflated view can call bind directly. After that the binding does no further lookups, so callers
 * read the public fields directly.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

import pl.droidsonroids.gif.GifImageView;

public final class ClItemHomeRoomListWolfBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts the given view to RelativeLayout only after every child is
   * found, so a root of another ViewGroup type fails with ClassCastException at that point.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvRoomIcon;

  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final ImageView ivRoomIcon;

  @NonNull
  public final TextView tvPersonNum;

  @NonNull
  public final TextView tvRoomHot;

  @NonNull
  public final TextView tvRoomName;

  private ClItemHomeRoomListWolfBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvRoomIcon, @NonNull GifImageView ivGifRoom,
      @NonNull ImageView ivRoomIcon, @NonNull TextView tvPersonNum, @NonNull TextView tvRoomHot,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.cvRoomIcon = cvRoomIcon;
    this.ivGifRoom = ivGifRoom;
    this.ivRoomIcon = ivRoomIcon;
    this.tvPersonNum = tvPersonNum;
    this.tvRoomHot = tvRoomHot;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemHomeRoomListWolfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemHomeRoomListWolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and
    // attaching happens separately below. Passing attachToParent as true therefore needs a
    // non-null parent, or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.cl_item_home_room_list_wolf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemHomeRoomListWolfBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the child that was not
    // found. For example, if tv_room_hot is absent, the first four lookups succeed and the
    // exception names <package>:id/tv_room_hot.
    missingId: {
      id = R.id.cv_room_icon;
      CardView cvRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvRoomIcon == null) {
        break missingId;
      }

      id = R.id.iv_gif_room;
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
        break missingId;
      }

      id = R.id.iv_room_icon;
      ImageView ivRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomIcon == null) {
        break missingId;
      }

      id = R.id.tv_person_num;
      TextView tvPersonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonNum == null) {
        break missingId;
      }

      id = R.id.tv_room_hot;
      TextView tvRoomHot = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHot == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      return new ClItemHomeRoomListWolfBinding((RelativeLayout) rootView, cvRoomIcon, ivGifRoom,
          ivRoomIcon, tvPersonNum, tvRoomHot, tvRoomName);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
