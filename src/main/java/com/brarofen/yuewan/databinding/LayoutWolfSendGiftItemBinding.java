/*
 * Binds layout_wolf_send_gift_item, whose FrameLayout root carries one ImageView and one TextView.
 * The inflate overloads produce the tree and defer to bind, and bind can also be called directly
 * on a tree inflated elsewhere. Unlike the other FrameLayout item bindings here, the root has no
 * separate field; callers reach it through getRoot.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class LayoutWolfSendGiftItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final TextView tvItemGiftName;

  private LayoutWolfSendGiftItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivGiftIcon, @NonNull TextView tvItemGiftName) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.tvItemGiftName = tvItemGiftName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWolfSendGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params during inflation. The tree is added to it only
   * if attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static LayoutWolfSendGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wolf_send_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWolfSendGiftItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id naming the view that was not found: iv_gift_icon if the icon is absent,
    // otherwise tv_item_gift_name.
    missingId: {
      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_name;
      TextView tvItemGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGiftName == null) {
        break missingId;
      }

      return new LayoutWolfSendGiftItemBinding((FrameLayout) rootView, ivGiftIcon, tvItemGiftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
