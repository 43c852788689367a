/*
 * Binds the uc_activity_custom_capture layout, exposing a spacer view, a back FrameLayout and a
 * title text view under a ConstraintLayout root. inflate builds the view tree and passes its root
 * to bind. bind resolves the three ids in turn and constructs the binding only after all are
 * found; otherwise it throws a NullPointerException that names the first missing id.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcActivityCustomCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final TextView tvTital;

  /**
   * Private, so each binding comes from bind with three non-null views.
   */
  private UcActivityCustomCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeStatusBar, @NonNull FrameLayout flBack, @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.flBack = flBack;
    this.tvTital = tvTital;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's root and not parent,
    // which keeps bind's argument the right view.
    View root = inflater.inflate(R.layout.uc_activity_custom_capture, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityCustomCaptureBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // fake_status_bar is bound as a plain View, so its widget class is not checked.
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.flBack;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      // The resource id is tv_tital, so the field is named tvTital.
      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is any other class than ConstraintLayout.
      return new UcActivityCustomCaptureBinding((ConstraintLayout) rootView, fakeStatusBar, flBack,
          tvTital);
    }
    // Yields the id's full package:id/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
