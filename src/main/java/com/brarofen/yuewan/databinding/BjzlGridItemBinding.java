/*
 * Binds the bjzl_grid_item layout, whose RoundLinearLayout root is also the bjzlGridLinear view,
 * and the single TextView inside it. bind casts the root for two fields, looks up bjzl_grid_text,
 * and throws with that id's name if it is absent.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.yuewan.R;

public final class BjzlGridItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * The same object as rootView, exposed under the layout's id name.
   */
  @NonNull
  public final RoundLinearLayout bjzlGridLinear;

  @NonNull
  public final TextView bjzlGridText;

  private BjzlGridItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout bjzlGridLinear, @NonNull TextView bjzlGridText) {
    this.rootView = rootView;
    this.bjzlGridLinear = bjzlGridLinear;
    this.bjzlGridText = bjzlGridText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjzlGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjzlGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjzl_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjzlGridItemBinding bind(@NonNull View rootView) {
    // findChildViewById looks only below the root, so the root is cast directly; a root of another
    // class fails here with a ClassCastException before any lookup runs.
    RoundLinearLayout bjzlGridLinear = (RoundLinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.bjzl_grid_text;
      TextView bjzlGridText = ViewBindings.findChildViewById(rootView, id);
      if (bjzlGridText == null) {
        break missingId;
      }

      return new BjzlGridItemBinding((RoundLinearLayout) rootView, bjzlGridLinear, bjzlGridText);
    }
    // Reached only when bjzl_grid_text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
