/*
 * Binds the views of the layout activity_all_team_member to typed fields. Both inflate overloads
 * end in bind, which looks up six required child views by id: a search box, two lists and two
 * refresh layouts. It returns a binding only when all six are found; otherwise it throws, naming
 * the first id that is missing.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.nim.R;

/**
 * All fields are final and set once in the private constructor, so instances come only from
 * inflate or bind.
 */
public final class ActivityAllTeamMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvSearchView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final SmartRefreshLayout srlRefreshSearch;

  private ActivityAllTeamMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvSearchView,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull SmartRefreshLayout srlRefreshSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.recyclerview = recyclerview;
    this.rlSearch = rlSearch;
    this.rvSearchView = rvSearchView;
    this.srlRefresh = srlRefresh;
    this.srlRefreshSearch = srlRefreshSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that layout params come from the parent, then adds the
    // view by hand when asked. Passing true with a null parent would throw NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_all_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllTeamMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in a fixed order, so when several views are missing, the error names the
    // first one in this sequence.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rvSearchView;
      RecyclerView rvSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchView == null) {
        break missingId;
      }

      // The two refresh layouts use snake_case ids in the layout, unlike the camelCase ids above,
      // while their fields are camelCase.
      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.srl_refresh_search;
      SmartRefreshLayout srlRefreshSearch = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshSearch == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so the layout's top element must be a RelativeLayout or
      // this throws ClassCastException.
      return new ActivityAllTeamMemberBinding((RelativeLayout) rootView, etSearch, recyclerview,
          rlSearch, rvSearchView, srlRefresh, srlRefreshSearch);
    }
    // Turns the numeric id left over from the failed check into its full resource name, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
