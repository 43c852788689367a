/*
 * Binds the activity_cancel_order layout, whose root is a RelativeLayout, to 14 typed view fields.
 * Both inflate overloads inflate the layout and pass the root to bind. bind finds cancel_1 to
 * cancel_5, cancel_bt, cancel_et, cancel_img1 to cancel_img5, cancel_title and fanhui, in that
 * order. An id that is not found stops the search and is reported by name in a
 * NullPointerException; otherwise the private constructor stores all the views.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

/**
 * Each instance holds views from a single inflated hierarchy, since bind takes all of them from
 * one rootView.
 */
public final class ActivityCancelOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names drop the ids' underscores: cancel1 holds the view with id cancel_1, and cancelImg1
   * the one with id cancel_img1.
   */
  @NonNull
  public final RelativeLayout cancel1;

  @NonNull
  public final RelativeLayout cancel2;

  @NonNull
  public final RelativeLayout cancel3;

  @NonNull
  public final RelativeLayout cancel4;

  @NonNull
  public final RelativeLayout cancel5;

  /**
   * Typed as Button, so the cancel_bt view must be a Button or subclass, or bind throws
   * ClassCastException at that lookup.
   */
  @NonNull
  public final Button cancelBt;

  /**
   * The only editable field; cancel_et must be an EditText for bind to succeed.
   */
  @NonNull
  public final EditText cancelEt;

  @NonNull
  public final ImageView cancelImg1;

  @NonNull
  public final ImageView cancelImg2;

  @NonNull
  public final ImageView cancelImg3;

  @NonNull
  public final ImageView cancelImg4;

  @NonNull
  public final ImageView cancelImg5;

  @NonNull
  public final RelativeLayout cancelTitle;

  /**
   * Bound under the same name as its id, fanhui, with no conversion.
   */
  @NonNull
  public final ImageView fanhui;

  private ActivityCancelOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cancel1, @NonNull RelativeLayout cancel2,
      @NonNull RelativeLayout cancel3, @NonNull RelativeLayout cancel4,
      @NonNull RelativeLayout cancel5, @NonNull Button cancelBt, @NonNull EditText cancelEt,
      @NonNull ImageView cancelImg1, @NonNull ImageView cancelImg2, @NonNull ImageView cancelImg3,
      @NonNull ImageView cancelImg4, @NonNull ImageView cancelImg5,
      @NonNull RelativeLayout cancelTitle, @NonNull ImageView fanhui) {
    this.rootView = rootView;
    this.cancel1 = cancel1;
    this.cancel2 = cancel2;
    this.cancel3 = cancel3;
    this.cancel4 = cancel4;
    this.cancel5 = cancel5;
    this.cancelBt = cancelBt;
    this.cancelEt = cancelEt;
    this.cancelImg1 = cancelImg1;
    this.cancelImg2 = cancelImg2;
    this.cancelImg3 = cancelImg3;
    this.cancelImg4 = cancelImg4;
    this.cancelImg5 = cancelImg5;
    this.cancelTitle = cancelTitle;
    this.fanhui = fanhui;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_cancel_order, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelOrderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel_1;
      RelativeLayout cancel1 = ViewBindings.findChildViewById(rootView, id);
      if (cancel1 == null) {
        break missingId;
      }

      id = R.id.cancel_2;
      RelativeLayout cancel2 = ViewBindings.findChildViewById(rootView, id);
      if (cancel2 == null) {
        break missingId;
      }

      id = R.id.cancel_3;
      RelativeLayout cancel3 = ViewBindings.findChildViewById(rootView, id);
      if (cancel3 == null) {
        break missingId;
      }

      id = R.id.cancel_4;
      RelativeLayout cancel4 = ViewBindings.findChildViewById(rootView, id);
      if (cancel4 == null) {
        break missingId;
      }

      id = R.id.cancel_5;
      RelativeLayout cancel5 = ViewBindings.findChildViewById(rootView, id);
      if (cancel5 == null) {
        break missingId;
      }

      id = R.id.cancel_bt;
      // Example: if cancel_1 through cancel_bt are found but cancel_et is missing, those six views
      // are dropped and the error names cancel_et.
      Button cancelBt = ViewBindings.findChildViewById(rootView, id);
      if (cancelBt == null) {
        break missingId;
      }

      id = R.id.cancel_et;
      EditText cancelEt = ViewBindings.findChildViewById(rootView, id);
      if (cancelEt == null) {
        break missingId;
      }

      id = R.id.cancel_img1;
      ImageView cancelImg1 = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg1 == null) {
        break missingId;
      }

      id = R.id.cancel_img2;
      ImageView cancelImg2 = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg2 == null) {
        break missingId;
      }

      id = R.id.cancel_img3;
      ImageView cancelImg3 = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg3 == null) {
        break missingId;
      }

      id = R.id.cancel_img4;
      ImageView cancelImg4 = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg4 == null) {
        break missingId;
      }

      id = R.id.cancel_img5;
      ImageView cancelImg5 = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg5 == null) {
        break missingId;
      }

      id = R.id.cancel_title;
      RelativeLayout cancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelTitle == null) {
        break missingId;
      }

      id = R.id.fanhui;
      ImageView fanhui = ViewBindings.findChildViewById(rootView, id);
      if (fanhui == null) {
        break missingId;
      }

      // The cast requires the passed root to be a RelativeLayout, matching getRoot's return type.
      return new ActivityCancelOrderBinding((RelativeLayout) rootView, cancel1, cancel2, cancel3,
          cancel4, cancel5, cancelBt, cancelEt, cancelImg1, cancelImg2, cancelImg3, cancelImg4,
          cancelImg5, cancelTitle, fanhui);
    }
    // id holds the last id tried, which is the missing one, because every step sets id before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised for a missing layout view, before any binding field is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
