/*
 * Binds the layout home_item_activitys to five typed fields under a LinearLayout root: an
 * ImageView, a CardView, a ShadowLayout and two TextViews. The inflate overloads build the tree
 * and call bind. bind finds each child by id in a fixed order, stops at the first id that is not
 * found and throws with its resource name. Each binding holds references into one inflated tree
 * and never holds a null field.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.yuewan.R;

public final class HomeItemActivitysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityPic;

  /**
   * Typed CardView although its name begins with rl; bind casts whatever view carries the id
   * rl_content to CardView, so the layout element must be one.
   */
  @NonNull
  public final CardView rlContent;

  /**
   * Held with the ShadowLayout type from com.brarofen.android.uitl.shadow; a view of another class
   * under shadow_layout fails bind with ClassCastException.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvItemActivityName;

  @NonNull
  public final TextView tvItemActivityTime;

  /**
   * Private, so instances come only from bind after all five views are found.
   */
  private HomeItemActivitysBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActivityPic,
      @NonNull CardView rlContent, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvItemActivityName, @NonNull TextView tvItemActivityTime) {
    this.rootView = rootView;
    this.ivActivityPic = ivActivityPic;
    this.rlContent = rlContent;
    this.shadowLayout = shadowLayout;
    this.tvItemActivityName = tvItemActivityName;
    this.tvItemActivityTime = tvItemActivityTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemActivitysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemActivitysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind runs on a tree rooted at the item view itself.
    View root = inflater.inflate(R.layout.home_item_activitys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemActivitysBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go from iv_activity_pic to tv_item_activity_time; if several are missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.iv_activity_pic;
      ImageView ivActivityPic = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityPic == null) {
        break missingId;
      }

      id = R.id.rl_content;
      CardView rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_name;
      TextView tvItemActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityName == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_time;
      TextView tvItemActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityTime == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast requires a LinearLayout top element.
      return new HomeItemActivitysBinding((LinearLayout) rootView, ivActivityPic, rlContent,
          shadowLayout, tvItemActivityName, tvItemActivityTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name from the line above makes the message point at the missing layout element.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
