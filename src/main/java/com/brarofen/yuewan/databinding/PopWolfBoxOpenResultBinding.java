/*
 * Binds the pop_wolf_box_open_result layout, whose FrameLayout root holds two FrameLayouts and an
 * included layout. bind finds the included view by id and wraps it in its own
 * LayoutWolfBoxResultOneBinding before finding the other two. The result therefore exposes that
 * nested binding rather than a raw view.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopWolfBoxOpenResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, not a view: LayoutWolfBoxResultOneBinding.bind builds it from the child
   * found under fl_box_result_one.
   */
  @NonNull
  public final LayoutWolfBoxResultOneBinding flBoxResultOne;

  @NonNull
  public final FrameLayout flBoxResultTen;

  @NonNull
  public final FrameLayout flResultContent;

  private PopWolfBoxOpenResultBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutWolfBoxResultOneBinding flBoxResultOne,
      @NonNull FrameLayout flBoxResultTen, @NonNull FrameLayout flResultContent) {
    this.rootView = rootView;
    this.flBoxResultOne = flBoxResultOne;
    this.flBoxResultTen = flBoxResultTen;
    this.flResultContent = flResultContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWolfBoxOpenResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWolfBoxOpenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent is handled by the explicit addView below, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.pop_wolf_box_open_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWolfBoxOpenResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fl_box_result_one;
      // Fetched as a plain View because it is only passed on to the nested binding's bind.
      View flBoxResultOne = ViewBindings.findChildViewById(rootView, id);
      if (flBoxResultOne == null) {
        break missingId;
      }
      // Runs before fl_box_result_ten and fl_result_content are looked up, so it completes before
      // either of those lookups can fail.
      LayoutWolfBoxResultOneBinding binding_flBoxResultOne = LayoutWolfBoxResultOneBinding.bind(flBoxResultOne);

      id = R.id.fl_box_result_ten;
      FrameLayout flBoxResultTen = ViewBindings.findChildViewById(rootView, id);
      if (flBoxResultTen == null) {
        break missingId;
      }

      id = R.id.fl_result_content;
      FrameLayout flResultContent = ViewBindings.findChildViewById(rootView, id);
      if (flResultContent == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, and the nested binding is stored in place of the
      // fl_box_result_one view.
      return new PopWolfBoxOpenResultBinding((FrameLayout) rootView, binding_flBoxResultOne,
          flBoxResultTen, flResultContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
