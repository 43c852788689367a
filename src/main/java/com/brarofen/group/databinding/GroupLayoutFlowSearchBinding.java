/*
 * Wraps the group_layout_flow_search layout, a single TextView with no children. inflate creates
 * that view and bind casts it. The only failures are a null root or a root that is not a TextView.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.group.R;

/**
 * getRoot is the only access point; there are no child fields to bind.
 */
public final class GroupLayoutFlowSearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private GroupLayoutFlowSearchBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutFlowSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutFlowSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the TextView itself; the parent contributes
    // layout params only.
    View root = inflater.inflate(R.layout.group_layout_flow_search, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutFlowSearchBinding bind(@NonNull View rootView) {
    // Explicit null check; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException if the layout root is not a TextView.
    return new GroupLayoutFlowSearchBinding((TextView) rootView);
  }
}
