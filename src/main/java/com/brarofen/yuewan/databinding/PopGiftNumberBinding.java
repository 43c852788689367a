/*
 * Binds the pop_gift_number layout, whose root is a LinearLayout, to seven FrameLayout children
 * numbered 1 to 7 by field name. The two inflate overloads inflate the layout and call bind, and
 * bind can also wrap a tree that is already inflated. bind finds the seven children in numeric
 * order and builds the object only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopGiftNumberBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flGiftNumber1;

  @NonNull
  public final FrameLayout flGiftNumber2;

  @NonNull
  public final FrameLayout flGiftNumber3;

  @NonNull
  public final FrameLayout flGiftNumber4;

  @NonNull
  public final FrameLayout flGiftNumber5;

  @NonNull
  public final FrameLayout flGiftNumber6;

  @NonNull
  public final FrameLayout flGiftNumber7;

  private PopGiftNumberBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flGiftNumber1, @NonNull FrameLayout flGiftNumber2,
      @NonNull FrameLayout flGiftNumber3, @NonNull FrameLayout flGiftNumber4,
      @NonNull FrameLayout flGiftNumber5, @NonNull FrameLayout flGiftNumber6,
      @NonNull FrameLayout flGiftNumber7) {
    this.rootView = rootView;
    this.flGiftNumber1 = flGiftNumber1;
    this.flGiftNumber2 = flGiftNumber2;
    this.flGiftNumber3 = flGiftNumber3;
    this.flGiftNumber4 = flGiftNumber4;
    this.flGiftNumber5 = flGiftNumber5;
    this.flGiftNumber6 = flGiftNumber6;
    this.flGiftNumber7 = flGiftNumber7;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers get the root with its concrete type
   * and need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGiftNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGiftNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is passed. The parent only informs the root's
    // layout params, and the root is attached below if requested.
    View root = inflater.inflate(R.layout.pop_gift_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGiftNumberBinding bind(@NonNull View rootView) {
    int id;
    // Searches for fl_gift_number1 through fl_gift_number7 one at a time; the first null result
    // stops the search.
    missingId: {
      id = R.id.fl_gift_number1;
      FrameLayout flGiftNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (flGiftNumber1 == null) {
        break missingId;
      }

      id = R.id.fl_gift_number2;
      FrameLayout flGiftNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (flGiftNumber2 == null) {
        break missingId;
      }

      id = R.id.fl_gift_number3;
      FrameLayout flGiftNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (flGiftNumber3 == null) {
        break missingId;
      }

      id = R.id.fl_gift_number4;
      FrameLayout flGiftNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (flGiftNumber4 == null) {
        break missingId;
      }

      id = R.id.fl_gift_number5;
      FrameLayout flGiftNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (flGiftNumber5 == null) {
        break missingId;
      }

      id = R.id.fl_gift_number6;
      FrameLayout flGiftNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (flGiftNumber6 == null) {
        break missingId;
      }

      id = R.id.fl_gift_number7;
      FrameLayout flGiftNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (flGiftNumber7 == null) {
        break missingId;
      }

      // Reached only when all seven FrameLayouts were found; a root that is not a LinearLayout
      // fails this cast with ClassCastException.
      return new PopGiftNumberBinding((LinearLayout) rootView, flGiftNumber1, flGiftNumber2,
          flGiftNumber3, flGiftNumber4, flGiftNumber5, flGiftNumber6, flGiftNumber7);
    }
    // Example: if fl_gift_number1 to fl_gift_number3 exist but fl_gift_number4 does not, id is
    // R.id.fl_gift_number4 here, and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
