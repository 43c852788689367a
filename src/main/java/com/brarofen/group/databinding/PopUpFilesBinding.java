/*
 * Binds the pop_up_files layout to an object that holds its root RelativeLayout, a ProgressBar and
 * a TextView. The inflate overloads inflate the layout, attach it only on request, and pass the
 * root to bind. bind requires both child ids to be present under the root before it calls the
 * private constructor, and it throws NullPointerException for the first one it cannot find.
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

public final class PopUpFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbFirstReflush;

  @NonNull
  public final TextView tvDec;

  private PopUpFilesBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbFirstReflush,
      @NonNull TextView tvDec) {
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
  public static PopUpFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; the optional
    // attach follows, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_up_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpFilesBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if pb_first_reflush is missing, tv_dec is never looked up, and id still holds
    // R.id.pb_first_reflush when the exception is built.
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

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new PopUpFilesBinding((RelativeLayout) rootView, pbFirstReflush, tvDec);
    }
    // getResourceName gives the package:type/name form, e.g. com.brarofen.group:id/tv_dec, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
