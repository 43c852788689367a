/*
 * Wraps the cl_home_item_wolf_task layout, keeping its LinearLayout root plus an image, a CardView
 * and a ShadowLayout. The inflate overloads build the tree and hand it to bind. bind resolves the
 * three children in turn and either returns a fully populated binding or throws, naming the first
 * absent view. It uses the same child ids as the home activity item binding, iv_activity_pic,
 * rl_content and shadow_layout, but it has no text views.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.commonlist.R;

/**
 * 首页的 狼人杀 布局
 */
public final class ClHomeItemWolfTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityPic;

  @NonNull
  public final CardView rlContent;

  @NonNull
  public final ShadowLayout shadowLayout;

  /**
   * Private, so instances come only from bind once all three lookups have succeeded.
   */
  private ClHomeItemWolfTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActivityPic, @NonNull CardView rlContent,
      @NonNull ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.ivActivityPic = ivActivityPic;
    this.rlContent = rlContent;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClHomeItemWolfTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClHomeItemWolfTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. The view is attached below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.cl_home_item_wolf_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClHomeItemWolfTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set to that view's id. With three lookups, a
    // missing shadow_layout means the first two succeeded, and the message names shadow_layout.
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

      // The root must be a LinearLayout, or this cast throws before any binding is returned.
      return new ClHomeItemWolfTaskBinding((LinearLayout) rootView, ivActivityPic, rlContent,
          shadowLayout);
    }
    // The resource name, rather than the integer id, goes into the message so the missing view can
    // be matched to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
