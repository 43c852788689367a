/*
 * Binds the pop_receiver_order_success layout. Both inflate overloads end in bind, which finds an
 * ImageView and two TextViews by ID and stores them with the RelativeLayout root. An instance
 * exists only when all three views are found; otherwise bind throws with the name of the missing
 * ID.
 */
package com.brarofen.yuewan.databinding;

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

import com.brarofen.yuewan.R;

public final class PopReceiverOrderSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popupIcons;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvToast;

  private PopReceiverOrderSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView popupIcons, @NonNull TextView tvSure, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.popupIcons = popupIcons;
    this.tvSure = tvSure;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does no attaching, so the returned root has no parent until the caller adds
   * it somewhere.
   */
  @NonNull
  public static PopReceiverOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReceiverOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_receiver_order_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReceiverOrderSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run popup_icons, tv_sure, tv_toast. id always holds the ID of the lookup in
    // progress, so after a break it names the first view not found.
    missingId: {
      id = R.id.popup_icons;
      ImageView popupIcons = ViewBindings.findChildViewById(rootView, id);
      if (popupIcons == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      return new PopReceiverOrderSuccessBinding((RelativeLayout) rootView, popupIcons, tvSure,
          tvToast);
    }
    // getResourceName turns the int ID into its full resource name, so the message names the view
    // rather than a number. For example, it ends in id/tv_toast when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
