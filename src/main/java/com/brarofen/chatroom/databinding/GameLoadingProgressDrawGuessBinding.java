/*
 * Binds the game_loading_progress_draw_guess layout: a ConstraintLayout root with a ProgressBar, a
 * RoundRelativeLayout, a StrokeTextView from this app's views package and three TextViews. As in
 * the other holders, inflate creates the tree and hands it to bind. bind checks the six views in
 * order. It either returns a holder whose fields are all non-null or throws a NullPointerException
 * naming the first id it could not find.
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

public final class GameLoadingProgressDrawGuessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbGameAssetLoad;

  @NonNull
  public final RoundRelativeLayout rlOutProgress;

  @NonNull
  public final TextView tvDesc;

  /**
   * Declared as StrokeTextView, so the view with id tvProgress must be that class in the layout,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final StrokeTextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVersion;

  private GameLoadingProgressDrawGuessBinding(@NonNull ConstraintLayout rootView,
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
  public static GameLoadingProgressDrawGuessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLoadingProgressDrawGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the View returned is the layout root that bind expects;
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.game_loading_progress_draw_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLoadingProgressDrawGuessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if tvDesc is missing, pbGameAssetLoad and rlOutProgress are found first and id
    // holds R.id.tvDesc at the break. tvProgress, tvStatus and tvVersion are never searched.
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

      return new GameLoadingProgressDrawGuessBinding((ConstraintLayout) rootView, pbGameAssetLoad,
          rlOutProgress, tvDesc, tvProgress, tvStatus, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
