/*
 * Binds the cl_fragment_common_list layout: a refreshable list with a loading indicator and an
 * error area. The inflate overloads inflate the layout and pass the root to bind. bind finds four
 * children by id and builds the instance only when all four exist. Otherwise it throws a
 * NullPointerException that names the first missing id.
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
import com.brarofen.commonlist.R;

public final class ClFragmentCommonListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView conRvList;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlDataErr;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ClFragmentCommonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView conRvList, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlDataErr, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.conRvList = conRvList;
    this.pbLoading = pbLoading;
    this.rlDataErr = rlDataErr;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root itself, so the value returned is always the layout root.
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ClFragmentCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_fragment_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentCommonListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the most recent lookup, so a break leaves it holding the missing view's id for the
    // message below.
    missingId: {
      id = R.id.con_rv_list;
      // The result is cast to RecyclerView on assignment, so a view of a different class under
      // this id throws ClassCastException rather than producing null.
      RecyclerView conRvList = ViewBindings.findChildViewById(rootView, id);
      if (conRvList == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_data_err;
      RelativeLayout rlDataErr = ViewBindings.findChildViewById(rootView, id);
      if (rlDataErr == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise the cast throws.
      return new ClFragmentCommonListBinding((ConstraintLayout) rootView, conRvList, pbLoading,
          rlDataErr, smartRefresh);
    }
    // getResourceName maps the numeric id to its name, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
