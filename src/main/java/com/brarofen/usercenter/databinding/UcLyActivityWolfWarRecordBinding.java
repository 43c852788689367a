/*
 * Holds the views of a record-list screen: a toolbar with back button and title, a refreshable
 * RecyclerView, and an empty-state view. Both inflate methods finish in bind, which finds each
 * required view in a set order and throws, naming the first missing one. One field, llContent, is
 * not searched for; it is the root itself, so two fields point at the same view. Callers use the
 * fields to fill the list and drive the refresh and empty states.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

public final class UcLyActivityWolfWarRecordBinding implements ViewBinding {
  /**
   * Layout root, also searched by bind. It is the same object as llContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not a separate child: bind fills it with the root view, so changes made through llContent
   * apply to getRoot as well.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  private UcLyActivityWolfWarRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout llContent, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull View statusBar,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLyActivityWolfWarRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLyActivityWolfWarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. If attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.uc_ly_activity_wolf_war_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLyActivityWolfWarRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first and breaks on null, so the code after the block always knows
    // which view was absent.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Taken directly from the root, with no lookup and no change to id, so this step cannot
      // trigger the break. If the root is not a RelativeLayout, the cast throws ClassCastException
      // before rvList is checked.
      RelativeLayout llContent = (RelativeLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a RelativeLayout; under this id it must be one or the generic
      // lookup's cast fails.
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Uses the same root again as the holder's root, so rootView and llContent share one view.
      return new UcLyActivityWolfWarRecordBinding((RelativeLayout) rootView, emptyStatusView, ivBack,
          llContent, rvList, smartRefresh, statusBar, toolbar, tvTitle);
    }
    // For example, if only rvList is absent, id equals R.id.rvList and the exception names it by
    // its "package:id/rvList" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
