/*
 * Wraps the item_java_release_file layout in a holder with one final field per view: a
 * RelativeLayout root holding a card, three image views and a TextView. Both inflate overloads
 * build the tree and pass it to bind. bind finds each child by id in a fixed order before the
 * private constructor runs, and it can also be called on a tree inflated elsewhere.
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

public final class ItemJavaReleaseFileBinding implements ViewBinding {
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

  private ItemJavaReleaseFileBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdCardview, @NonNull ImageView ivItemCenterIcon,
      @NonNull ImageView ivItemDelete, @NonNull ImageView ivItemImage,
      @NonNull TextView tvItemAddImage) {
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
  public static ItemJavaReleaseFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied and the caller must add
    // the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaReleaseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params; passing true for
    // attachToParent needs a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.item_java_release_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaReleaseFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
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

      // The root must be a RelativeLayout; a root of another type throws ClassCastException here
      // even when every child was found.
      return new ItemJavaReleaseFileBinding((RelativeLayout) rootView, cdCardview, ivItemCenterIcon,
          ivItemDelete, ivItemImage, tvItemAddImage);
    }
    // Only a break reaches this line, so id holds the first lookup that returned null; if
    // iv_item_delete is absent, the message names it and the two later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
