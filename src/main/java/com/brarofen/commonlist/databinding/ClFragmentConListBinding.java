/*
 * Binds the cl_fragment_con_list layout: a list with a tab segment row, refresh, loading, error
 * and empty-status views. Both inflate overloads end in bind, which takes the root itself as the
 * clContent container. It then looks up six children by id. ClFragmentConListTxcBinding also calls
 * this bind on the view it finds under id clContent, so that view must be a ConstraintLayout
 * holding these children. A missing child stops binding with a NullPointerException naming its id.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;

public final class ClFragmentConListBinding implements ViewBinding {
  /**
   * Holds the same object as clContent, because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlDataErr;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvTabSegment;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Private, so every instance goes through bind's checks.
   */
  private ClFragmentConListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull EmptyStatusView emptyStatusView,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlDataErr,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvTabSegment,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.emptyStatusView = emptyStatusView;
    this.pbLoading = pbLoading;
    this.rlDataErr = rlDataErr;
    this.rvList = rvList;
    this.rvTabSegment = rvTabSegment;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentConListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to addView after inflation, so the inflated root is what gets bound. A true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static ClFragmentConListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_fragment_con_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentConListBinding bind(@NonNull View rootView) {
    // Records the id of each lookup, so the error path can name the one that failed.
    int id;
    missingId: {
      // The root view itself is the clContent container.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // clContent needs no lookup and cannot be missing, so the checks start here. The cast above
      // already requires the root to be a ConstraintLayout.
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rlDataErr;
      RelativeLayout rlDataErr = ViewBindings.findChildViewById(rootView, id);
      if (rlDataErr == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvTabSegment;
      // Two children are RecyclerViews, so each is found by its own id. Swapping the ids in the
      // layout would bind each field to the other list without any error.
      RecyclerView rvTabSegment = ViewBindings.findChildViewById(rootView, id);
      if (rvTabSegment == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. With no break, the exception below is never
      // thrown.
      return new ClFragmentConListBinding((ConstraintLayout) rootView, clContent, emptyStatusView,
          pbLoading, rlDataErr, rvList, rvTabSegment, smartRefresh);
    }
    // Builds the message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
