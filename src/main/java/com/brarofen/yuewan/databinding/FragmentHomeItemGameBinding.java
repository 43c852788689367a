/*
 * Binds the fragment_home_item_game layout to typed references. inflate builds the view tree and
 * hands its root to bind, which looks up a progress bar and a recycler view by id and stores them
 * with the root refresh layout in final fields. The root must be a SmartRefreshLayout and both
 * children must be present, or bind fails at once instead of returning a partly filled binding.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class FragmentHomeItemGameBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ProgressBar pbFirstReflush;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, since bind fills both fields from the one cast root
   * view.
   */
  @NonNull
  public final SmartRefreshLayout smItemFlush;

  private FragmentHomeItemGameBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ProgressBar pbFirstReflush, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smItemFlush) {
    this.rootView = rootView;
    this.pbFirstReflush = pbFirstReflush;
    this.recyclerView = recyclerView;
    this.smItemFlush = smItemFlush;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params during inflation, and
    // attaching is left to the addView below so it happens only when asked. With attachToParent
    // true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeItemGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_first_reflush;
      ProgressBar pbFirstReflush = ViewBindings.findChildViewById(rootView, id);
      if (pbFirstReflush == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      SmartRefreshLayout smItemFlush = (SmartRefreshLayout) rootView;

      return new FragmentHomeItemGameBinding((SmartRefreshLayout) rootView, pbFirstReflush,
          recyclerView, smItemFlush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
