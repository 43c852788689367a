/*
 * Holds references to a component item whose root is a CardView, plus its image and number text
 * views. inflate inflates the layout and passes the root to bind. bind treats the root itself as
 * cvComponentItem and looks up only the two children. If either child is missing, bind throws
 * naming that id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class LayoutJavaCorecomponentItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final CardView cvComponentItem;

  @NonNull
  public final ImageView ivComponentItem;

  @NonNull
  public final TextView tvComponentNum;

  private LayoutJavaCorecomponentItemBinding(@NonNull CardView rootView,
      @NonNull CardView cvComponentItem, @NonNull ImageView ivComponentItem,
      @NonNull TextView tvComponentNum) {
    this.rootView = rootView;
    this.cvComponentItem = cvComponentItem;
    this.ivComponentItem = ivComponentItem;
    this.tvComponentNum = tvComponentNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJavaCorecomponentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false for the inflater; addView attaches the view only when asked,
   * which needs a non-null parent.
   */
  @NonNull
  public static LayoutJavaCorecomponentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_java_corecomponent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaCorecomponentItemBinding bind(@NonNull View rootView) {
    // Taken from the root by a cast, not a lookup, since findChildViewById searches only below the
    // root; this field can therefore never be reported missing.
    CardView cvComponentItem = (CardView) rootView;

    int id;
    // Only the two lookups below can fail; the first null breaks out, leaving its id in id for the
    // error message.
    missingId: {
      id = R.id.ivComponentItem;
      ImageView ivComponentItem = ViewBindings.findChildViewById(rootView, id);
      if (ivComponentItem == null) {
        break missingId;
      }

      id = R.id.tvComponentNum;
      TextView tvComponentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentNum == null) {
        break missingId;
      }

      return new LayoutJavaCorecomponentItemBinding((CardView) rootView, cvComponentItem,
          ivComponentItem, tvComponentNum);
    }
    // Maps the failed id back to its resource name so the exception says which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
