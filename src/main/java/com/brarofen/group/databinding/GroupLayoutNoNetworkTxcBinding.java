/*
 * Binds the group_layout_no_network_txc layout: a RelativeLayout root holding a refresh TextView
 * and an image. inflate creates the tree and passes its root to bind. bind looks up the refresh
 * view first and the image second, and stops at the first absent one. It then throws a
 * NullPointerException carrying that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class GroupLayoutNoNetworkTxcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A TextView, not a Button, found by the btn_refresh id; callers attach the click handling to
   * it.
   */
  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final ImageView ivNotNet;

  private GroupLayoutNoNetworkTxcBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnRefresh, @NonNull ImageView ivNotNet) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ivNotNet = ivNotNet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutNoNetworkTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutNoNetworkTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching separately keeps the returned view the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.group_layout_no_network_txc, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutNoNetworkTxcBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error: if both views are missing, id is still R.id.btn_refresh when
    // the block breaks, so only that one is reported.
    missingId: {
      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.iv_not_net;
      ImageView ivNotNet = ViewBindings.findChildViewById(rootView, id);
      if (ivNotNet == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; another root type throws ClassCastException.
      return new GroupLayoutNoNetworkTxcBinding((RelativeLayout) rootView, btnRefresh, ivNotNet);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
