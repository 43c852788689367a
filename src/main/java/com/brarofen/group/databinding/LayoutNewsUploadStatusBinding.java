/*
 * Holds typed references to the views of the layout_news_upload_status layout: a cancel frame and
 * image, a success image, a ProgressBar and three text views. inflate builds the tree and hands it
 * to bind. bind checks that every child exists and passes them to the private constructor. All
 * fields are final.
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

public final class LayoutNewsUploadStatusBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; rlUploadStatus refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flUploadCancel;

  @NonNull
  public final ImageView ivUploadCancel;

  @NonNull
  public final ImageView ivUploadSuccess;

  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final RelativeLayout rlUploadStatus;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUploadRetry;

  @NonNull
  public final TextView tvUploadStatus;

  /**
   * Only bind calls this, and only after all lookups succeed, so no field is null.
   */
  private LayoutNewsUploadStatusBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutNewsUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw NullPointerException; otherwise
   * parent only shapes the root's layout parameters.
   */
  @NonNull
  public static LayoutNewsUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_news_upload_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing child breaks out with its id still in id, and the method throws instead of
   * returning a binding. Example: a layout without tv_upload_retry stops there, and
   * tv_upload_status is never looked up.
   */
  @NonNull
  public static LayoutNewsUploadStatusBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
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

      // The root stands in for rl_upload_status because a child search never matches the root. A
      // root of another type throws ClassCastException at this cast.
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

      return new LayoutNewsUploadStatusBinding((RelativeLayout) rootView, flUploadCancel,
          ivUploadCancel, ivUploadSuccess, progressUpload, rlUploadStatus, tvUpload, tvUploadRetry,
          tvUploadStatus);
    }
    // getResourceName turns the failing id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
