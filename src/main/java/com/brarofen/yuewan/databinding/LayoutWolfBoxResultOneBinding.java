/*
 * Binds layout_wolf_box_result_one, which uses the same two view ids as the result item layout but
 * under a ConstraintLayout root. inflate builds the tree, adds it to the parent if asked, and
 * calls bind. bind looks up the icon and then the name, returning a holder with both or throwing a
 * NullPointerException that names the missing id.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class LayoutWolfBoxResultOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGiftIconOne;

  @NonNull
  public final TextView tvItemGiftNameOne;

  private LayoutWolfBoxResultOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGiftIconOne, @NonNull TextView tvItemGiftNameOne) {
    this.rootView = rootView;
    this.ivGiftIconOne = ivGiftIconOne;
    this.tvItemGiftNameOne = tvItemGiftNameOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWolfBoxResultOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent is used in addView and so must be non-null. When it is
   * false, the root comes back detached and the caller places it.
   */
  @NonNull
  public static LayoutWolfBoxResultOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wolf_box_result_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWolfBoxResultOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      return new LayoutWolfBoxResultOneBinding((ConstraintLayout) rootView, ivGiftIconOne,
          tvItemGiftNameOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name from getResourceName, for example
    // package:id/iv_gift_icon_one, rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
