/*
 * Binds the group_layout_no_network_top layout: a RelativeLayout root with one message TextView.
 * inflate creates the tree and passes its root to bind. bind searches for tv_message only and
 * throws, naming that id, if it is absent.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

/**
 * 通用没网络组件
 */
public final class GroupLayoutNoNetworkTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Message text view found by the tv_message id; callers can set the shown text through it.
   */
  @NonNull
  public final TextView tvMessage;

  private GroupLayoutNoNetworkTopBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutNoNetworkTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutNoNetworkTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; bind must get the inflated root, not the parent.
    View root = inflater.inflate(R.layout.group_layout_no_network_top, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutNoNetworkTopBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be R.id.tv_message when the block breaks.
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new GroupLayoutNoNetworkTopBinding((RelativeLayout) rootView, tvMessage);
    }
    // Reports the missing view by resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
