/*
 * Binds layout_room_ktv_ready_view, a ConstraintLayout root, to eight typed children: a CardView,
 * an AvatarImageView, an ImageView, a LinearLayout, a ProgressBar and three TextViews. inflate
 * builds the tree and forwards its root to bind. bind resolves each child by id in declaration
 * order and constructs the immutable holder only after all eight are found. A missing id stops
 * bind at once with a NullPointerException naming that id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.seat.AvatarImageView;

public final class LayoutRoomKtvReadyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CardView, so the view with this id must be a CardView or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView flSongPlay;

  @NonNull
  public final AvatarImageView ivCurrSinger;

  @NonNull
  public final ImageView ivSongSwitch;

  /**
   * A child found by id, not the root; the root is exposed only through getRoot.
   */
  @NonNull
  public final LinearLayout llSinger;

  @NonNull
  public final ProgressBar pbSongLoad;

  @NonNull
  public final TextView tvCurrSinger;

  @NonNull
  public final TextView tvCurrSongName;

  @NonNull
  public final TextView tvSongPlay;

  /**
   * Three parameters share the TextView type, so bind's call must keep this order to put
   * tvCurrSinger, tvCurrSongName and tvSongPlay on the right views.
   */
  private LayoutRoomKtvReadyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView flSongPlay, @NonNull AvatarImageView ivCurrSinger,
      @NonNull ImageView ivSongSwitch, @NonNull LinearLayout llSinger,
      @NonNull ProgressBar pbSongLoad, @NonNull TextView tvCurrSinger,
      @NonNull TextView tvCurrSongName, @NonNull TextView tvSongPlay) {
    this.rootView = rootView;
    this.flSongPlay = flSongPlay;
    this.ivCurrSinger = ivCurrSinger;
    this.ivSongSwitch = ivSongSwitch;
    this.llSinger = llSinger;
    this.pbSongLoad = pbSongLoad;
    this.tvCurrSinger = tvCurrSinger;
    this.tvCurrSongName = tvCurrSongName;
    this.tvSongPlay = tvSongPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomKtvReadyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomKtvReadyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching inside inflate keeps the returned view as the layout root for bind; an
    // attachToParent of true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layout_room_ktv_ready_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomKtvReadyViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // Each step sets id before searching so the throw can name the id being looked for; the
      // first miss skips all later lookups.
      id = R.id.flSongPlay;
      CardView flSongPlay = ViewBindings.findChildViewById(rootView, id);
      if (flSongPlay == null) {
        break missingId;
      }

      id = R.id.ivCurrSinger;
      AvatarImageView ivCurrSinger = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrSinger == null) {
        break missingId;
      }

      id = R.id.ivSongSwitch;
      ImageView ivSongSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSongSwitch == null) {
        break missingId;
      }

      id = R.id.llSinger;
      LinearLayout llSinger = ViewBindings.findChildViewById(rootView, id);
      if (llSinger == null) {
        break missingId;
      }

      id = R.id.pbSongLoad;
      ProgressBar pbSongLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbSongLoad == null) {
        break missingId;
      }

      id = R.id.tvCurrSinger;
      TextView tvCurrSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrSinger == null) {
        break missingId;
      }

      id = R.id.tvCurrSongName;
      TextView tvCurrSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrSongName == null) {
        break missingId;
      }

      id = R.id.tvSongPlay;
      TextView tvSongPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvSongPlay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all eight children are found.
      return new LayoutRoomKtvReadyViewBinding((ConstraintLayout) rootView, flSongPlay,
          ivCurrSinger, ivSongSwitch, llSinger, pbSongLoad, tvCurrSinger, tvCurrSongName,
          tvSongPlay);
    }
    // Example: with pbSongLoad absent, id is R.id.pbSongLoad, the three TextViews are never looked
    // up, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
