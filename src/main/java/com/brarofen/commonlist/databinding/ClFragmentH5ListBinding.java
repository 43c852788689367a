/*
 * Binds the cl_fragment_h5_list layout, which pairs an in-pager web view with refresh, a loading
 * indicator and an error view. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up four children in order and constructs the instance only once all four are found.
 * The first missing id is reported in a NullPointerException.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.InPagerWebView;

public final class ClFragmentH5ListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView errorView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final InPagerWebView wvWebView;

  /**
   * Private, so each instance has passed bind's lookups.
   */
  private ClFragmentH5ListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView errorView, @NonNull ProgressBar pbLoading,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull InPagerWebView wvWebView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.pbLoading = pbLoading;
    this.smartRefresh = smartRefresh;
    this.wvWebView = wvWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentH5ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentH5ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflated root is what gets bound. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.cl_fragment_h5_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentH5ListBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id, so a failed lookup leaves it set for the error message.
    int id;
    missingId: {
      id = R.id.errorView;
      EmptyStatusView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.wvWebView;
      // Cast to InPagerWebView on assignment, so a plain WebView under this id throws
      // ClassCastException.
      InPagerWebView wvWebView = ViewBindings.findChildViewById(rootView, id);
      if (wvWebView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new ClFragmentH5ListBinding((ConstraintLayout) rootView, errorView, pbLoading,
          smartRefresh, wvWebView);
    }
    // Resolves the failing id to its resource name to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
