/*
 * Binds the item layout cl_item_search_info_txc, whose root is a ConstraintLayout, to nine
 * required child views: a card, three images and five text fields. inflate creates the tree and
 * passes it to bind, which finds each child by ID and either builds the binding or throws an
 * exception naming the first missing ID. The fields are final and set once, so the binding always
 * reflects the tree it was created from.
 */
package com.brarofen.commonlist.databinding;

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

import com.brarofen.commonlist.R;

public final class ClItemSearchInfoTxcBinding implements ViewBinding {
  /**
   * Returned by getRoot; none of the nine public fields is this view itself, because each is
   * searched for under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTitle;

  private ClItemSearchInfoTxcBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardview, @NonNull ImageView ivComment, @NonNull ImageView ivImage,
      @NonNull ImageView ivLike, @NonNull TextView tvAuthor, @NonNull TextView tvComment,
      @NonNull TextView tvDateTime, @NonNull TextView tvLike, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.ivComment = ivComment;
    this.ivImage = ivImage;
    this.ivLike = ivLike;
    this.tvAuthor = tvAuthor;
    this.tvComment = tvComment;
    this.tvDateTime = tvDateTime;
    this.tvLike = tvLike;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemSearchInfoTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root's layout_*
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemSearchInfoTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated layout root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.cl_item_search_info_txc, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemSearchInfoTxcBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, which is the value reported if the block is left
    // early.
    int id;
    // Leaving this labelled block by break skips the constructor call, so a partly found set of
    // views never becomes a binding.
    missingId: {
      // IDs are checked in this order; with both ivLike and tvTitle absent, for example, only
      // ivLike is reported.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; any other root type throws ClassCastException here once
      // all nine lookups have passed.
      return new ClItemSearchInfoTxcBinding((ConstraintLayout) rootView, cardview, ivComment,
          ivImage, ivLike, tvAuthor, tvComment, tvDateTime, tvLike, tvTitle);
    }
    // The readable resource name has the form package:type/entry, so a missing tvAuthor produces a
    // message ending in id/tvAuthor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
