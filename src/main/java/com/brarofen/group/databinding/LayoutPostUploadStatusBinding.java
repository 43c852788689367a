/*
 * Binds the layout_post_upload_status layout. inflate builds the tree and passes its root to bind,
 * which finds the required children by id and gives them, with the root, to the private
 * constructor. If a child is missing, bind instead throws, naming the first one it could not find.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class LayoutPostUploadStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHomePostUpload;

  /**
   * Same object as rootView, taken from the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlUploadStatus;

  @NonNull
  public final TextView tvUploadClose;

  @NonNull
  public final TextView tvUploadProgress;

  @NonNull
  public final TextView tvUploadStatus;

  @NonNull
  public final TextView tvUploadTryAgain;

  private LayoutPostUploadStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHomePostUpload, @NonNull RelativeLayout rlUploadStatus,
      @NonNull TextView tvUploadClose, @NonNull TextView tvUploadProgress,
      @NonNull TextView tvUploadStatus, @NonNull TextView tvUploadTryAgain) {
    this.rootView = rootView;
    this.ivHomePostUpload = ivHomePostUpload;
    this.rlUploadStatus = rlUploadStatus;
    this.tvUploadClose = tvUploadClose;
    this.tvUploadProgress = tvUploadProgress;
    this.tvUploadStatus = tvUploadStatus;
    this.tvUploadTryAgain = tvUploadTryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root, not parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_post_upload_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostUploadStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and the first null breaks out with id still holding that view's
    // id. For example, tv_upload_progress missing after iv_home_post_upload and tv_upload_close
    // were found reports tv_upload_progress.
    missingId: {
      id = R.id.iv_home_post_upload;
      ImageView ivHomePostUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePostUpload == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a RelativeLayout fails with
      // ClassCastException before the remaining lookups run.
      RelativeLayout rlUploadStatus = (RelativeLayout) rootView;

      id = R.id.tv_upload_close;
      TextView tvUploadClose = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadClose == null) {
        break missingId;
      }

      id = R.id.tv_upload_progress;
      TextView tvUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadProgress == null) {
        break missingId;
      }

      id = R.id.tv_upload_status;
      TextView tvUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      id = R.id.tv_upload_try_again;
      TextView tvUploadTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTryAgain == null) {
        break missingId;
      }

      return new LayoutPostUploadStatusBinding((RelativeLayout) rootView, ivHomePostUpload,
          rlUploadStatus, tvUploadClose, tvUploadProgress, tvUploadStatus, tvUploadTryAgain);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
