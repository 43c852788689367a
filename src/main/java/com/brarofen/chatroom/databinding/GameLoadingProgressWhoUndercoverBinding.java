/*
 * Gives typed access to the views of the game_loading_progress_who_undercover layout, so callers
 * need no id lookups of their own. Either inflate overload creates the layout and passes its root
 * to bind. Callers can also call bind directly on a root that was inflated elsewhere. bind finds
 * six child views by id and passes them, with the root cast to ConstraintLayout, to the private
 * constructor. The finished object holds only final view references and keeps no other state.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.StrokeTextView;

public final class GameLoadingProgressWhoUndercoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbGameAssetLoad;

  @NonNull
  public final RoundRelativeLayout rlOutProgress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final StrokeTextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup returned
   * non-null.
   */
  private GameLoadingProgressWhoUndercoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbGameAssetLoad, @NonNull RoundRelativeLayout rlOutProgress,
      @NonNull TextView tvDesc, @NonNull StrokeTextView tvProgress, @NonNull TextView tvStatus,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.pbGameAssetLoad = pbGameAssetLoad;
    this.rlOutProgress = rlOutProgress;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLoadingProgressWhoUndercoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLoadingProgressWhoUndercoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type from
    // the root's layout attributes. Attaching happens separately below, and passing true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.game_loading_progress_who_undercover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLoadingProgressWhoUndercoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pbGameAssetLoad;
      ProgressBar pbGameAssetLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbGameAssetLoad == null) {
        break missingId;
      }

      id = R.id.rlOutProgress;
      RoundRelativeLayout rlOutProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlOutProgress == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      StrokeTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new GameLoadingProgressWhoUndercoverBinding((ConstraintLayout) rootView,
          pbGameAssetLoad, rlOutProgress, tvDesc, tvProgress, tvStatus, tvVersion);
    }
    // Lookups run in field order and stop at the first null. If both tvStatus and tvVersion are
    // absent, id still holds R.id.tvStatus here, so the message names tvStatus, written in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
