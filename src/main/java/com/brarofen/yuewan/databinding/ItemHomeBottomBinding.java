/*
 * Binds the item_home_bottom layout, whose RelativeLayout root also serves as rlBottom. bind casts
 * the root first and then looks up two children, rl_item_more and view_top, in that order. A
 * missing child ends binding with a NullPointerException naming it.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ItemHomeBottomBinding implements ViewBinding {
  /**
   * Shares its object with rlBottom and is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlItemMore;

  @NonNull
  public final View viewTop;

  private ItemHomeBottomBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlItemMore, @NonNull View viewTop) {
    this.rootView = rootView;
    this.rlBottom = rlBottom;
    this.rlItemMore = rlItemMore;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps the parent for layout params only, and attaching is done by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taking the root as rlBottom needs no lookup and cannot fail, so it runs before id is first
      // set. A root of another type throws ClassCastException here.
      RelativeLayout rlBottom = (RelativeLayout) rootView;

      id = R.id.rl_item_more;
      // Searches below the root, and returns null when the ID is absent, which sends control to
      // the error path.
      RelativeLayout rlItemMore = ViewBindings.findChildViewById(rootView, id);
      if (rlItemMore == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Passes the root twice, once as the private root and once as rlBottom.
      return new ItemHomeBottomBinding((RelativeLayout) rootView, rlBottom, rlItemMore, viewTop);
    }
    // id is always set before any break, so it holds either R.id.rl_item_more or R.id.view_top
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
