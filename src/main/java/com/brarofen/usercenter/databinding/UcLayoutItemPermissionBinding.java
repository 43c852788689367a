/*
 * Binds a permission item whose ConstraintLayout root holds two TextViews and two plain Views.
 * inflate builds the tree and hands it to bind, which looks up tvPermission, tvToPermissionSet,
 * viewItem and viewSpace in that order. It returns a binding only if all four are present. The
 * first missing id stops the lookups and is reported by name in a NullPointerException.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

/**
 * Binds the {@code uc_layout_item_permission} layout file into a {@link ConstraintLayout}
 * allowing programmatic access to the child views.
 */
public final class UcLayoutItemPermissionBinding implements ViewBinding {
  /**
   * The root view of {@code uc_layout_item_permission}.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * tvPermission Value from {@code @id/tvPermission}.
   */
  @NonNull
  public final TextView tvPermission;

  /**
   * tvToPermissionSet Value from {@code @id/tvToPermissionSet}.
   */
  @NonNull
  public final TextView tvToPermissionSet;

  /**
   * viewItem Value from {@code @id/viewItem}.
   */
  @NonNull
  public final View viewItem;

  /**
   * viewSpace Value from {@code @id/viewSpace}.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Private, so each instance is built by bind after all four views were found.
   */
  private UcLayoutItemPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPermission, @NonNull TextView tvToPermissionSet, @NonNull View viewItem,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.tvPermission = tvPermission;
    this.tvToPermissionSet = tvToPermissionSet;
    this.viewItem = viewItem;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is the ConstraintLayout itself and is reachable only through this method, not
    // through a public field.
    return rootView;
  }

  @NonNull
  public static UcLayoutItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLayoutItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The addView below does any
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.uc_layout_item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutItemPermissionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that the error path after the labeled block can name the
    // failed one.
    int id;
    missingId: {
      id = R.id.tvPermission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvToPermissionSet;
      TextView tvToPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (tvToPermissionSet == null) {
        break missingId;
      }

      id = R.id.viewItem;
      // viewItem and viewSpace are typed only as View, so any view class carrying these ids
      // satisfies the lookup, and no ClassCastException can arise for them.
      View viewItem = ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      // Example: if viewSpace is missing, the three earlier lookups succeed, id holds
      // R.id.viewSpace at the break, and the message names viewSpace.
      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed, so a root of another
      // type fails here with a ClassCastException.
      return new UcLayoutItemPermissionBinding((ConstraintLayout) rootView, tvPermission,
          tvToPermissionSet, viewItem, viewSpace);
    }
    // Converts the failed id to its resource name for the message. An id that cannot be resolved
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
