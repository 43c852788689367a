/*
 * Binds fragment_files_video to its RelativeLayout root and its single IjkVideoView child,
 * ivvVedioPlay. Either inflate overload inflates the layout and passes the root to bind. bind
 * finds ivv_vedio_play or throws NullPointerException with that id's resource name.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.mediaplayer.player.IjkVideoView;

public final class FragmentFilesVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding only holds this reference; it does not start, stop or release the player, so
   * callers handle that themselves.
   */
  @NonNull
  public final IjkVideoView ivvVedioPlay;

  private FragmentFilesVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull IjkVideoView ivvVedioPlay) {
    this.rootView = rootView;
    this.ivvVedioPlay = ivvVedioPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true the root is added afterwards,
    // so a later bind failure leaves it attached to parent.
    View root = inflater.inflate(R.layout.fragment_files_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.ivv_vedio_play;
      IjkVideoView ivvVedioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivvVedioPlay == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a RelativeLayout.
      return new FragmentFilesVideoBinding((RelativeLayout) rootView, ivvVedioPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
