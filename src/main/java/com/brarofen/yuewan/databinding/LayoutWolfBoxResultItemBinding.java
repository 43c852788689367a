/*
 * Binds layout_wolf_box_result_item, a LinearLayout root holding a gift icon ImageView and a name
 * TextView. The one-argument inflate passes a null parent and no attach. The three-argument form
 * inflates, attaches if asked, then hands the tree to bind. bind checks the two ids in turn and
 * builds the holder only when both are present.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class LayoutWolfBoxResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGiftIconOne;

  @NonNull
  public final TextView tvItemGiftNameOne;

  private LayoutWolfBoxResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGiftIconOne, @NonNull TextView tvItemGiftNameOne) {
    this.rootView = rootView;
    this.ivGiftIconOne = ivGiftIconOne;
    this.tvItemGiftNameOne = tvItemGiftNameOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWolfBoxResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWolfBoxResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false still lets the parent supply layout params, while
    // addView does the attaching.
    View root = inflater.inflate(R.layout.layout_wolf_box_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWolfBoxResultItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search so the code after the block can report which view was
    // absent. iv_gift_icon_one is checked first, so if both views are missing the icon is the one
    // named.
    missingId: {
      id = R.id.iv_gift_icon_one;
      ImageView ivGiftIconOne = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIconOne == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_name_one;
      TextView tvItemGiftNameOne = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGiftNameOne == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new LayoutWolfBoxResultItemBinding((LinearLayout) rootView, ivGiftIconOne,
          tvItemGiftNameOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
