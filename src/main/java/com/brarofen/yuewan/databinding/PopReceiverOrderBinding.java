/*
 * Binds the pop_receiver_order layout. inflate builds the view tree, and bind pulls an ImageView
 * and three TextViews out of it by ID, keeping them with the RelativeLayout root in public final
 * fields. Every path to an instance runs through bind, which either finds all four views or
 * throws.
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

public final class PopReceiverOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popupIcons;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvToast;

  /**
   * Private; bind is the only caller and passes views already checked as non-null.
   */
  private PopReceiverOrderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView popupIcons,
      @NonNull TextView tvClose, @NonNull TextView tvSure, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.popupIcons = popupIcons;
    this.tvClose = tvClose;
    this.tvSure = tvSure;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReceiverOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent supplies layout parameters only, then adds
   * the root itself when asked. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static PopReceiverOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_receiver_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReceiverOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that on a break it holds the ID that failed. For example, a
    // missing tv_sure stops the block with id equal to R.id.tv_sure, and tv_toast is never
    // searched for.
    missingId: {
      id = R.id.popup_icons;
      ImageView popupIcons = ViewBindings.findChildViewById(rootView, id);
      if (popupIcons == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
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

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException here.
      return new PopReceiverOrderBinding((RelativeLayout) rootView, popupIcons, tvClose, tvSure,
          tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
