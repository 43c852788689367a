/*
 * Binds the fragment_activitys_page_fragment layout, whose root is a SmartRefreshLayout containing
 * a progress bar, a RecyclerView and a NestedScrollView. inflate builds the views and hands the
 * root to bind. bind looks up the three children by ID in that order and throws, naming the first
 * one missing. The fourth field, smItemFlush, is not looked up at all: it is the root itself, so
 * it and getRoot return the same object.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class FragmentActivitysPageFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ProgressBar pbFirstReflush;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smItemFlush;

  private FragmentActivitysPageFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ProgressBar pbFirstReflush, @NonNull RecyclerView recyclerview,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout smItemFlush) {
    this.rootView = rootView;
    this.pbFirstReflush = pbFirstReflush;
    this.recyclerview = recyclerview;
    this.scrollView = scrollView;
    this.smItemFlush = smItemFlush;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitysPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitysPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the SmartRefreshLayout root that bind
    // casts. Parent must be non-null if attachToParent is true, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.fragment_activitys_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitysPageFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.pb_first_reflush;
      ProgressBar pbFirstReflush = ViewBindings.findChildViewById(rootView, id);
      if (pbFirstReflush == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own view cannot come from
      // it. The root is cast directly instead, and no missing-ID check applies to it.
      SmartRefreshLayout smItemFlush = (SmartRefreshLayout) rootView;

      return new FragmentActivitysPageFragmentBinding((SmartRefreshLayout) rootView, pbFirstReflush,
          recyclerview, scrollView, smItemFlush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
