/*
 * Wraps the group_layout_flow_search2 layout, whose whole content is a single TextView root.
 * inflate builds the view and bind casts it, with no child lookups, so bind can fail only on a
 * null or non-TextView root.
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
 * Exposes nothing beyond getRoot, because the layout has no child views with ids.
 */
public final class GroupLayoutFlowSearch2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private GroupLayoutFlowSearch2Binding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutFlowSearch2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutFlowSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so that bind gets the
    // TextView, not the parent.
    View root = inflater.inflate(R.layout.group_layout_flow_search2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutFlowSearch2Binding bind(@NonNull View rootView) {
    // Guards the cast below with an explicit NullPointerException whose message is just
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new GroupLayoutFlowSearch2Binding((TextView) rootView);
  }
}
