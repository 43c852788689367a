/*
 * Binds one hot room card: a ShadowLayout root holding the room image, room name, a tag label, an
 * online-count row with its text, and a nested RecyclerView for avatars. inflate creates the tree
 * from the layout resource and passes the root to bind. bind looks up the six children in a fixed
 * order and either returns a holder exposing them as final fields or throws, naming the first id
 * it could not find.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.commonlist.R;

public final class ClMusicItemHomeHotRoomBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivSongRoom;

  @NonNull
  public final LinearLayout llRoomOnlineNumber;

  /**
   * A list inside the card layout. This binding only locates it and does not configure it.
   */
  @NonNull
  public final RecyclerView rvAvatars;

  @NonNull
  public final RoundTextView tvItemTagName;

  @NonNull
  public final TextView tvOnlineNumber;

  @NonNull
  public final TextView tvSongRoomName;

  private ClMusicItemHomeHotRoomBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView ivSongRoom, @NonNull LinearLayout llRoomOnlineNumber,
      @NonNull RecyclerView rvAvatars, @NonNull RoundTextView tvItemTagName,
      @NonNull TextView tvOnlineNumber, @NonNull TextView tvSongRoomName) {
    this.rootView = rootView;
    this.ivSongRoom = ivSongRoom;
    this.llRoomOnlineNumber = llRoomOnlineNumber;
    this.rvAvatars = rvAvatars;
    this.tvItemTagName = tvItemTagName;
    this.tvOnlineNumber = tvOnlineNumber;
    this.tvSongRoomName = tvSongRoomName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClMusicItemHomeHotRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClMusicItemHomeHotRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because attachToRoot is false. The parent only supplies
    // layout params, and addView below does the attaching, so parent must be present when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cl_music_item_home_hot_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClMusicItemHomeHotRoomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ivSongRoom;
      ImageView ivSongRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivSongRoom == null) {
        break missingId;
      }

      id = R.id.llRoomOnlineNumber;
      LinearLayout llRoomOnlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (llRoomOnlineNumber == null) {
        break missingId;
      }

      id = R.id.rvAvatars;
      RecyclerView rvAvatars = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatars == null) {
        break missingId;
      }

      id = R.id.tvItemTagName;
      RoundTextView tvItemTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTagName == null) {
        break missingId;
      }

      id = R.id.tvOnlineNumber;
      TextView tvOnlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNumber == null) {
        break missingId;
      }

      id = R.id.tvSongRoomName;
      TextView tvSongRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongRoomName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view. A root of another type than
      // ShadowLayout fails this cast with a ClassCastException.
      return new ClMusicItemHomeHotRoomBinding((ShadowLayout) rootView, ivSongRoom,
          llRoomOnlineNumber, rvAvatars, tvItemTagName, tvOnlineNumber, tvSongRoomName);
    }
    // id holds the last value assigned, which is the id of the lookup that broke out. For example,
    // a missing tvOnlineNumber means the first four children were found, and the message names
    // tvOnlineNumber's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
