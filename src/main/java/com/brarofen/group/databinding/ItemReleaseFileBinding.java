/*
 * Exposes the five child views of the item_release_file layout, whose root is a RelativeLayout, as
 * typed final fields. Both inflate overloads end in bind, which checks the card, the two icons,
 * the image and the add-image text in that order; the first absent one stops the search and is
 * named in the thrown exception.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemReleaseFileBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind; getRoot returns it with that type,
   * narrowing the View declared by ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final ImageView ivItemCenterIcon;

  @NonNull
  public final ImageView ivItemDelete;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final TextView tvItemAddImage;

  private ItemReleaseFileBinding(@NonNull RelativeLayout rootView, @NonNull CardView cdCardview,
      @NonNull ImageView ivItemCenterIcon, @NonNull ImageView ivItemDelete,
      @NonNull ImageView ivItemImage, @NonNull TextView tvItemAddImage) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ivItemCenterIcon = ivItemCenterIcon;
    this.ivItemDelete = ivItemDelete;
    this.ivItemImage = ivItemImage;
    this.tvItemAddImage = tvItemAddImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReleaseFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root rather than parent comes back for bind;
    // attachToParent true then adds it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_release_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseFileBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each step sets id before its lookup so that a break leaves the failing id in place for the
    // message.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.iv_item_center_icon;
      ImageView ivItemCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCenterIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_delete;
      ImageView ivItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDelete == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.tv_item_add_image;
      TextView tvItemAddImage = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAddImage == null) {
        break missingId;
      }

      // The only path that returns normally; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemReleaseFileBinding((RelativeLayout) rootView, cdCardview, ivItemCenterIcon,
          ivItemDelete, ivItemImage, tvItemAddImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
