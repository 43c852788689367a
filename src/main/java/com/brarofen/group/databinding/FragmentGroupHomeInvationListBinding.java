/*
 * Binds the fragment_group_home_invation_list layout to four required child views under a
 * RelativeLayout root. Callers get an instance from either inflate overload, which inflates and
 * then calls bind, or from bind on an existing root. bind stops at the first id it cannot find and
 * throws, so no half-filled instance is ever returned.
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

public final class FragmentGroupHomeInvationListBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up through R.id.empty_status_View, the same resource id the follow post list binding
   * uses.
   */
  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ProgressBar pbFirstReflush;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final SmartRefreshLayout smItemFlush;

  private FragmentGroupHomeInvationListBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ProgressBar pbFirstReflush,
      @NonNull RecyclerView rvNews, @NonNull SmartRefreshLayout smItemFlush) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.pbFirstReflush = pbFirstReflush;
    this.rvNews = rvNews;
    this.smItemFlush = smItemFlush;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupHomeInvationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupHomeInvationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root; with attachToParent true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_group_home_invation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupHomeInvationListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so id always names the view that was being
    // sought when the block is left.
    missingId: {
      id = R.id.empty_status_View;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.pb_first_reflush;
      ProgressBar pbFirstReflush = ViewBindings.findChildViewById(rootView, id);
      if (pbFirstReflush == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.sm_item_flush;
      SmartRefreshLayout smItemFlush = ViewBindings.findChildViewById(rootView, id);
      if (smItemFlush == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new FragmentGroupHomeInvationListBinding((RelativeLayout) rootView, emptyStatusView,
          pbFirstReflush, rvNews, smItemFlush);
    }
    // For example, if pb_first_reflush is absent, getResourceName yields a name ending in
    // id/pb_first_reflush, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
