/*
 * Binds the cl_layout_post_upload_status layout, a RelativeLayout root that also fills the
 * rlUploadStatus field, to an ImageView and four TextViews. inflate produces the view tree and
 * hands it to bind. bind finds each child by id in field order and aborts at the first one missing
 * with a NullPointerException naming it. A returned binding therefore holds a non-null reference
 * in each of its six fields.
 */
package com.brarofen.commonlist.databinding;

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

import com.brarofen.commonlist.R;

public final class ClLayoutPostUploadStatusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHomePostUpload;

    /**
     * The same object as getRoot's result, since bind assigns the root view to it directly.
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

    private ClLayoutPostUploadStatusBinding(@NonNull RelativeLayout rootView,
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
    public static ClLayoutPostUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent, so the inflater applies no container layout params and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutPostUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from returning parent, so bind receives the upload-status root. With
        // a parent present the root is still sized by parent's layout params.
        View root = inflater.inflate(R.layout.cl_layout_post_upload_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClLayoutPostUploadStatusBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // The first failing lookup in this sequence decides the message. If tv_upload_close
            // and tv_upload_try_again are both absent, tv_upload_close is named.
            id = R.id.iv_home_post_upload;
            ImageView ivHomePostUpload = ViewBindings.findChildViewById(rootView, id);
            if (ivHomePostUpload == null) {
                break missingId;
            }

            // This field needs no id lookup and cannot trigger the break. A root of another type
            // throws ClassCastException here instead.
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

            return new ClLayoutPostUploadStatusBinding((RelativeLayout) rootView, ivHomePostUpload,
                    rlUploadStatus, tvUploadClose, tvUploadProgress, tvUploadStatus, tvUploadTryAgain);
        }
        // Only the break path reaches this point, so id is the id of the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
