/*
 * Wraps the chat list title layout, cl_item_chatlist_tital. It exposes no child views, so the
 * binding carries only its RelativeLayout root. inflate builds the tree, and bind just checks and
 * casts the root.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.commonlist.R;

/**
 * 聊天列表的标题布局
 */
public final class ClItemChatlistTitalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ClItemChatlistTitalBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemChatlistTitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemChatlistTitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and added to the parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.cl_item_chatlist_tital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemChatlistTitalBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so the only check is that a root was given. A
    // null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new ClItemChatlistTitalBinding((RelativeLayout) rootView);
  }
}
