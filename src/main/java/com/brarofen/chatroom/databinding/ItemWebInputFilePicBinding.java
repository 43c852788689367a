/*
 * Binds the item_web_input_file_pic layout to six typed child fields plus its ConstraintLayout
 * root. The two inflate methods create the tree and delegate to bind; bind may also be called
 * directly on a root the caller already has, such as a recycled row view. The lookups run in field
 * order, and the first one returning null ends the block and sets the id reported in the
 * exception.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;

/**
 * Holds the six required children of item_web_input_file_pic, including a CardView and a
 * RoundImageView; once an instance exists, every field is non-null.
 */
public final class ItemWebInputFilePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final RoundImageView itemReleaseDynamicIv;

  @NonNull
  public final ImageView itemType;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvItemPosition;

  private ItemWebInputFilePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdCardview, @NonNull ImageView itemBg,
      @NonNull RoundImageView itemReleaseDynamicIv, @NonNull ImageView itemType,
      @NonNull ImageView ivDelete, @NonNull TextView tvItemPosition) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.itemBg = itemBg;
    this.itemReleaseDynamicIv = itemReleaseDynamicIv;
    this.itemType = itemType;
    this.ivDelete = ivDelete;
    this.tvItemPosition = tvItemPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebInputFilePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not built against any container
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebInputFilePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params suited to it; attaching is done
    // separately below, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_web_input_file_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebInputFilePicBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // A labelled block stands in for nested ifs: each failed check jumps past the return to the
    // throw, and id keeps the last id tried.
    missingId: {
      id = R.id.cd_cardview;
      // findChildViewById searches below rootView and returns null when no view has this id; the
      // generic result is cast on assignment, so a match of the wrong class throws
      // ClassCastException instead.
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_release_dynamic_iv;
      // Only the RoundImageView class is required of this child; a plain ImageView with this id
      // fails the assignment cast.
      RoundImageView itemReleaseDynamicIv = ViewBindings.findChildViewById(rootView, id);
      if (itemReleaseDynamicIv == null) {
        break missingId;
      }

      id = R.id.item_type;
      ImageView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_item_position;
      TextView tvItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPosition == null) {
        break missingId;
      }

      // All six children exist at this point; the root cast still throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemWebInputFilePicBinding((ConstraintLayout) rootView, cdCardview, itemBg,
          itemReleaseDynamicIv, itemType, ivDelete, tvItemPosition);
    }
    // With cd_cardview present but item_bg absent, id is item_bg and the message ends in a name
    // like com.brarofen.chatroom:id/item_bg, however many later children are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
