/*
 * Gathers the app bar, first-load progress bar, list and refresh layout of the
 * group_fragment_home_recommend layout, whose root is a RelativeLayout. Both inflate overloads end
 * in bind, which looks up the four children in order, stops at the first one missing with an
 * exception naming it, and otherwise builds the binding.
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

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.group.R;

public final class GroupFragmentHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only field here typed as an app bar; the other three children match the same-named fields
   * of the recommend-txc binding.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ProgressBar pbFirstReflush;

  @NonNull
  public final RecyclerView rvGroupOther;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private GroupFragmentHomeRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ProgressBar pbFirstReflush,
      @NonNull RecyclerView rvGroupOther, @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.pbFirstReflush = pbFirstReflush;
    this.rvGroupOther = rvGroupOther;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the returned root as the layout's root. A
    // non-null parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.group_fragment_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentHomeRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups are limited to children of rootView, so an id such as srl_refresh that also
    // appears in another layout matches only the view inside this root. The first null lookup
    // breaks out with id set to that view's id.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.pb_first_reflush;
      ProgressBar pbFirstReflush = ViewBindings.findChildViewById(rootView, id);
      if (pbFirstReflush == null) {
        break missingId;
      }

      id = R.id.rv_group_other;
      RecyclerView rvGroupOther = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupOther == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null views; the root must be a
      // RelativeLayout for the cast to succeed.
      return new GroupFragmentHomeRecommendBinding((RelativeLayout) rootView, appbarLayout,
          pbFirstReflush, rvGroupOther, srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
