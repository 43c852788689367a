/*
 * Wraps the include_black_back_btn layout, whose root is itself the only bound view. bind does no
 * child lookup: it casts the root to RelativeLayout and stores it as both rootView and rlBack, so
 * both fields refer to the same object. Because nothing is searched by id, this bind cannot fail
 * on a missing child. It fails only on a null root or a root that is not a RelativeLayout.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.chatroom.R;

public final class IncludeBlackBackBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBack;

  private IncludeBlackBackBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBack) {
    this.rootView = rootView;
    this.rlBack = rlBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBlackBackBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBlackBackBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_black_back_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBlackBackBtnBinding bind(@NonNull View rootView) {
    // Fails at once with the parameter name, rather than letting a null pass into the cast and the
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    RelativeLayout rlBack = (RelativeLayout) rootView;

    return new IncludeBlackBackBtnBinding((RelativeLayout) rootView, rlBack);
  }
}
