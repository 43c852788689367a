/*
 * Wraps a layout whose root is a ConstraintLayout holding one TextView. inflate builds the tree
 * from R.layout.item_java_post_nomore and hands its root to bind, which either returns a binding
 * or throws naming the missing id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemJavaPostNomoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvItemTital;

  /**
   * Private, so instances come only from bind, after the lookup has succeeded.
   */
  private ItemJavaPostNomoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvItemTital) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvItemTital = tvItemTital;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaPostNomoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostNomoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and false keeps
    // the returned view the layout root; attachToParent true needs a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.item_java_post_nomore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostNomoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // clContent is the root itself, cast rather than looked up, so it and rootView are the same
      // object; a root of another type fails this cast with ClassCastException.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.tvItemTital;
      TextView tvItemTital = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTital == null) {
        break missingId;
      }

      return new ItemJavaPostNomoreBinding((ConstraintLayout) rootView, clContent, tvItemTital);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
