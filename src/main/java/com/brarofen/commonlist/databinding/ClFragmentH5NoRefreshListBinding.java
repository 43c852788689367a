/*
 * Binds the cl_fragment_h5_no_refresh_list layout: a web view with a loading indicator and an
 * error view, and no refresh container. inflate leads to bind, which looks up the three children
 * and builds the instance only when all exist. Otherwise it throws a NullPointerException that
 * names the first id it could not find.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;

public final class ClFragmentH5NoRefreshListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView errorView;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Typed as plain WebView, so any WebView subclass under this id binds.
   */
  @NonNull
  public final WebView wvWebView;

  private ClFragmentH5NoRefreshListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView errorView, @NonNull ProgressBar pbLoading,
      @NonNull WebView wvWebView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.pbLoading = pbLoading;
    this.wvWebView = wvWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentH5NoRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentH5NoRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cl_fragment_h5_no_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentH5NoRefreshListBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the constructor call and goes to the exception below, with id holding the
    // view that was not found.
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

      id = R.id.wvWebView;
      WebView wvWebView = ViewBindings.findChildViewById(rootView, id);
      if (wvWebView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root.
      return new ClFragmentH5NoRefreshListBinding((ConstraintLayout) rootView, errorView, pbLoading,
          wvWebView);
    }
    // The message names the missing view through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
