/*
 * Wraps the order-center layout so callers get its top bar, tab strip and pager as typed fields.
 * inflate builds the tree from R.layout.activity_order_center and hands the root to bind. bind
 * finds each view by ID under that root, wraps the top bar in its own BaseTopBinding and returns
 * one holder. It stops with a NullPointerException naming the first ID it cannot find.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.ChatListTabLayout;

public final class ActivityOrderCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding for the included top bar rather than the bare view, so the top bar's
   * children are reached through this field.
   */
  @NonNull
  public final BaseTopBinding icTop;

  @NonNull
  public final ChatListTabLayout tlTab;

  @NonNull
  public final ViewPager vpViewpager;

  private ActivityOrderCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTopBinding icTop, @NonNull ChatListTabLayout tlTab,
      @NonNull ViewPager vpViewpager) {
    this.rootView = rootView;
    this.icTop = icTop;
    this.tlTab = tlTab;
    this.vpViewpager = vpViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, while parent still supplies layout parameters; the
    // manual addView below means bind gets the layout's own root either way.
    View root = inflater.inflate(R.layout.activity_order_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ic_top;
      View icTop = ViewBindings.findChildViewById(rootView, id);
      if (icTop == null) {
        break missingId;
      }
      // Built before tl_tab and vp_viewpager are checked, so this nested bind runs even when a
      // later view turns out to be missing.
      BaseTopBinding binding_icTop = BaseTopBinding.bind(icTop);

      id = R.id.tl_tab;
      ChatListTabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.vp_viewpager;
      ViewPager vpViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewpager == null) {
        break missingId;
      }

      return new ActivityOrderCenterBinding((RelativeLayout) rootView, binding_icTop, tlTab,
          vpViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
