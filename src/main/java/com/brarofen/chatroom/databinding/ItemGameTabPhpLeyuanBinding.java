/*
 * Gives typed access to the item_game_tab_php_leyuan layout. Its ConstraintLayout root has four
 * bound children: a RoundImageView from the project's widget package, an ImageView, a TextView and
 * a plain View. Inflation goes through bind, which can also be called on a root inflated
 * elsewhere. bind checks the children in field order and stops at the first missing id, which it
 * reports in a NullPointerException. Otherwise it builds the binding, whose final fields never
 * change afterwards.
 */
package com.brarofen.chatroom.databinding;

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

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;

public final class ItemGameTabPhpLeyuanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivItemTabSelect;

  @NonNull
  public final ImageView ivLuxuriousImg;

  @NonNull
  public final TextView tvItemModelName;

  @NonNull
  public final View viewHold;

  /**
   * The parameters come in the same order bind finds the views. Being private, the constructor
   * only ever receives non-null views from bind.
   */
  private ItemGameTabPhpLeyuanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivItemTabSelect, @NonNull ImageView ivLuxuriousImg,
      @NonNull TextView tvItemModelName, @NonNull View viewHold) {
    this.rootView = rootView;
    this.ivItemTabSelect = ivItemTabSelect;
    this.ivLuxuriousImg = ivLuxuriousImg;
    this.tvItemModelName = tvItemModelName;
    this.viewHold = viewHold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameTabPhpLeyuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameTabPhpLeyuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Whether the root is added to it is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.item_game_tab_php_leyuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameTabPhpLeyuanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If the layout lacks both iv_item_tab_select and view_hold, the error names
      // iv_item_tab_select, since it is checked first.
      id = R.id.iv_item_tab_select;
      RoundImageView ivItemTabSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTabSelect == null) {
        break missingId;
      }

      id = R.id.iv_luxurious_img;
      ImageView ivLuxuriousImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLuxuriousImg == null) {
        break missingId;
      }

      id = R.id.tv_item_model_name;
      TextView tvItemModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemModelName == null) {
        break missingId;
      }

      id = R.id.view_hold;
      View viewHold = ViewBindings.findChildViewById(rootView, id);
      if (viewHold == null) {
        break missingId;
      }

      // Reached after all four lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemGameTabPhpLeyuanBinding((ConstraintLayout) rootView, ivItemTabSelect,
          ivLuxuriousImg, tvItemModelName, viewHold);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
