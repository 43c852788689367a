/*
 * Wraps the view tree of the dialog_pay_leave layout in a typed holder. The inflate overloads
 * build the views from the layout resource and hand the root to bind, which looks up one image
 * child and two text children by ID and stores them in final fields. Callers either inflate fresh
 * views or call bind on a root they already have. In both paths bind throws before any holder
 * exists if a child is missing, so every field of a returned instance is non-null.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class DialogPayLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogCancel;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogFinish;

  private DialogPayLeaveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDialogCancel,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogFinish) {
    this.rootView = rootView;
    this.ivDialogCancel = ivDialogCancel;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogFinish = tvDialogFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which is what bind needs.
    // Parent still supplies the layout params, and attaching is done by hand below. When
    // attachToParent is true, parent must not be null, or the addView call fails.
    View root = inflater.inflate(R.layout.dialog_pay_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayLeaveBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_dialog_cancel;
      ImageView ivDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_finish;
      TextView tvDialogFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogFinish == null) {
        break missingId;
      }

      return new DialogPayLeaveBinding((LinearLayout) rootView, ivDialogCancel, tvDialogCancel,
          tvDialogFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
