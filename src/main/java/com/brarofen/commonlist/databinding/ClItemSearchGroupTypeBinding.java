/*
 * Binds the cl_item_search_group_type layout, whose root is a RelativeLayout, to typed references.
 * inflate leads to bind, which looks up five required children by ID and reuses the root as
 * rlItemGroup. The first child that cannot be found aborts bind with an exception naming it.
 * Otherwise the private constructor stores all six views.
 */
package com.brarofen.commonlist.databinding;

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

import com.flyco.roundview.RoundTextView;
import com.brarofen.commonlist.R;

public final class ClItemSearchGroupTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCardview;

  @NonNull
  public final ImageView ivItemPic;

  /**
   * Not looked up. bind sets it to the root view itself, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout rlItemGroup;

  /**
   * Declared as the flyco RoundTextView, so the view under this ID must be of that class for the
   * lookup result to fit.
   */
  @NonNull
  public final RoundTextView tvInterFollow;

  @NonNull
  public final TextView tvItemDec;

  @NonNull
  public final TextView tvItemTital;

  private ClItemSearchGroupTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvCardview, @NonNull ImageView ivItemPic,
      @NonNull RelativeLayout rlItemGroup, @NonNull RoundTextView tvInterFollow,
      @NonNull TextView tvItemDec, @NonNull TextView tvItemTital) {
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
  public static ClItemSearchGroupTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemSearchGroupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. The addView call below handles that, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.cl_item_search_group_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemSearchGroupTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is set before each lookup, so after a break it still names the child that was not found.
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

      // Reached only after cv_cardview and iv_item_pic are found. A root that is some other
      // ViewGroup type fails here with ClassCastException.
      RelativeLayout rlItemGroup = (RelativeLayout) rootView;

      id = R.id.tv_inter_follow;
      RoundTextView tvInterFollow = ViewBindings.findChildViewById(rootView, id);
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

      return new ClItemSearchGroupTypeBinding((RelativeLayout) rootView, cvCardview, ivItemPic,
          rlItemGroup, tvInterFollow, tvItemDec, tvItemTital);
    }
    // For example, if iv_item_pic is absent, rlItemGroup is never assigned, and the message ends
    // in <package>:id/iv_item_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
