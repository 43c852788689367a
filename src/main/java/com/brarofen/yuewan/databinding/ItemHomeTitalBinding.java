/*
 * Binds the item_home_tital layout, whose RelativeLayout root doubles as the rlTital field and
 * which holds one required TextView, tv_item_tital.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ItemHomeTitalBinding implements ViewBinding {
  /**
   * Same object as rlTital; the two fields differ only in access.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTital;

  @NonNull
  public final TextView tvItemTital;

  private ItemHomeTitalBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTital,
      @NonNull TextView tvItemTital) {
    this.rootView = rootView;
    this.rlTital = rlTital;
    this.tvItemTital = tvItemTital;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTitalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the item root as the return value; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_tital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTitalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // rlTital is the root itself, cast rather than looked up, so it can never be reported
      // missing; a root that is not a RelativeLayout throws ClassCastException here, before any
      // lookup.
      RelativeLayout rlTital = (RelativeLayout) rootView;

      // This is the only lookup, so a break always leaves id equal to R.id.tv_item_tital.
      id = R.id.tv_item_tital;
      TextView tvItemTital = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTital == null) {
        break missingId;
      }

      return new ItemHomeTitalBinding((RelativeLayout) rootView, rlTital, tvItemTital);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
