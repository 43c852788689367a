/*
 * Holds typed references to the views of the layout_pop_base_post_delete_or_settop layout: two
 * frames, a linear container and three text views. inflate builds the tree and passes it to bind.
 * bind requires each child by id before constructing the binding.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class LayoutPopBasePostDeleteOrSettopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flSettop;

  /**
   * Unlike in the other bindings, ll_bottom here is found by a child search, so it is always a
   * descendant and never the root itself.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDetelte;

  @NonNull
  public final TextView tvSetTop;

  /**
   * Reached only from bind with every view found, so all fields are non-null.
   */
  private LayoutPopBasePostDeleteOrSettopBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDelete, @NonNull FrameLayout flSettop, @NonNull LinearLayout llBottom,
      @NonNull TextView tvCancel, @NonNull TextView tvDetelte, @NonNull TextView tvSetTop) {
    this.rootView = rootView;
    this.flDelete = flDelete;
    this.flSettop = flSettop;
    this.llBottom = llBottom;
    this.tvCancel = tvCancel;
    this.tvDetelte = tvDetelte;
    this.tvSetTop = tvSetTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopBasePostDeleteOrSettopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout parameters to the inflater; when attachToParent is true it must be
   * non-null for addView.
   */
  @NonNull
  public static LayoutPopBasePostDeleteOrSettopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pop_base_post_delete_or_settop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first null lookup and throws naming that id. Example: if tv_set_top is missing,
   * the five earlier views are found and then discarded.
   */
  @NonNull
  public static LayoutPopBasePostDeleteOrSettopBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_settop;
      FrameLayout flSettop = ViewBindings.findChildViewById(rootView, id);
      if (flSettop == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_detelte;
      TextView tvDetelte = ViewBindings.findChildViewById(rootView, id);
      if (tvDetelte == null) {
        break missingId;
      }

      id = R.id.tv_set_top;
      TextView tvSetTop = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTop == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // only after all six children have been found.
      return new LayoutPopBasePostDeleteOrSettopBinding((LinearLayout) rootView, flDelete, flSettop,
          llBottom, tvCancel, tvDetelte, tvSetTop);
    }
    // Only a break reaches here, so id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
