/*
 * Gives typed access to the two required children of the fragment_home_group_child_group layout, a
 * RecyclerView and a SmartRefreshLayout under a RelativeLayout root. Inflating goes through bind,
 * which finds both children and throws if either is absent.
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

public final class FragmentHomeGroupChildGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private FragmentHomeGroupChildGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvGroup, @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.rvGroup = rvGroup;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeGroupChildGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root; use the overload with a parent when the root's layout params should
    // come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeGroupChildGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout params; addView below
    // then attaches only on request.
    View root = inflater.inflate(R.layout.fragment_home_group_child_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeGroupChildGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress. So if rv_group is missing, the message
    // names it and srl_refresh is never looked up.
    missingId: {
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

      return new FragmentHomeGroupChildGroupBinding((RelativeLayout) rootView, rvGroup, srlRefresh);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
