/*
 * Binds the layout_music_news_upload_status tree: a RelativeLayout root with a cancel frame and
 * image, a success image, a progress bar and three text views. inflate builds the tree and passes
 * its root to bind, which can also wrap an existing tree. bind resolves each child by id once, in
 * a fixed order, and throws on the first one it cannot find, so a constructed binding has no null
 * fields. The root appears both as rootView and as rlUploadStatus.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

/**
 * View binding for {@code R.layout.layout_music_news_upload_status}.
 *
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public final class LayoutMusicNewsUploadStatusBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final FrameLayout flUploadCancel;

  @NonNull public final ImageView ivUploadCancel;

  @NonNull public final ImageView ivUploadSuccess;

  @NonNull public final ProgressBar progressUpload;

  /**
   * Refers to the root view, not a child; bind assigns it by casting the root.
   */
  @NonNull public final RelativeLayout rlUploadStatus;

  @NonNull public final TextView tvUpload;

  @NonNull public final TextView tvUploadRetry;

  @NonNull public final TextView tvUploadStatus;

  private LayoutMusicNewsUploadStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flUploadCancel, @NonNull ImageView ivUploadCancel,
      @NonNull ImageView ivUploadSuccess, @NonNull ProgressBar progressUpload,
      @NonNull RelativeLayout rlUploadStatus, @NonNull TextView tvUpload,
      @NonNull TextView tvUploadRetry, @NonNull TextView tvUploadStatus) {
    this.rootView = rootView;
    this.flUploadCancel = flUploadCancel;
    this.ivUploadCancel = ivUploadCancel;
    this.ivUploadSuccess = ivUploadSuccess;
    this.progressUpload = progressUpload;
    this.rlUploadStatus = rlUploadStatus;
    this.tvUpload = tvUpload;
    this.tvUploadRetry = tvUploadRetry;
    this.tvUploadStatus = tvUploadStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicNewsUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicNewsUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the root itself is returned; it is attached
    // afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_music_news_upload_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicNewsUploadStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before every lookup, so after a break it identifies the first missing
    // view; if only tv_upload_retry is absent, the first four lookups and tv_upload pass, and the
    // block exits with id == R.id.tv_upload_retry.
    missingId: {
      id = R.id.fl_upload_cancel;
      FrameLayout flUploadCancel = ViewBindings.findChildViewById(rootView, id);
      if (flUploadCancel == null) {
        break missingId;
      }

      id = R.id.iv_upload_cancel;
      ImageView ivUploadCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadCancel == null) {
        break missingId;
      }

      id = R.id.iv_upload_success;
      ImageView ivUploadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadSuccess == null) {
        break missingId;
      }

      id = R.id.progress_upload;
      ProgressBar progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
        break missingId;
      }

      // The root is used directly rather than looked up by id, since findChildViewById looks only
      // below the root; a root that is not a RelativeLayout fails this cast with
      // ClassCastException.
      RelativeLayout rlUploadStatus = (RelativeLayout) rootView;

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_upload_retry;
      TextView tvUploadRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadRetry == null) {
        break missingId;
      }

      id = R.id.tv_upload_status;
      TextView tvUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      return new LayoutMusicNewsUploadStatusBinding((RelativeLayout) rootView, flUploadCancel,
          ivUploadCancel, ivUploadSuccess, progressUpload, rlUploadStatus, tvUpload, tvUploadRetry,
          tvUploadStatus);
    }
    // getResourceName yields the full resource name for the id left by the break, making the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
