/*
 * Wraps an inflated fragment_group_details_item layout with final references to its three required
 * children, so callers look each view up only once. Both inflate overloads end in bind, and bind
 * can also be called on a root inflated elsewhere; the private constructor only stores what bind
 * found.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.group.R;
import com.brarofen.group.view.PageStatusView;

public final class FragmentGroupDetailsItemBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageStatusView psvPage;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private FragmentGroupDetailsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PageStatusView psvPage, @NonNull RecyclerView rvGroup,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.psvPage = psvPage;
    this.rvGroup = rvGroup;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and any attaching is
    // done below; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_group_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupDetailsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.psv_page;
      PageStatusView psvPage = ViewBindings.findChildViewById(rootView, id);
      if (psvPage == null) {
        break missingId;
      }

      id = R.id.rv_group;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentGroupDetailsItemBinding((RelativeLayout) rootView, psvPage, rvGroup,
          srlRefresh);
    }
    // getResourceName gives a package:id/name string, so with psv_page present but rv_group absent
    // the message ends in id/rv_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
