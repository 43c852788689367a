/*
 * Gives typed access to the fragment_home_news_item layout: a PageStatusView, a RecyclerView, a
 * SmartRefreshLayout and a NestedScrollView under a RelativeLayout root. Inflation always ends in
 * bind, which looks up the four children in that order and throws on the first that is absent. As
 * a result, no field is ever null once the binding is built.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.group.R;
import com.brarofen.group.view.PageStatusView;

public final class FragmentHomeNewsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageStatusView psvPage;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final SmartRefreshLayout smItemFlush;

  /**
   * Typed as NestedScrollView in this layout, whereas the view with the same id in
   * fragment_home_news_item_common is bound as a FrameLayout.
   */
  @NonNull
  public final NestedScrollView viewStatus;

  private FragmentHomeNewsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PageStatusView psvPage, @NonNull RecyclerView rvNews,
      @NonNull SmartRefreshLayout smItemFlush, @NonNull NestedScrollView viewStatus) {
    this.rootView = rootView;
    this.psvPage = psvPage;
    this.rvNews = rvNews;
    this.smItemFlush = smItemFlush;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params without
    // attaching it. Attaching is left to addView when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so the failure path can report which view was missing. If
    // psv_page is absent, rv_news, sm_item_flush and view_status are never searched.
    missingId: {
      id = R.id.psv_page;
      PageStatusView psvPage = ViewBindings.findChildViewById(rootView, id);
      if (psvPage == null) {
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

      id = R.id.view_status;
      NestedScrollView viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      return new FragmentHomeNewsItemBinding((RelativeLayout) rootView, psvPage, rvNews, smItemFlush,
          viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
