/*
 * Binds the network_status_bar layout, a LinearLayout root exposed again as statusNotifyBar, with
 * one TextView found beneath it. inflate produces the tree and delegates to bind. bind either
 * returns the holder or throws a NullPointerException naming status_desc_label if that view is
 * absent.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class NetworkStatusBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusDescLabel;

  /**
   * Points at the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout statusNotifyBar;

  private NetworkStatusBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusDescLabel, @NonNull LinearLayout statusNotifyBar) {
    this.rootView = rootView;
    this.statusDescLabel = statusDescLabel;
    this.statusNotifyBar = statusNotifyBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to addView, so the inflater only uses the parent for layout params.
   */
  @NonNull
  public static NetworkStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.network_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkStatusBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only status_desc_label is searched for. The root cast comes after that lookup, so a missing
    // label is reported before any ClassCastException from a root of the wrong type.
    missingId: {
      id = R.id.status_desc_label;
      TextView statusDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusDescLabel == null) {
        break missingId;
      }

      LinearLayout statusNotifyBar = (LinearLayout) rootView;

      return new NetworkStatusBarBinding((LinearLayout) rootView, statusDescLabel, statusNotifyBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
