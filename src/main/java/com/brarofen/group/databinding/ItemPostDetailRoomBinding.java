/*
 * Binds the item_post_detail_room layout to three typed fields. Inflating goes through bind, which
 * looks up the GIF view, the info container and the name text in that order and either returns a
 * complete holder or throws naming the first id it did not find.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemPostDetailRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A GifImageView from the pl.droidsonroids.gif library, so the view at iv_gif_room must be that
   * class or a subclass.
   */
  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final LinearLayout llRoomInfo;

  @NonNull
  public final TextView tvRoomName;

  private ItemPostDetailRoomBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView ivGifRoom, @NonNull LinearLayout llRoomInfo,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.ivGifRoom = ivGifRoom;
    this.llRoomInfo = llRoomInfo;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostDetailRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostDetailRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself; when attachToParent is true it is added to parent
    // afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.item_post_detail_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostDetailRoomBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.iv_gif_room;
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
        break missingId;
      }

      id = R.id.ll_room_info;
      LinearLayout llRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRoomInfo == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout for the cast.
      return new ItemPostDetailRoomBinding((LinearLayout) rootView, ivGifRoom, llRoomInfo,
          tvRoomName);
    }
    // Example: if only tv_room_name is missing, the two earlier lookups pass, id ends as
    // R.id.tv_room_name and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
