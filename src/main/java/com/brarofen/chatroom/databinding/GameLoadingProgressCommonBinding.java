/*
 * Binds the game_loading_progress_common layout: a FrameLayout root with an ImageView, a
 * LinearProgressIndicator from the Material library and two TextViews, exposed as public final
 * fields. The inflate methods build the tree and pass it to bind. bind finds each view by id and
 * returns a holder only when all four are present; otherwise it throws, naming the first one
 * missing.
 */
package com.brarofen.chatroom.databinding;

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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.brarofen.chatroom.R;

public final class GameLoadingProgressCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGameIcon;

  /**
   * This is a Material LinearProgressIndicator, not a plain ProgressBar as in the other loading
   * layouts here, so code that sets its progress must use that type.
   */
  @NonNull
  public final LinearProgressIndicator pbGameAssetLoad;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVersion;

  private GameLoadingProgressCommonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivGameIcon, @NonNull LinearProgressIndicator pbGameAssetLoad,
      @NonNull TextView tvStatus, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.pbGameAssetLoad = pbGameAssetLoad;
    this.tvStatus = tvStatus;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLoadingProgressCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLoadingProgressCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added below only on request, so bind always gets
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.game_loading_progress_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLoadingProgressCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivGameIcon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.pbGameAssetLoad;
      LinearProgressIndicator pbGameAssetLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbGameAssetLoad == null) {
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

      // Reached only when all four lookups succeeded; the cast requires the layout root to be a
      // FrameLayout.
      return new GameLoadingProgressCommonBinding((FrameLayout) rootView, ivGameIcon,
          pbGameAssetLoad, tvStatus, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
