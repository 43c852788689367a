/*
 * Binds the pop_upload_progress layout to an object that holds its root RelativeLayout, a
 * ProgressBar and a TextView. Its field names and lookup ids match PopUpFilesBinding, but it
 * inflates a different layout. The inflate overloads inflate the layout and pass the root to bind,
 * which builds the instance only if both ids are found and otherwise throws naming the first
 * missing one.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class PopUploadProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbFirstReflush;

  @NonNull
  public final TextView tvDec;

  private PopUploadProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbFirstReflush, @NonNull TextView tvDec) {
    this.rootView = rootView;
    this.pbFirstReflush = pbFirstReflush;
    this.tvDec = tvDec;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUploadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root itself; the parent is used only
    // for layout params, and attaching below requires it to be non-null.
    View root = inflater.inflate(R.layout.pop_upload_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUploadProgressBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if only tv_dec is missing, the ProgressBar lookup succeeds, id then becomes
    // R.id.tv_dec, and the block exits with that value.
    missingId: {
      id = R.id.pb_first_reflush;
      ProgressBar pbFirstReflush = ViewBindings.findChildViewById(rootView, id);
      if (pbFirstReflush == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a layout whose root is a different type throws
      // ClassCastException here.
      return new PopUploadProgressBinding((RelativeLayout) rootView, pbFirstReflush, tvDec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
