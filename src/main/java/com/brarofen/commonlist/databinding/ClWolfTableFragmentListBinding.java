/*
 * Binds the cl_wolf_table_fragment_list layout, whose root is a ConstraintLayout, to four child
 * fields: a list, an empty-state view, a progress bar and a refresh layout. The inflate overloads
 * end in bind, which looks up all four by id and builds the binding only when none of them is
 * missing.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;

public final class ClWolfTableFragmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView conRvList;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ClWolfTableFragmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView conRvList, @NonNull EmptyStatusView emptyStatusView,
      @NonNull ProgressBar pbLoading, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.conRvList = conRvList;
    this.emptyStatusView = emptyStatusView;
    this.pbLoading = pbLoading;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClWolfTableFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClWolfTableFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; when attachToParent is true, parent is used by addView
    // below and must not be null.
    View root = inflater.inflate(R.layout.cl_wolf_table_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClWolfTableFragmentListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw after a break reports the view that was missing.
    int id;
    missingId: {
      // The lookup uses the id con_rv_list; the field name conRvList plays no part in finding the
      // view.
      id = R.id.con_rv_list;
      RecyclerView conRvList = ViewBindings.findChildViewById(rootView, id);
      if (conRvList == null) {
        break missingId;
      }

      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws a ClassCastException
      // after all four lookups succeed.
      return new ClWolfTableFragmentListBinding((ConstraintLayout) rootView, conRvList,
          emptyStatusView, pbLoading, smartRefresh);
    }
    // Reached only after a break; getResourceName turns the failed id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
