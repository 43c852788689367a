/*
 * Binds the post-delete pop layout, whose root is a LinearLayout holding another LinearLayout, a
 * RelativeLayout and three TextViews. inflate builds the tree and passes its root to bind. bind
 * looks up each child by id in a fixed order and hands them to the private constructor, or it
 * throws NullPointerException naming the first absent id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class PopBasePostDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, not the root: findChildViewById searches below the root, so llBottom is a
   * different view from getRoot().
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDetelte;

  @NonNull
  public final TextView tvTitle;

  private PopBasePostDeleteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlDelete, @NonNull TextView tvCancel, @NonNull TextView tvDetelte,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rlDelete = rlDelete;
    this.tvCancel = tvCancel;
    this.tvDetelte = tvDetelte;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBasePostDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBasePostDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is attached below, and only when asked, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_base_post_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBasePostDeleteBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the one that was not found.
    int id;
    // The order is ll_bottom, rl_delete, tv_cancel, tv_detelte, tv_title. With tv_cancel and
    // tv_title both absent, the message names tv_cancel.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here at the end, so a root that is not a LinearLayout fails with
      // ClassCastException only after all five lookups succeed.
      return new PopBasePostDeleteBinding((LinearLayout) rootView, llBottom, rlDelete, tvCancel,
          tvDetelte, tvTitle);
    }
    // Reached only through a break; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
