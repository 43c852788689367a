/*
 * Binds the layout_pop_trumpet_publish_item layout to typed fields. Either inflate overload builds
 * the view tree and hands its root to bind. bind looks up a checkbox and a text view by id and
 * wraps them, with the root, in one immutable holder. It throws as soon as a required view is
 * absent, so a returned binding has every field set, and the LinearLayout root doubles as
 * llTrumpet.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class LayoutPopTrumpetPublishItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbTrumpet;

  @NonNull
  public final LinearLayout llTrumpet;

  @NonNull
  public final TextView tvTrumpetName;

  private LayoutPopTrumpetPublishItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbTrumpet, @NonNull LinearLayout llTrumpet,
      @NonNull TextView tvTrumpetName) {
    this.rootView = rootView;
    this.cbTrumpet = cbTrumpet;
    this.llTrumpet = llTrumpet;
    this.tvTrumpetName = tvTrumpetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopTrumpetPublishItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopTrumpetPublishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root, which bind needs,
    // while parent still supplies layout params. Attaching is done by hand just after, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_trumpet_publish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopTrumpetPublishItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.cbTrumpet;
      CheckBox cbTrumpet = ViewBindings.findChildViewById(rootView, id);
      if (cbTrumpet == null) {
        break missingId;
      }

      // No lookup here: llTrumpet is rootView itself, cast, so it is the same object getRoot
      // returns. A root that is not a LinearLayout fails with ClassCastException.
      LinearLayout llTrumpet = (LinearLayout) rootView;

      id = R.id.tvTrumpetName;
      TextView tvTrumpetName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrumpetName == null) {
        break missingId;
      }

      return new LayoutPopTrumpetPublishItemBinding((LinearLayout) rootView, cbTrumpet, llTrumpet,
          tvTrumpetName);
    }
    // Reached only through a break, when id holds the first required id not found; e.g.
    // R.id.tvTrumpetName when the checkbox exists but the text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
