/*
 * Binds the order_receiving layout, rooted at a LinearLayout, to six typed child-view fields: a
 * RelativeLayout, two ImageViews, two Buttons and a TextView. inflate creates the tree, optionally
 * attaches it, and then calls bind. bind also works on a root inflated elsewhere, provided that
 * root contains every required ID. A binding is either complete, with all fields non-null, or not
 * created at all.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

/**
 * A view binding for {@link android.widget.LinearLayout} objects.
 *
 * @module-source R.layout.order_receiving
 */
public final class OrderReceivingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout to match the layout's
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout lins;

  @NonNull
  public final ImageView popupClose2;

  @NonNull
  public final ImageView popupIcons;

  @NonNull
  public final Button receivingJd;

  @NonNull
  public final Button receivingQx;

  @NonNull
  public final TextView receivingTv;

  /**
   * Private so that instances come only from bind, which checks each view before passing it in.
   */
  private OrderReceivingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout lins,
      @NonNull ImageView popupClose2, @NonNull ImageView popupIcons,
      @NonNull Button receivingJd, @NonNull Button receivingQx, @NonNull TextView receivingTv) {
    this.rootView = rootView;
    this.lins = lins;
    this.popupClose2 = popupClose2;
    this.popupIcons = popupIcons;
    this.receivingJd = receivingJd;
    this.receivingQx = receivingQx;
    this.receivingTv = receivingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderReceivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderReceivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.order_receiving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderReceivingBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nested ifs: any null lookup jumps past the constructor call to the
    // error path, leaving id on the ID that failed.
    missingId: {
      id = R.id.lins;
      RelativeLayout lins = ViewBindings.findChildViewById(rootView, id);
      if (lins == null) {
        break missingId;
      }

      id = R.id.popup_close2;
      ImageView popupClose2 = ViewBindings.findChildViewById(rootView, id);
      if (popupClose2 == null) {
        break missingId;
      }

      id = R.id.popup_icons;
      ImageView popupIcons = ViewBindings.findChildViewById(rootView, id);
      if (popupIcons == null) {
        break missingId;
      }

      id = R.id.receiving_jd;
      Button receivingJd = ViewBindings.findChildViewById(rootView, id);
      if (receivingJd == null) {
        break missingId;
      }

      id = R.id.receiving_qx;
      Button receivingQx = ViewBindings.findChildViewById(rootView, id);
      if (receivingQx == null) {
        break missingId;
      }

      id = R.id.receiving_tv;
      TextView receivingTv = ViewBindings.findChildViewById(rootView, id);
      if (receivingTv == null) {
        break missingId;
      }

      return new OrderReceivingBinding((LinearLayout) rootView, lins, popupClose2, popupIcons,
          receivingJd, receivingQx, receivingTv);
    }
    // The thrown exception carries the full resource name, of the form package:type/entry, so the
    // missing view can be traced to its layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
