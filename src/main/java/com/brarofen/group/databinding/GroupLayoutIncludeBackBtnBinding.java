/*
 * Binds the group_layout_include_back_btn layout, whose RelativeLayout root is also exposed as
 * rlBackAll. inflate creates the view and passes it to bind. bind performs no id lookups, so it
 * has no missing-view path. It fails only on a null root or a root that is not a RelativeLayout.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.group.R;

public final class GroupLayoutIncludeBackBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root, so a click listener set here covers the whole layout.
   */
  @NonNull
  public final RelativeLayout rlBackAll;

  private GroupLayoutIncludeBackBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBackAll) {
    this.rootView = rootView;
    this.rlBackAll = rlBackAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutIncludeBackBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutIncludeBackBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; bind needs the RelativeLayout root, not the parent
    // that attach-on-inflate would return.
    View root = inflater.inflate(R.layout.group_layout_include_back_btn, parent, false);
    // Callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutIncludeBackBtnBinding bind(@NonNull View rootView) {
    // Explicit null check, whose message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast of the root, not a search: rootView and rlBackAll end up as the same view.
    RelativeLayout rlBackAll = (RelativeLayout) rootView;

    return new GroupLayoutIncludeBackBtnBinding((RelativeLayout) rootView, rlBackAll);
  }
}
