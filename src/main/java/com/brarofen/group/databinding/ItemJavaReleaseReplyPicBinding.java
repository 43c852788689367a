/*
 * Wraps the item_java_release_reply_pic layout in a holder of final fields: a ConstraintLayout
 * root with a card, four ImageViews, a RoundImageView and a TextView. inflate builds the tree
 * without attaching and hands it to bind. bind looks up the six children by id and stops at the
 * first absent one, so only a complete set reaches the private constructor. The holder keeps
 * references only and sets no content on the views.
 */
package com.brarofen.group.databinding;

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
import com.brarofen.group.R;

public final class ItemJavaReleaseReplyPicBinding implements ViewBinding {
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

  private ItemJavaReleaseReplyPicBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemJavaReleaseReplyPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: with no parent, the root keeps no XML layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaReleaseReplyPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater never attaches; the attach just below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_java_release_reply_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaReleaseReplyPicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.cd_cardview;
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
      // The result is assigned as a RoundImageView, so a view of another type under this id throws
      // ClassCastException, not the missing-view error.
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

      return new ItemJavaReleaseReplyPicBinding((ConstraintLayout) rootView, cdCardview, itemBg,
          itemReleaseDynamicIv, itemType, ivDelete, tvItemPosition);
    }
    // id holds the lookup that failed; with the card and background present but no
    // item_release_dynamic_iv, the message names that id and the three views after it are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
