/*
 * Binds layout_wolf_icon_box_item: a FrameLayout root, exposed again as flContent, with three
 * ImageViews and two TextViews beneath it. Callers either inflate a fresh tree, optionally
 * attaching it to a parent, or bind one they already have. Both routes end in bind, which searches
 * for the five ids in a fixed order and stops at the first one that is absent. On success every
 * public field is non-null and, being final, stays fixed for the life of the holder.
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

public final class LayoutWolfIconBoxItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself, not a child, so changes made through flContent, such as visibility,
   * apply to the whole item.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivGiftNew;

  @NonNull
  public final TextView tvItemGiftName;

  @NonNull
  public final TextView tvItemGiftNum;

  private LayoutWolfIconBoxItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivCover, @NonNull ImageView ivGiftIcon,
      @NonNull ImageView ivGiftNew, @NonNull TextView tvItemGiftName,
      @NonNull TextView tvItemGiftNum) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivCover = ivCover;
    this.ivGiftIcon = ivGiftIcon;
    this.ivGiftNew = ivGiftNew;
    this.tvItemGiftName = tvItemGiftName;
    this.tvItemGiftNum = tvItemGiftNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWolfIconBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWolfIconBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wolf_icon_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWolfIconBoxItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_cover, iv_gift_icon, iv_gift_new, tv_item_gift_name,
    // tv_item_gift_num. If, say, iv_gift_new and tv_item_gift_num were both missing, id would hold
    // iv_gift_new when the block is left, and that name would appear in the exception.
    missingId: {
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_gift_new;
      ImageView ivGiftNew = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftNew == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_name;
      TextView tvItemGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGiftName == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_num;
      TextView tvItemGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGiftNum == null) {
        break missingId;
      }

      return new LayoutWolfIconBoxItemBinding((FrameLayout) rootView, flContent, ivCover,
          ivGiftIcon, ivGiftNew, tvItemGiftName, tvItemGiftNum);
    }
    // Converts the recorded id to its resource name, so the message names the view rather than
    // giving an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
