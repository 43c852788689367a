/*
 * Binds the views of the new_coupon_list_pop layout, a RelativeLayout root with a ListView and a
 * top View, to final fields. Callers either inflate, which builds the layout and passes its root
 * to bind, or call bind on a root they already have. Either way, bind resolves both children or
 * throws on the first one that is absent.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class NewCouponListPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvPopwindowCouponlist;

  @NonNull
  public final View viewCouponlistTop;

  private NewCouponListPopBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvPopwindowCouponlist, @NonNull View viewCouponlistTop) {
    this.rootView = rootView;
    this.lvPopwindowCouponlist = lvPopwindowCouponlist;
    this.viewCouponlistTop = viewCouponlistTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCouponListPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCouponListPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; the addView below
    // does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_coupon_list_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCouponListPopBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lv_popwindow_couponlist;
      ListView lvPopwindowCouponlist = ViewBindings.findChildViewById(rootView, id);
      if (lvPopwindowCouponlist == null) {
        break missingId;
      }

      id = R.id.view_couponlist_top;
      View viewCouponlistTop = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponlistTop == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a RelativeLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new NewCouponListPopBinding((RelativeLayout) rootView, lvPopwindowCouponlist,
          viewCouponlistTop);
    }
    // Example: if view_couponlist_top is absent, id still holds R.id.view_couponlist_top, and the
    // message ends with a name of the form package:id/view_couponlist_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
