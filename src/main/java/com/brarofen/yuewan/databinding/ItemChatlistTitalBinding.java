/*
 * Binds the chat list title item layout, which exposes no child views, so the object carries only
 * its RelativeLayout root. inflate creates the root without attaching it, adds it to the parent
 * only when attachToParent is true, and passes it to bind.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.yuewan.R;

/**
 * Use with {@link ItemChatlistTitalBinding#inflate} or {@link
 * ItemChatlistTitalBinding#bind(View)}.
 */
public final class ItemChatlistTitalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemChatlistTitalBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatlistTitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatlistTitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chatlist_tital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatlistTitalBinding bind(@NonNull View rootView) {
    // With no child lookups that can fail, a null root is the only case reported with a message. A
    // root that is not a RelativeLayout fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemChatlistTitalBinding((RelativeLayout) rootView);
  }
}
