/*
 * Binds the list_right layout, which has the same shape as list_left: a ConstraintLayout root and
 * one TextView, here looked up as list_view_item_text_right. Inflation goes through the
 * three-argument inflate, which attaches the tree if asked and then calls bind to collect the view
 * references.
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

public final class ListRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView listViewItemTextRight;

  private ListRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listViewItemTextRight) {
    this.rootView = rootView;
    this.listViewItemTextRight = listViewItemTextRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent with false keeps the parent's layout params without letting the
   * inflater attach the view; addView does that instead.
   */
  @NonNull
  public static ListRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the TextView is missing, the block is left with id still set to
    // list_view_item_text_right, and its resource name ends up in the NullPointerException
    // message.
    missingId: {
      id = R.id.list_view_item_text_right;
      TextView listViewItemTextRight = ViewBindings.findChildViewById(rootView, id);
      if (listViewItemTextRight == null) {
        break missingId;
      }

      return new ListRightBinding((ConstraintLayout) rootView, listViewItemTextRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
