/*
 * Holds the eight child views of the uc_activity_capture_result layout beneath its
 * ConstraintLayout root. inflate creates the layout and passes it to bind. bind looks up each id
 * in order and builds the instance only when all of them exist. If one is missing, it throws a
 * NullPointerException naming the first missing id. Callers reach the views through the final
 * fields and place the tree with getRoot.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcActivityCaptureResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.fake_status_bar; the field name is the camel-case form of that snake_case id.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout flBack;

  /**
   * Bound from R.id.fl_top, while flBack comes from the camel-case id R.id.flBack, so the ids in
   * this layout use both spellings.
   */
  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivWeb;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginCancel;

  @NonNull
  public final TextView tvLoginResultTips;

  @NonNull
  public final TextView tvLoginTips;

  /**
   * Private; only bind calls it, after confirming that each of the eight views exists.
   */
  private UcActivityCaptureResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeStatusBar, @NonNull FrameLayout flBack, @NonNull FrameLayout flTop,
      @NonNull ImageView ivWeb, @NonNull TextView tvLogin, @NonNull TextView tvLoginCancel,
      @NonNull TextView tvLoginResultTips, @NonNull TextView tvLoginTips) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.flBack = flBack;
    this.flTop = flTop;
    this.ivWeb = ivWeb;
    this.tvLogin = tvLogin;
    this.tvLoginCancel = tvLoginCancel;
    this.tvLoginResultTips = tvLoginResultTips;
    this.tvLoginTips = tvLoginTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityCaptureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the longer overload with a null parent and attachToParent false, so the result
    // is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityCaptureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; adding the view happens in the next step, and
    // passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.uc_activity_capture_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before binding, so a missing view throws after the root has already joined
    // parent.
    return bind(root);
  }

  @NonNull
  public static UcActivityCaptureResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup exits this labeled block with id set to the id that failed; for example, if
    // flBack is absent, ivWeb and the later ids are never looked up.
    missingId: {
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

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivWeb;
      ImageView ivWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivWeb == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginCancel;
      TextView tvLoginCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCancel == null) {
        break missingId;
      }

      id = R.id.tvLoginResultTips;
      TextView tvLoginResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginResultTips == null) {
        break missingId;
      }

      id = R.id.tvLoginTips;
      TextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the ConstraintLayout cast then throws
      // ClassCastException if the root is of another type.
      return new UcActivityCaptureResultBinding((ConstraintLayout) rootView, fakeStatusBar, flBack,
          flTop, ivWeb, tvLogin, tvLoginCancel, tvLoginResultTips, tvLoginTips);
    }
    // Builds the message from the full resource name of the first missing id, such as
    // "…:id/fl_top", which includes the snake_case spelling.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
