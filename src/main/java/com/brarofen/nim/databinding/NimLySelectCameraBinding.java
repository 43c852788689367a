/*
 * Binds a layout rooted in a RoundLinearLayout from com.flyco.roundview and exposes three text
 * views by id: cancel, photo and video. inflate builds the tree, and bind looks each id up,
 * throwing on the first one not found.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.nim.R;

/**
 * A view binding class for the layout <code>layout/nim_ly_select_camera</code>.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class NimLySelectCameraBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView psTvCancel;

  // Declared as RoundTextView while the other two are plain TextView, so its
  // RoundTextView-specific methods are reachable without a cast.
  @NonNull
  public final RoundTextView psTvPhoto;

  @NonNull
  public final TextView psTvVideo;

  private NimLySelectCameraBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView psTvCancel, @NonNull RoundTextView psTvPhoto, @NonNull TextView psTvVideo) {
    this.rootView = rootView;
    this.psTvCancel = psTvCancel;
    this.psTvPhoto = psTvPhoto;
    this.psTvVideo = psTvVideo;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimLySelectCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimLySelectCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RoundLinearLayout root that bind
    // expects, not the parent, and it also requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.nim_ly_select_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimLySelectCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ps_tv_cancel;
      TextView psTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (psTvCancel == null) {
        break missingId;
      }

      id = R.id.ps_tv_photo;
      // The generic result is cast to RoundTextView on assignment, so a plain TextView under
      // ps_tv_photo throws ClassCastException here instead of taking the null branch.
      RoundTextView psTvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (psTvPhoto == null) {
        break missingId;
      }

      id = R.id.ps_tv_video;
      TextView psTvVideo = ViewBindings.findChildViewById(rootView, id);
      if (psTvVideo == null) {
        break missingId;
      }

      return new NimLySelectCameraBinding((RoundLinearLayout) rootView, psTvCancel, psTvPhoto,
          psTvVideo);
    }
    // For example, if ps_tv_video is missing after the other two were found, id is
    // R.id.ps_tv_video and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
