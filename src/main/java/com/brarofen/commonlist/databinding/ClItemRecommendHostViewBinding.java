/*
 * Binds the cl_item_recommend_host_view layout, whose root is a FrameLayout, to typed references.
 * inflate creates the view tree and always finishes in bind. bind can also wrap a view inflated
 * elsewhere. bind resolves five required children by ID in a fixed order; the first one that
 * cannot be found aborts binding with an exception naming it. Only when all five are found does
 * the private constructor store them.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.commonlist.R;

public final class ClItemRecommendHostViewBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the view bind received, cast to FrameLayout after all five
   * lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGangUpHeaderLiving;

  @NonNull
  public final FrameLayout flGangUpLiveContainer;

  @NonNull
  public final ImageView ivRecommendHostHeader;

  /**
   * Declared with the project's ShadowLayout type, so the view under this ID must be that class or
   * a subclass for the assignment from findChildViewById to hold.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvRecommendHostName;

  private ClItemRecommendHostViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGangUpHeaderLiving, @NonNull FrameLayout flGangUpLiveContainer,
      @NonNull ImageView ivRecommendHostHeader, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvRecommendHostName) {
    this.rootView = rootView;
    this.flGangUpHeaderLiving = flGangUpHeaderLiving;
    this.flGangUpLiveContainer = flGangUpLiveContainer;
    this.ivRecommendHostHeader = ivRecommendHostHeader;
    this.shadowLayout = shadowLayout;
    this.tvRecommendHostName = tvRecommendHostName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemRecommendHostViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemRecommendHostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent contributes only layout parameters. The explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cl_item_recommend_host_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemRecommendHostViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every lookup sets id first, so a break leaves id on the failing child. For example, with
    // shadow_layout absent, the three lookups before it pass and the exception names
    // <package>:id/shadow_layout.
    missingId: {
      id = R.id.fl_gang_up_header_living;
      FrameLayout flGangUpHeaderLiving = ViewBindings.findChildViewById(rootView, id);
      if (flGangUpHeaderLiving == null) {
        break missingId;
      }

      id = R.id.fl_gang_up_live_container;
      FrameLayout flGangUpLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGangUpLiveContainer == null) {
        break missingId;
      }

      id = R.id.iv_recommend_host_header;
      ImageView ivRecommendHostHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendHostHeader == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_recommend_host_name;
      TextView tvRecommendHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendHostName == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed, so a root of another
      // ViewGroup type fails here with ClassCastException.
      return new ClItemRecommendHostViewBinding((FrameLayout) rootView, flGangUpHeaderLiving,
          flGangUpLiveContainer, ivRecommendHostHeader, shadowLayout, tvRecommendHostName);
    }
    // getResourceName converts the numeric ID into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
