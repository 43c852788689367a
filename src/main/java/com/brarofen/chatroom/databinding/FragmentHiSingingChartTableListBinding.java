/*
 * Binds the fragment_hi_singing_chart_table_list layout, whose root is a SmartRefreshLayout, to
 * typed fields, and getRoot returns that type. inflate builds the tree and hands its root to bind.
 * bind looks up the EmptyStatusView and RecyclerView children, then reuses the root as
 * smartRefresh. A missing child produces a NullPointerException naming its id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

public final class FragmentHiSingingChartTableListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView; bind fills it from the root rather than by an id lookup.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentHiSingingChartTableListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // The return type is SmartRefreshLayout, so callers can use refresh-layout methods on it
    // without casting.
    return rootView;
  }

  @NonNull
  public static FragmentHiSingingChartTableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHiSingingChartTableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the value passed to bind; attaching is
    // done afterwards by addView when requested.
    View root = inflater.inflate(R.layout.fragment_hi_singing_chart_table_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHiSingingChartTableListBinding bind(@NonNull View rootView) {
    int id;
    // emptyStatusView is checked before recyclerView, so when both are absent the error names
    // emptyStatusView.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so no id is checked here. A root that is not a
      // SmartRefreshLayout throws ClassCastException rather than the missing-view error.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      return new FragmentHiSingingChartTableListBinding((SmartRefreshLayout) rootView,
          emptyStatusView, recyclerView, smartRefresh);
    }
    // Only a failed child lookup reaches here; a bad root type has already failed at the cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
