/*
 * Wraps a small tab-title layout whose only bound child is one TextView; inflate builds the tree,
 * and bind checks that the title view exists before the binding is created.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

/**
 * A view binding class for the layout <code>layout/nim_layout_tab_hall_type</code>.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class NimLayoutTabHallTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTabTitle;

  private NimLayoutTabHallTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimLayoutTabHallTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimLayoutTabHallTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params, while bind still
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.nim_layout_tab_hall_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimLayoutTabHallTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the id tv_tab_title while the field is named tvTabTitle. If no child has
      // that id, the block is left and the exception below names it.
      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout must have a RelativeLayout as its
      // outermost view.
      return new NimLayoutTabHallTypeBinding((RelativeLayout) rootView, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
