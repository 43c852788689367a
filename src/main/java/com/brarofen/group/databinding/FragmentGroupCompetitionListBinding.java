/*
 * Binds fragment_group_competition_list to its RelativeLayout root and four children: an
 * EmptyStatusView, a ProgressBar, a RecyclerView and a SmartRefreshLayout. Either inflate overload
 * builds the tree and hands the root to bind. bind looks up emptyStatusView, pbLoading, rvList and
 * smartRefreshLayout in that order and throws NullPointerException naming the first absent id.
 * Each field name matches its id, so R.id.rvList backs the rvList field.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;

public final class FragmentGroupCompetitionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private, so bind is the only caller; it passes views already checked as non-null.
   */
  private FragmentGroupCompetitionListBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.pbLoading = pbLoading;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupCompetitionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupCompetitionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_group_competition_list, parent, false);
    // Attaching needs a non-null parent; with true and null, addView throws NullPointerException
    // after inflation and before any binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupCompetitionListBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // The first failed lookup ends the block; with pbLoading and rvList both missing, the message
    // names pbLoading.
    missingId: {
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

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentGroupCompetitionListBinding((RelativeLayout) rootView, emptyStatusView,
          pbLoading, rvList, smartRefreshLayout);
    }
    // getResourceName turns the id left by the break into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure surfaces at bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
