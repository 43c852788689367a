/*
 * Binds the group_layout_no_network_top_txc layout, a RelativeLayout root with a message TextView.
 * Each inflate overload builds the tree and calls bind, which finds tv_message by id. If
 * tv_message is absent, bind throws a NullPointerException naming it; the root itself is cast, not
 * searched for.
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

public final class GroupLayoutNoNetworkTopTxcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * TextView found by the tv_message id, the only child this binding exposes.
   */
  @NonNull
  public final TextView tvMessage;

  private GroupLayoutNoNetworkTopTxcBinding(@NonNull RelativeLayout rootView,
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
  public static GroupLayoutNoNetworkTopTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutNoNetworkTopTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Passing false keeps the inflated root as the view
    // bind receives.
    View root = inflater.inflate(R.layout.group_layout_no_network_top_txc, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutNoNetworkTopTxcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search, so the error path below can name it.
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new GroupLayoutNoNetworkTopTxcBinding((RelativeLayout) rootView, tvMessage);
    }
    // Only reachable when tv_message was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
