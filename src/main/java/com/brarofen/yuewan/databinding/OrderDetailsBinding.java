/*
 * Holds typed references to six child views of the order_details layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each child by ID and either builds the binding or throws, naming the first ID it could not find.
 * Callers reach the views through the public final fields and the root through getRoot, and none
 * of these change after construction.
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
 * @module-source R.layout.order_details
 */
public final class OrderDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button detailsBt;

  @NonNull
  public final RelativeLayout lins;

  @NonNull
  public final ImageView popupClose2;

  @NonNull
  public final ImageView popupIcons;

  @NonNull
  public final TextView receivingTv;

  @NonNull
  public final TextView receivingTv2;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so each
   * field is set once to a view that was found.
   */
  private OrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button detailsBt,
      @NonNull RelativeLayout lins, @NonNull ImageView popupClose2, @NonNull ImageView popupIcons,
      @NonNull TextView receivingTv, @NonNull TextView receivingTv2) {
    this.rootView = rootView;
    this.detailsBt = detailsBt;
    this.lins = lins;
    this.popupClose2 = popupClose2;
    this.popupIcons = popupIcons;
    this.receivingTv = receivingTv;
    this.receivingTv2 = receivingTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false stops it from
    // attaching, so the call returns the layout root itself rather than parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.order_details, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so when a lookup returns null and breaks out, id
    // still holds that view's ID; only the first missing view is ever reported.
    missingId: {
      id = R.id.details_bt;
      Button detailsBt = ViewBindings.findChildViewById(rootView, id);
      if (detailsBt == null) {
        break missingId;
      }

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

      id = R.id.receiving_tv;
      TextView receivingTv = ViewBindings.findChildViewById(rootView, id);
      if (receivingTv == null) {
        break missingId;
      }

      id = R.id.receiving_tv2;
      TextView receivingTv2 = ViewBindings.findChildViewById(rootView, id);
      if (receivingTv2 == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new OrderDetailsBinding((LinearLayout) rootView, detailsBt, lins, popupClose2,
          popupIcons, receivingTv, receivingTv2);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
