/*
 * Holds direct references to the views of the uc_fragment_svga_category_list layout so callers
 * need no repeated lookups. Either inflate overload creates the view tree and hands its root to
 * bind, which resolves each required child by id and builds the holder. bind can also be called
 * directly on a tree inflated elsewhere. The layout root must itself be a SmartRefreshLayout,
 * because it is cast to that type and stored in two fields.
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

public final class UcFragmentSvgaCategoryListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView rvSvga;

  /**
   * Same object as rootView, since bind fills both fields from the one cast root.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private UcFragmentSvgaCategoryListBinding(@NonNull SmartRefreshLayout rootView,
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
  public static UcFragmentSvgaCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentSvgaCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach off lets the parent supply layout parameters, and the
    // explicit addView below does the attaching. When attachToParent is true, parent must be
    // non-null for that call.
    View root = inflater.inflate(R.layout.uc_fragment_svga_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentSvgaCategoryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed and
    // the exception names that view; lookups stop at the first missing child.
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

      // A root of any other class throws ClassCastException here, after both child lookups have
      // succeeded.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      return new UcFragmentSvgaCategoryListBinding((SmartRefreshLayout) rootView, emptyStatusView,
          rvSvga, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
