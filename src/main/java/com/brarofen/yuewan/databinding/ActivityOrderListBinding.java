/*
 * Wraps the order-list layout, a LinearLayout holding a ViewPager and a Material TabLayout, so
 * both are reachable as typed fields. inflate creates the tree from R.layout.activity_order_list.
 * bind then looks up order_pager and then order_tab under the root, and throws a
 * NullPointerException naming whichever is absent first.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarofen.yuewan.R;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager orderPager;

  @NonNull
  public final TabLayout orderTab;

  private ActivityOrderListBinding(@NonNull LinearLayout rootView, @NonNull ViewPager orderPager,
      @NonNull TabLayout orderTab) {
    this.rootView = rootView;
    this.orderPager = orderPager;
    this.orderTab = orderTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.order_pager;
      ViewPager orderPager = ViewBindings.findChildViewById(rootView, id);
      if (orderPager == null) {
        break missingId;
      }

      id = R.id.order_tab;
      // Reached only when order_pager was found; if both views are missing, the error names
      // order_pager.
      TabLayout orderTab = ViewBindings.findChildViewById(rootView, id);
      if (orderTab == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityOrderListBinding((LinearLayout) rootView, orderPager, orderTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
