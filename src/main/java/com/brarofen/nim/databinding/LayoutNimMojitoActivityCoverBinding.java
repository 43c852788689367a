/*
 * Binds a cover layout with a LinearLayout root to four typed child fields. An inflate overload
 * creates the layout and passes it to bind, or a caller passes an existing root to bind directly.
 * bind looks up the four children in declaration order and constructs the binding only when all
 * are found, otherwise it throws naming the first missing id.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

public final class LayoutNimMojitoActivityCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so the lookup for this id accepts any widget class.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivIconWhite;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvNumPager;

  private LayoutNimMojitoActivityCoverBinding(@NonNull LinearLayout rootView,
      @NonNull View fakeStatusBar, @NonNull ImageView ivIconWhite,
      @NonNull RelativeLayout rlBack, @NonNull TextView tvNumPager) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivIconWhite = ivIconWhite;
    this.rlBack = rlBack;
    this.tvNumPager = tvNumPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNimMojitoActivityCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNimMojitoActivityCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.layout_nim_mojito_activity_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNimMojitoActivityCoverBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can name the failing view.
    int id;
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_icon_white;
      // Assigning the generic lookup result to an ImageView throws ClassCastException if the view
      // with this id is of another class.
      ImageView ivIconWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWhite == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_num_pager;
      TextView tvNumPager = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutNimMojitoActivityCoverBinding((LinearLayout) rootView, fakeStatusBar,
          ivIconWhite, rlBack, tvNumPager);
    }
    // For example, if fake_status_bar and iv_icon_white are found but rl_back is not, id is
    // R.id.rl_back and the message ends in id/rl_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
