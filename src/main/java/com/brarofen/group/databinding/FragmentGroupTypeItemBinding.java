/*
 * Binds the fragment_group_type_item layout, a RelativeLayout root holding a RecyclerView and a
 * SmartRefreshLayout. inflate builds the tree and bind looks up both children, throwing with the
 * name of the first id it cannot find.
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

public final class FragmentGroupTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the snake-case id R.id.rv_group; srlRefresh likewise comes from R.id.srl_refresh.
   */
  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private FragmentGroupTypeItemBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentGroupTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it is returned itself; attaching by hand when
    // attachToParent is true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_group_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupTypeItemBinding bind(@NonNull View rootView) {
    int id;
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

      // Reached only when both views were found; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new FragmentGroupTypeItemBinding((RelativeLayout) rootView, rvGroup, srlRefresh);
    }
    // id still holds whichever lookup failed, rv_group first and then srl_refresh, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
