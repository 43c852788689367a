/*
 * Gives typed access to a layout with a FrameLayout root and a single image view. inflate builds
 * it detached, attaches it on request, and passes it to bind, which finds the image view and
 * builds the holder, throwing with the id's name if it is absent.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class LayoutGroupItemHotActViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRecommendHotAct;

  private LayoutGroupItemHotActViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivRecommendHotAct) {
    this.rootView = rootView;
    this.ivRecommendHotAct = ivRecommendHotAct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupItemHotActViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupItemHotActViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned for bind; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_group_item_hot_act_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupItemHotActViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_recommend_hot_act;
      ImageView ivRecommendHotAct = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendHotAct == null) {
        break missingId;
      }

      // The root is cast only after the image view is found, so a root that is not a FrameLayout
      // throws ClassCastException here.
      return new LayoutGroupItemHotActViewBinding((FrameLayout) rootView, ivRecommendHotAct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
