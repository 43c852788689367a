/*
 * Binds the fragment_season_rank_server layout, rooted at a SmartRefreshLayout, to four typed
 * fields: a status bar view, the root itself, a SegmentTabLayout and a FrameLayout. Either inflate
 * overload ends in bind, which looks up three ids in order, casts the root, and throws a
 * NullPointerException naming the first absent id.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

/**
 * This class implements a {@link ViewBinding} for a {@link SmartRefreshLayout}
 * of the <code>fragment_season_rank_server.xml</code> layout file.
 */
public final class FragmentSeasonRankServerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final SmartRefreshLayout rootView;

  @androidx.annotation.NonNull
  public final View statusBar;

  /**
   * Same object as the root; bind takes it by cast, not by id lookup.
   */
  @androidx.annotation.NonNull
  public final SmartRefreshLayout swipeRefresh;

  @androidx.annotation.NonNull
  public final SegmentTabLayout tabLayout;

  @androidx.annotation.NonNull
  public final FrameLayout vpContent;

  private FragmentSeasonRankServerBinding(@androidx.annotation.NonNull SmartRefreshLayout rootView,
      @androidx.annotation.NonNull View statusBar,
      @androidx.annotation.NonNull SmartRefreshLayout swipeRefresh,
      @androidx.annotation.NonNull SegmentTabLayout tabLayout,
      @androidx.annotation.NonNull FrameLayout vpContent) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }

  @Override
  @androidx.annotation.NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentSeasonRankServerBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentSeasonRankServerBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the call returns the new root rather than parent; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_season_rank_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentSeasonRankServerBinding bind(@androidx.annotation.NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast comes after statusBar is found, so a root of another type that has a statusBar
      // child fails with ClassCastException rather than the missing-id message.
      SmartRefreshLayout swipeRefresh = (SmartRefreshLayout) rootView;

      id = R.id.tabLayout;
      SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpContent;
      FrameLayout vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new FragmentSeasonRankServerBinding((SmartRefreshLayout) rootView, statusBar,
          swipeRefresh, tabLayout, vpContent);
    }
    // id holds the lookup that broke, so an absent tabLayout is reported as the package-qualified
    // id/tabLayout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
