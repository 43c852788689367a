/*
 * Binds the pop_addagreement_dialog layout, whose root is an androidx ConstraintLayout, to five
 * TextView fields. The static inflate methods create the view tree and pass its root to bind. bind
 * resolves all five IDs and builds the binding, or throws with the name of the first ID that is
 * absent.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} objects.
 *
 * @module-source R.layout.pop_addagreement_dialog
 */
public final class PopAddagreementDialogBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot returns it without the caller having to cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContentBottom;

  @NonNull
  public final TextView tvContentCenter;

  @NonNull
  public final TextView tvContentTop;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTital;

  private PopAddagreementDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContentBottom, @NonNull TextView tvContentCenter,
      @NonNull TextView tvContentTop, @NonNull TextView tvSure, @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.tvContentBottom = tvContentBottom;
    this.tvContentCenter = tvContentCenter;
    this.tvContentTop = tvContentTop;
    this.tvSure = tvSure;
    this.tvTital = tvTital;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAddagreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller places getRoot() in a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAddagreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so it returns the inflated root; a non-null parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.pop_addagreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAddagreementDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of ID: bottom, center, top, sure, tital. The first null
    // breaks out with id still set to that ID.
    missingId: {
      id = R.id.tv_content_bottom;
      TextView tvContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvContentBottom == null) {
        break missingId;
      }

      id = R.id.tv_content_center;
      TextView tvContentCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCenter == null) {
        break missingId;
      }

      id = R.id.tv_content_top;
      TextView tvContentTop = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTop == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast.
      return new PopAddagreementDialogBinding((ConstraintLayout) rootView, tvContentBottom,
          tvContentCenter, tvContentTop, tvSure, tvTital);
    }
    // Only the break paths reach this line; the message appends the resource name, of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
