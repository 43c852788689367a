/*
 * Binds the four views of the item_square_more layout to typed final fields, with a RelativeLayout
 * root. The inflate overloads create the views and pass the root to bind. bind finds the CardView,
 * the ImageViewHeightW3 and two plain Views in that order, then constructs the binding. The first
 * view not found stops binding with a NullPointerException carrying its resource name, so a
 * returned binding always has every field set.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.ImageViewHeightW3;

public final class ItemSquareMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final ImageViewHeightW3 ivhItemPic;

  /**
   * Typed only as View, so any view class under view_left satisfies the lookup.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  private ItemSquareMoreBinding(@NonNull RelativeLayout rootView, @NonNull CardView cdCardview,
      @NonNull ImageViewHeightW3 ivhItemPic, @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ivhItemPic = ivhItemPic;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters, since attachToRoot is false. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_square_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id for the error message. With
    // cd_cardview found and ivh_item_pic missing, the message names ivh_item_pic.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.ivh_item_pic;
      // The generic lookup casts to ImageViewHeightW3. A view with this id of a different class
      // throws ClassCastException instead of breaking out.
      ImageViewHeightW3 ivhItemPic = ViewBindings.findChildViewById(rootView, id);
      if (ivhItemPic == null) {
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

      // The root is cast to RelativeLayout, so the layout's top element must be one.
      return new ItemSquareMoreBinding((RelativeLayout) rootView, cdCardview, ivhItemPic, viewLeft,
          viewRight);
    }
    // Reached only after a break. It resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
