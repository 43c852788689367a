/*
 * Gives typed access to the fragment_home_news_item_common layout. It holds a NewClassicsHeader, a
 * PageStatusView, a RecyclerView, a SmartRefreshLayout and a FrameLayout under a RelativeLayout
 * root. The inflate overloads build the tree and call bind. bind finds the five children in that
 * order, throws for the first missing one, and otherwise passes them to the private constructor.
 * All fields are final and set only there.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.refresh.NewClassicsHeader;
import com.brarofen.group.R;
import com.brarofen.group.view.PageStatusView;

public final class FragmentHomeNewsItemCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NewClassicsHeader headerView;

  @NonNull
  public final PageStatusView psvPage;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final SmartRefreshLayout smItemFlush;

  /**
   * A FrameLayout here, though the view_status id in fragment_home_news_item is bound as a
   * NestedScrollView.
   */
  @NonNull
  public final FrameLayout viewStatus;

  private FragmentHomeNewsItemCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull NewClassicsHeader headerView, @NonNull PageStatusView psvPage,
      @NonNull RecyclerView rvNews, @NonNull SmartRefreshLayout smItemFlush,
      @NonNull FrameLayout viewStatus) {
    this.rootView = rootView;
    this.headerView = headerView;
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
  public static FragmentHomeNewsItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewsItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. Attachment, if wanted, is done by addView
    // below and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home_news_item_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewsItemCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set just before each lookup, a break leaves it at the id that failed. With
    // headerView missing, the message names headerView and no other lookup runs.
    missingId: {
      id = R.id.headerView;
      NewClassicsHeader headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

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
      FrameLayout viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; otherwise a ClassCastException is
      // thrown after all lookups have succeeded.
      return new FragmentHomeNewsItemCommonBinding((RelativeLayout) rootView, headerView, psvPage,
          rvNews, smItemFlush, viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
