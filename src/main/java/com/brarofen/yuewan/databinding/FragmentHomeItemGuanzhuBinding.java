/*
 * Binds the fragment_home_item_guanzhu layout to typed references. inflate builds the view tree,
 * bind finds the progress bar and the recycler view under their ids, and the private constructor
 * keeps them with the root. The root serves as both rootView and smItemFlush, and bind throws
 * instead of returning when either child is absent.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class FragmentHomeItemGuanzhuBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ProgressBar pbFirstReflush;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smItemFlush;

  private FragmentHomeItemGuanzhuBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ProgressBar pbFirstReflush, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smItemFlush) {
    this.rootView = rootView;
    this.pbFirstReflush = pbFirstReflush;
    this.recyclerView = recyclerView;
    this.smItemFlush = smItemFlush;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeItemGuanzhuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeItemGuanzhuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_item_guanzhu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeItemGuanzhuBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first absent view. For
    // example, if pb_first_reflush is found and recyclerView is missing, the exception names
    // recyclerView.
    missingId: {
      id = R.id.pb_first_reflush;
      ProgressBar pbFirstReflush = ViewBindings.findChildViewById(rootView, id);
      if (pbFirstReflush == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // view it is given. A root of another class throws a ClassCastException here.
      SmartRefreshLayout smItemFlush = (SmartRefreshLayout) rootView;

      return new FragmentHomeItemGuanzhuBinding((SmartRefreshLayout) rootView, pbFirstReflush,
          recyclerView, smItemFlush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
