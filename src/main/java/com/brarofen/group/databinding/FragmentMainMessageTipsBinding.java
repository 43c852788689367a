/*
 * Binds the fragment_main_message_tips layout, which has a SmartRefreshLayout, a RecyclerView and
 * an EmptyStatusView under a LinearLayout root. inflate builds the tree, and bind resolves the
 * children by id in a fixed order, returning an instance only when none is missing. The root
 * appears twice: as rootView behind getRoot and as the public followRoot.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;

@SuppressWarnings("ALL")
public final class FragmentMainMessageTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final LinearLayout followRoot;

  @NonNull
  public final RecyclerView rvListview;

  @NonNull
  public final SmartRefreshLayout smItemFlush;

  private FragmentMainMessageTipsBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull LinearLayout followRoot,
      @NonNull RecyclerView rvListview, @NonNull SmartRefreshLayout smItemFlush) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.followRoot = followRoot;
    this.rvListview = rvListview;
    this.smItemFlush = smItemFlush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMessageTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMessageTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and the view is added by hand. That way the binding's
    // root is the inflated view itself, not the parent that inflating with attach set to true
    // would return.
    View root = inflater.inflate(R.layout.fragment_main_message_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMessageTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_status_view;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      // followRoot is the root cast to LinearLayout, not a lookup, so it and rootView are one
      // object. id keeps R.id.empty_status_view here until the next step sets it.
      LinearLayout followRoot = (LinearLayout) rootView;

      id = R.id.rv_listview;
      RecyclerView rvListview = ViewBindings.findChildViewById(rootView, id);
      if (rvListview == null) {
        break missingId;
      }

      id = R.id.sm_item_flush;
      SmartRefreshLayout smItemFlush = ViewBindings.findChildViewById(rootView, id);
      if (smItemFlush == null) {
        break missingId;
      }

      return new FragmentMainMessageTipsBinding((LinearLayout) rootView, emptyStatusView,
          followRoot, rvListview, smItemFlush);
    }
    // id is whichever of empty_status_view, rv_listview or sm_item_flush failed first. For
    // example, a layout lacking only sm_item_flush passes the first two checks and reports that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
