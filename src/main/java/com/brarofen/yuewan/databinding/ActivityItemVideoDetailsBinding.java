/*
 * Inflates the activity_item_video_details layout and keeps typed references to its RelativeLayout
 * root, a RelativeLayout, an IjkVideoView and a plain View. The inflate overloads inflate
 * detached, attach only on request and then call bind. bind checks the three IDs in order and
 * throws a NullPointerException naming the first one that is missing. Otherwise it returns a
 * binding whose fields are all non-null.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.yuewan.R;

public final class ActivityItemVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ivTitlebarBack;

  @NonNull
  public final IjkVideoView ivvVedioPlay;

  /**
   * Declared as a plain View, so the layout may use any view class under view_top without breaking
   * the typed lookup in bind.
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
    // Inflated with attach set to false so that bind receives the layout root itself rather than
    // the parent.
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
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast still requires the
      // inflated root to be a RelativeLayout.
      return new ActivityItemVideoDetailsBinding((RelativeLayout) rootView, ivTitlebarBack,
          ivvVedioPlay, viewTop);
    }
    // Converts the failed numeric id into its resource name so the exception reports which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
