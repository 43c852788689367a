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

public final class IncludeGroupDetailsTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCardviewHeaderTop;

  /**
   * Plain View type, so any view class with this id satisfies bind. Its role comes from its
   * position in the layout rather than its class.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivGuanli;

  @NonNull
  public final ImageView ivHeaderTop;

  @NonNull
  public final ImageView ivIconWhite;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final RelativeLayout rlTopRight;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvTitalGroupTop;

  /**
   * Only bind calls this, and only after all nine lookups succeeded, so each field is non-null for
   * any instance.
   */
  private IncludeGroupDetailsTopBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvCardviewHeaderTop, @NonNull View fakeStatusBar,
      @NonNull ImageView ivGuanli, @NonNull ImageView ivHeaderTop, @NonNull ImageView ivIconWhite,
      @NonNull RelativeLayout rlTitlebar, @NonNull RelativeLayout rlTopRight,
      @NonNull TextView tvAttention, @NonNull TextView tvTitalGroupTop) {
    this.rootView = rootView;
    this.cvCardviewHeaderTop = cvCardviewHeaderTop;
    this.fakeStatusBar = fakeStatusBar;
    this.ivGuanli = ivGuanli;
    this.ivHeaderTop = ivHeaderTop;
    this.ivIconWhite = ivIconWhite;
    this.rlTitlebar = rlTitlebar;
    this.rlTopRight = rlTopRight;
    this.tvAttention = tvAttention;
    this.tvTitalGroupTop = tvTitalGroupTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGroupDetailsTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching. The caller decides where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGroupDetailsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added manually below, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.include_group_details_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGroupDetailsTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, then breaks here on null. The throw below thus always
    // reports the view whose lookup failed.
    missingId: {
      id = R.id.cv_cardview_header_top;
      // Returns null if no child of rootView has this id. A match that is not a CardView throws
      // ClassCastException on assignment.
      CardView cvCardviewHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (cvCardviewHeaderTop == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_guanli;
      ImageView ivGuanli = ViewBindings.findChildViewById(rootView, id);
      if (ivGuanli == null) {
        break missingId;
      }

      id = R.id.iv_header_top;
      ImageView ivHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderTop == null) {
        break missingId;
      }

      // HomeNewsToolbarBinding uses this same R.id.iv_icon_white constant. Each lookup searches
      // only below its own rootView, so the two bindings never pick up each other's views.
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

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_tital_group_top;
      TextView tvTitalGroupTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalGroupTop == null) {
        break missingId;
      }

      // Requires a RelativeLayout root. Any other root class throws ClassCastException after the
      // nine lookups succeed.
      return new IncludeGroupDetailsTopBinding((RelativeLayout) rootView, cvCardviewHeaderTop,
          fakeStatusBar, ivGuanli, ivHeaderTop, ivIconWhite, rlTitlebar, rlTopRight, tvAttention,
          tvTitalGroupTop);
    }
    // For example, if the lookups through rl_titlebar succeed but rl_top_right is missing, the
    // message ends with rl_top_right's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
