/*
 * Binds the layout images, whose LinearLayout root holds one required ImageView under the id
 * switch_item_icon. inflate builds the tree and calls bind. bind finds that view among the root's
 * descendants and returns the binding, or throws with the id's resource name if it is absent.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView switchItemIcon;

  private ImagesBinding(@NonNull LinearLayout rootView, @NonNull ImageView switchItemIcon) {
    this.rootView = rootView;
    this.switchItemIcon = switchItemIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies LayoutParams only; the attach is done by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagesBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks to the throw with id still set to R.id.switch_item_icon; success
    // returns inside the block.
    missingId: {
      id = R.id.switch_item_icon;
      ImageView switchItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchItemIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ImagesBinding((LinearLayout) rootView, switchItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
