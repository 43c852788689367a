/*
 * Gives typed access to the views of the team file search layout, with a ConstraintLayout at the
 * root. inflate builds the layout and passes the root to bind. bind looks each child up by id and
 * throws NullPointerException naming the first one that is absent. The root is reachable both
 * through getRoot() and through the public rooView field.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.CommonClearEditText;
import com.brarofen.nim.R;

public final class NimActivityTeamFileSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonClearEditText etSearch;

  /**
   * bind sets this from the root itself rather than by id lookup, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rooView;

  @NonNull
  public final RecyclerView rvTeamFileList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNoDataSearch;

  @NonNull
  public final TextView tvSearchResultCount;

  private NimActivityTeamFileSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonClearEditText etSearch, @NonNull ConstraintLayout rooView,
      @NonNull RecyclerView rvTeamFileList, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull TextView tvCancel, @NonNull TextView tvNoDataSearch,
      @NonNull TextView tvSearchResultCount) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rooView = rooView;
    this.rvTeamFileList = rvTeamFileList;
    this.srlRefresh = srlRefresh;
    this.tvCancel = tvCancel;
    this.tvNoDataSearch = tvNoDataSearch;
    this.tvSearchResultCount = tvSearchResultCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimActivityTeamFileSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimActivityTeamFileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive the root's LayoutParams. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_activity_team_file_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimActivityTeamFileSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written. The first null breaks out of this block with id still set
    // to that view's id, and the code after the block reports it.
    missingId: {
      id = R.id.etSearch;
      CommonClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException after etSearch resolves but before rvTeamFileList is checked.
      ConstraintLayout rooView = (ConstraintLayout) rootView;

      id = R.id.rvTeamFileList;
      RecyclerView rvTeamFileList = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamFileList == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvNoDataSearch;
      TextView tvNoDataSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchResultCount;
      TextView tvSearchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultCount == null) {
        break missingId;
      }

      return new NimActivityTeamFileSearchBinding((ConstraintLayout) rootView, etSearch, rooView,
          rvTeamFileList, srlRefresh, tvCancel, tvNoDataSearch, tvSearchResultCount);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    // For example, a missing srlRefresh yields a message ending in id/srlRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
