package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

/**
 * Binds cl_music_item_home_room, one top card of the music home (ClMusicHomeRvTopBinding includes it four
 * times; MusicHomeFragment reads ivCover, tvHotSongRoomName, tvText and flVideoContent from it).
 */
public final class ClMusicItemHomeRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVideoContent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvHotSongRoomName;

  @NonNull
  public final TextView tvText;

  private ClMusicItemHomeRoomBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flVideoContent,
      @NonNull ImageView ivCover, @NonNull TextView tvHotSongRoomName, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.flVideoContent = flVideoContent;
    this.ivCover = ivCover;
    this.tvHotSongRoomName = tvHotSongRoomName;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClMusicItemHomeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_music_item_home_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClMusicItemHomeRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flVideoContent;
      FrameLayout flVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContent == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvHotSongRoomName;
      TextView tvHotSongRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSongRoomName == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ClMusicItemHomeRoomBinding((FrameLayout) rootView, flVideoContent, ivCover,
          tvHotSongRoomName, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
