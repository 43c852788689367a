/*
 * Gives typed access to the nine child views of the item_release_news_pic layout under a
 * RelativeLayout root. Either inflate overload builds the layout and passes its root to bind,
 * which walks the nine required ids from cd_cardview to view_right and returns a holder only if
 * every lookup succeeds. The first missing id ends the walk and is reported by resource name in a
 * NullPointerException, so later ids are never checked.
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

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

public final class ItemReleaseNewsPicBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept as RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final RelativeLayout itemCenter;

  /**
   * Typed as RoundImageView, so the view at item_release_dynamic_iv must be that class; a plain
   * ImageView there fails in bind.
   */
  @NonNull
  public final RoundImageView itemReleaseDynamicIv;

  @NonNull
  public final ImageView itemType;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvItemPosition;

  /**
   * viewLeft and viewRight are plain View fields, so any view type at those ids passes bind.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  private ItemReleaseNewsPicBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdCardview, @NonNull ImageView itemBg,
      @NonNull RelativeLayout itemCenter, @NonNull RoundImageView itemReleaseDynamicIv,
      @NonNull ImageView itemType, @NonNull ImageView ivDelete, @NonNull TextView tvItemPosition,
      @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.itemBg = itemBg;
    this.itemCenter = itemCenter;
    this.itemReleaseDynamicIv = itemReleaseDynamicIv;
    this.itemType = itemType;
    this.ivDelete = ivDelete;
    this.tvItemPosition = tvItemPosition;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReleaseNewsPicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseNewsPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; attaching, if asked, follows and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_release_news_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseNewsPicBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // With nine lookups, a break at the sixth step, iv_delete, means the first five were found and
    // the last three were never tried.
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

      id = R.id.item_center;
      RelativeLayout itemCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemCenter == null) {
        break missingId;
      }

      id = R.id.item_release_dynamic_iv;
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

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // All nine views exist here; the cast to RelativeLayout fails with ClassCastException if the
      // layout root is another type.
      return new ItemReleaseNewsPicBinding((RelativeLayout) rootView, cdCardview, itemBg,
          itemCenter, itemReleaseDynamicIv, itemType, ivDelete, tvItemPosition, viewLeft,
          viewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
