/*
 * Binds the recommended room card, whose ScaleFrameLayout root holds a GIF view, two images and
 * two text views. inflate builds the tree from the item layout and passes it to bind, which
 * resolves the five children in field order and returns them with the root. A binding is only
 * returned with every field set; any absent child aborts with a NullPointerException naming the
 * first one missing.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.ScaleFrameLayout;

import pl.droidsonroids.gif.GifImageView;

public final class ItemNewWolfRoomViewBinding implements ViewBinding {
  @NonNull
  private final ScaleFrameLayout rootView;

  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final ImageView ivRecommendHostHeader;

  @NonNull
  public final ImageView ivRoomIconBg;

  @NonNull
  public final TextView tvRecommendGameName;

  @NonNull
  public final TextView tvRecommendHostName;

  private ItemNewWolfRoomViewBinding(@NonNull ScaleFrameLayout rootView,
      @NonNull GifImageView ivGifRoom, @NonNull ImageView ivRecommendHostHeader,
      @NonNull ImageView ivRoomIconBg, @NonNull TextView tvRecommendGameName,
      @NonNull TextView tvRecommendHostName) {
    this.rootView = rootView;
    this.ivGifRoom = ivGifRoom;
    this.ivRecommendHostHeader = ivRecommendHostHeader;
    this.ivRoomIconBg = ivRoomIconBg;
    this.tvRecommendGameName = tvRecommendGameName;
    this.tvRecommendHostName = tvRecommendHostName;
  }

  @Override
  @NonNull
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewWolfRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's XML layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewWolfRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; the manual add below runs when attachToParent is
    // true and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_new_wolf_room_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewWolfRoomViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Each id is set before its lookup, so the id that reaches the message is the one just missed.
    // If tv_recommend_game_name is absent, three views are found, the break carries that id, and
    // tv_recommend_host_name is never looked up.
    missingId: {
      id = R.id.iv_gif_room;
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
        break missingId;
      }

      id = R.id.iv_recommend_host_header;
      ImageView ivRecommendHostHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendHostHeader == null) {
        break missingId;
      }

      id = R.id.iv_room_icon_bg;
      ImageView ivRoomIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomIconBg == null) {
        break missingId;
      }

      id = R.id.tv_recommend_game_name;
      TextView tvRecommendGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGameName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_host_name;
      TextView tvRecommendHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendHostName == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another class gives ClassCastException instead
      // of the missing-view error.
      return new ItemNewWolfRoomViewBinding((ScaleFrameLayout) rootView, ivGifRoom,
          ivRecommendHostHeader, ivRoomIconBg, tvRecommendGameName, tvRecommendHostName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
