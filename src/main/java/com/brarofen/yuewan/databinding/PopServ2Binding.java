/*
 * Holds one inflated copy of the pop_serv2 layout: its LinearLayout root and four required child
 * views, kept as final fields so callers need no lookups of their own. Either inflate overload
 * inflates the layout and passes the new root to bind. bind finds each child by ID and builds the
 * instance only when all four are present; otherwise it throws, so a returned binding never holds
 * a null field.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopServ2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout jx;

  @NonNull
  public final ImageView serv2Icon;

  @NonNull
  public final TextView serv2Name;

  @NonNull
  public final CheckBox show;

  private PopServ2Binding(@NonNull LinearLayout rootView, @NonNull RelativeLayout jx,
      @NonNull ImageView serv2Icon, @NonNull TextView serv2Name, @NonNull CheckBox show) {
    this.rootView = rootView;
    this.jx = jx;
    this.serv2Icon = serv2Icon;
    this.serv2Name = serv2Name;
    this.show = show;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopServ2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopServ2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching happens
    // separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_serv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopServ2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's ID. The error
    // below therefore names the first missing view: a layout without serv2_icon gives a message
    // ending in id/serv2_icon.
    missingId: {
      id = R.id.jx;
      RelativeLayout jx = ViewBindings.findChildViewById(rootView, id);
      if (jx == null) {
        break missingId;
      }

      id = R.id.serv2_icon;
      ImageView serv2Icon = ViewBindings.findChildViewById(rootView, id);
      if (serv2Icon == null) {
        break missingId;
      }

      id = R.id.serv2_name;
      TextView serv2Name = ViewBindings.findChildViewById(rootView, id);
      if (serv2Name == null) {
        break missingId;
      }

      id = R.id.show;
      CheckBox show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-ID error.
      return new PopServ2Binding((LinearLayout) rootView, jx, serv2Icon, serv2Name, show);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
