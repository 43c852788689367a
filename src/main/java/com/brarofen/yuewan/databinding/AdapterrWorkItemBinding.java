/*
 * Binds the adapterr_work_item layout, whose root LinearLayout is itself the bjzlGridLinear view,
 * together with the one TextView inside it. bind casts the root for both the rootView and
 * bjzlGridLinear fields, then looks up bjzl_grid_text and throws if it is absent.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class AdapterrWorkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout bjzlGridLinear;

  @NonNull
  public final TextView bjzlGridText;

  private AdapterrWorkItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bjzlGridLinear, @NonNull TextView bjzlGridText) {
    this.rootView = rootView;
    this.bjzlGridLinear = bjzlGridLinear;
    this.bjzlGridText = bjzlGridText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterrWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterrWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapterr_work_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterrWorkItemBinding bind(@NonNull View rootView) {
    // Taken from the root by a cast rather than looked up, since findChildViewById searches only
    // below rootView and would not return the root itself.
    LinearLayout bjzlGridLinear = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.bjzl_grid_text;
      TextView bjzlGridText = ViewBindings.findChildViewById(rootView, id);
      if (bjzlGridText == null) {
        break missingId;
      }

      return new AdapterrWorkItemBinding((LinearLayout) rootView, bjzlGridLinear, bjzlGridText);
    }
    // Only bjzl_grid_text can be reported here, as it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
