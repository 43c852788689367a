/*
 * Binds the uc_fragment_svga_search_result layout, whose root is a SmartRefreshLayout, to typed
 * fields for an empty-state view and a RecyclerView. inflate builds the tree from the layout
 * resource and passes its root to bind. bind finds both children by id and returns the holder, or
 * throws naming the first child it could not find.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

public final class UcFragmentSvgaSearchResultBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView rvSvga;

  /**
   * Not a separate child: this is the root view itself, cast and stored alongside rootView.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private UcFragmentSvgaSearchResultBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView rvSvga,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.rvSvga = rvSvga;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentSvgaSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentSvgaSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout parameters to the inflated root; attaching is left to
    // addView, so a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.uc_fragment_svga_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentSvgaSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label block lets any failed lookup jump straight to the error path while id still names
    // the view that was absent, for example rvSvga when only the list is missing.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.rvSvga;
      RecyclerView rvSvga = ViewBindings.findChildViewById(rootView, id);
      if (rvSvga == null) {
        break missingId;
      }

      // The root doubles as the refresh layout, so a root of another class throws
      // ClassCastException here even though both children were found.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      return new UcFragmentSvgaSearchResultBinding((SmartRefreshLayout) rootView, emptyStatusView,
          rvSvga, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
