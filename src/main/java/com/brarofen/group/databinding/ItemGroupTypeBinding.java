/*
 * Binds the item_group_type layout, whose root is a RelativeLayout holding a CardView, an
 * ImageView and three TextViews. Both inflate overloads inflate the layout and delegate to bind.
 * bind looks up the children in order, with one exception: rlItemGroup is not looked up but is the
 * root itself. As a result, the rlItemGroup field and getRoot return the same object.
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

public final class ItemGroupTypeBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind; the same object is also stored in rlItemGroup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCardview;

  @NonNull
  public final ImageView ivItemPic;

  /**
   * Not a separate child: bind assigns rootView here, so changes to it affect the whole item root.
   */
  @NonNull
  public final RelativeLayout rlItemGroup;

  @NonNull
  public final TextView tvInterFollow;

  @NonNull
  public final TextView tvItemDec;

  @NonNull
  public final TextView tvItemTital;

  /**
   * Private, so only bind creates instances, and only after all four child lookups have succeeded.
   */
  private ItemGroupTypeBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvCardview,
      @NonNull ImageView ivItemPic, @NonNull RelativeLayout rlItemGroup,
      @NonNull TextView tvInterFollow, @NonNull TextView tvItemDec, @NonNull TextView tvItemTital) {
    this.rootView = rootView;
    this.cvCardview = cvCardview;
    this.ivItemPic = ivItemPic;
    this.rlItemGroup = rlItemGroup;
    this.tvInterFollow = tvInterFollow;
    this.tvItemDec = tvItemDec;
    this.tvItemTital = tvItemTital;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the item stays standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the item root; parent is only used for layout
    // params.
    View root = inflater.inflate(R.layout.item_group_type, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup sets id first, so a break reports the first missing view. For example, if
    // tv_inter_follow is absent, the message names tv_inter_follow and tv_item_dec is never
    // searched.
    missingId: {
      id = R.id.cv_cardview;
      CardView cvCardview = ViewBindings.findChildViewById(rootView, id);
      if (cvCardview == null) {
        break missingId;
      }

      id = R.id.iv_item_pic;
      ImageView ivItemPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPic == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so id is not set here, and a
      // non-RelativeLayout root fails with ClassCastException rather than the missing-view
      // exception.
      RelativeLayout rlItemGroup = (RelativeLayout) rootView;

      id = R.id.tv_inter_follow;
      TextView tvInterFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvInterFollow == null) {
        break missingId;
      }

      id = R.id.tv_item_dec;
      TextView tvItemDec = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDec == null) {
        break missingId;
      }

      id = R.id.tv_item_tital;
      TextView tvItemTital = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTital == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as rlItemGroup.
      return new ItemGroupTypeBinding((RelativeLayout) rootView, cvCardview, ivItemPic, rlItemGroup,
          tvInterFollow, tvItemDec, tvItemTital);
    }
    // Looks up the resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
