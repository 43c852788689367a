/*
 * Binds the activity_item_video_details layout, a RelativeLayout root holding a back-button
 * container, a video view and a top view, into final typed fields. inflate builds the tree and
 * bind finds each child by ID in turn. Any missing child stops bind with an exception naming that
 * ID, so a returned binding always has all three fields set.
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

public final class ActivityItemVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ivTitlebarBack;

  @NonNull
  public final IjkVideoView ivvVedioPlay;

  /**
   * Kept as a plain View because only its ID, not its type, is checked.
   */
  @NonNull
  public final View viewTop;

  private ActivityItemVideoDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ivTitlebarBack, @NonNull IjkVideoView ivvVedioPlay,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivTitlebarBack = ivTitlebarBack;
    this.ivvVedioPlay = ivvVedioPlay;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root itself. Attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_item_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemVideoDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_titlebar_back;
      RelativeLayout ivTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarBack == null) {
        break missingId;
      }

      id = R.id.ivv_vedio_play;
      IjkVideoView ivvVedioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivvVedioPlay == null) {
        break missingId;
      }

      id = R.id.view_top;
      // Checked last. If both earlier views exist but this one is missing, id equals R.id.view_top
      // when the block is left, and that ID appears in the message.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Runs only after all three null checks pass. It also requires the root to be a
      // RelativeLayout, or the cast throws.
      return new ActivityItemVideoDetailsBinding((RelativeLayout) rootView, ivTitlebarBack,
          ivvVedioPlay, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
