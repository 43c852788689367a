/*
 * Binds the game_loading_progress_paradise_kill layout: a ConstraintLayout root with two
 * FrameLayouts, an ImageView, a ProgressBar, a RoundRelativeLayout, a TextSwitcher and four
 * TextViews, ten views in all, kept as public final fields. inflate creates the tree from that
 * layout and passes it to bind, and bind can also wrap a tree inflated elsewhere. bind searches
 * for the ten views in field order, stops at the first one missing and throws with its resource
 * name. A returned holder therefore always has every field set.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.chatroom.R;

public final class GameLoadingProgressParadiseKillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * flContent and flSpine are typed only as FrameLayout, so views placed in them at runtime are
   * not reachable through this holder.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flSpine;

  @NonNull
  public final ImageView ivBackLy;

  @NonNull
  public final ProgressBar pbGameAssetLoad;

  @NonNull
  public final RoundRelativeLayout rlOutProgress;

  /**
   * Only the switcher itself is bound; any text views inside it are not fields of this holder.
   */
  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final TextView tvClearAndRetry;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVersion;

  /**
   * Takes eleven arguments, several of the same type. Their order must match the call at the end
   * of bind, or views would land in the wrong fields without any error.
   */
  private GameLoadingProgressParadiseKillBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flSpine, @NonNull ImageView ivBackLy,
      @NonNull ProgressBar pbGameAssetLoad, @NonNull RoundRelativeLayout rlOutProgress,
      @NonNull TextSwitcher textSwitcher, @NonNull TextView tvClearAndRetry,
      @NonNull TextView tvProgress, @NonNull TextView tvStatus, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flSpine = flSpine;
    this.ivBackLy = ivBackLy;
    this.pbGameAssetLoad = pbGameAssetLoad;
    this.rlOutProgress = rlOutProgress;
    this.textSwitcher = textSwitcher;
    this.tvClearAndRetry = tvClearAndRetry;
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
  public static GameLoadingProgressParadiseKillBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLoadingProgressParadiseKillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root. The parent, when
    // given, only supplies layout params, and the add below happens only on request.
    View root = inflater.inflate(R.layout.game_loading_progress_paradise_kill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLoadingProgressParadiseKillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // In a labeled block, break jumps straight to the lines after it, so control reaches the throw
    // only when a lookup returned null.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flSpine;
      FrameLayout flSpine = ViewBindings.findChildViewById(rootView, id);
      if (flSpine == null) {
        break missingId;
      }

      id = R.id.ivBackLy;
      ImageView ivBackLy = ViewBindings.findChildViewById(rootView, id);
      if (ivBackLy == null) {
        break missingId;
      }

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

      id = R.id.textSwitcher;
      TextSwitcher textSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }

      id = R.id.tvClearAndRetry;
      TextView tvClearAndRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAndRetry == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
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

      return new GameLoadingProgressParadiseKillBinding((ConstraintLayout) rootView, flContent,
          flSpine, ivBackLy, pbGameAssetLoad, rlOutProgress, textSwitcher, tvClearAndRetry,
          tvProgress, tvStatus, tvVersion);
    }
    // Converts the failing id to its resource name for the message; the id left in the variable is
    // the one set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
