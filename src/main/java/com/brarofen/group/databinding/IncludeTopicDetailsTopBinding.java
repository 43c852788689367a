/*
 * Holds typed references to the views of the include_topic_details_top layout so callers avoid
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each of the seven required child views by id and hands them to the private constructor,
 * and it also accepts a tree inflated elsewhere. A tree lacking any of them is rejected with a
 * NullPointerException naming the first id missing in lookup order.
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

/**
 * @Description: 帖子详情顶部导航栏
 **/
public final class IncludeTopicDetailsTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCardviewHeaderTop;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivHeaderTop;

  @NonNull
  public final ImageView ivIconWhite;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final RelativeLayout rlTopRight;

  @NonNull
  public final TextView tvTitalGroupTop;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private IncludeTopicDetailsTopBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvCardviewHeaderTop, @NonNull View fakeStatusBar,
      @NonNull ImageView ivHeaderTop, @NonNull ImageView ivIconWhite,
      @NonNull RelativeLayout rlTitlebar, @NonNull RelativeLayout rlTopRight,
      @NonNull TextView tvTitalGroupTop) {
    this.rootView = rootView;
    this.cvCardviewHeaderTop = cvCardviewHeaderTop;
    this.fakeStatusBar = fakeStatusBar;
    this.ivHeaderTop = ivHeaderTop;
    this.ivIconWhite = ivIconWhite;
    this.rlTitlebar = rlTitlebar;
    this.rlTopRight = rlTopRight;
    this.tvTitalGroupTop = tvTitalGroupTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopicDetailsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTopicDetailsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, while attachment
    // is deferred. Inflating with attach set to true would return the parent instead of the layout
    // root.
    View root = inflater.inflate(R.layout.include_topic_details_top, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopicDetailsTopBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id at the one that failed. If
    // iv_header_top and rl_top_right are both absent, only iv_header_top is reported.
    missingId: {
      id = R.id.cv_cardview_header_top;
      CardView cvCardviewHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (cvCardviewHeaderTop == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_header_top;
      ImageView ivHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderTop == null) {
        break missingId;
      }

      id = R.id.iv_icon_white;
      ImageView ivIconWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWhite == null) {
        break missingId;
      }

      id = R.id.rl_titlebar;
      RelativeLayout rlTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitlebar == null) {
        break missingId;
      }

      id = R.id.rl_top_right;
      RelativeLayout rlTopRight = ViewBindings.findChildViewById(rootView, id);
      if (rlTopRight == null) {
        break missingId;
      }

      id = R.id.tv_tital_group_top;
      TextView tvTitalGroupTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalGroupTop == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new IncludeTopicDetailsTopBinding((RelativeLayout) rootView, cvCardviewHeaderTop,
          fakeStatusBar, ivHeaderTop, ivIconWhite, rlTitlebar, rlTopRight, tvTitalGroupTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
