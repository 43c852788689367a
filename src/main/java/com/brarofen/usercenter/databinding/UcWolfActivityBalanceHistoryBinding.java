/*
 * Binds the inflated R.layout.uc_wolf_activity_balance_history view tree. inflate creates the tree
 * and passes its root to bind, which looks up each required child, including the tab layout, view
 * pager, empty-status view and toolbar, and keeps them in public final fields. A binding exists
 * only if every lookup succeeds, and the root must be a ConstraintLayout. getRoot returns that
 * root for attaching to a parent or passing to setContentView.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.usercenter.R;

public final class UcWolfActivityBalanceHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as plain View, so any view type with this id satisfies the lookup and no cast can
   * fail for it. The same holds for statusBar.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TwTabLayout tabLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Private, so instances come only from bind once all children are found.
   */
  private UcWolfActivityBalanceHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivBack, @NonNull View line,
      @NonNull View statusBar, @NonNull TwTabLayout tabLayout, @NonNull RelativeLayout toolbar,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivBack = ivBack;
    this.line = line;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcWolfActivityBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no container-specific
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcWolfActivityBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so fitting LayoutParams are built. Attaching is left to the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.uc_wolf_activity_balance_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcWolfActivityBalanceHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The id assigned before each lookup survives the break, so the message below names the first
    // child, in this order, that was not found. For example, a missing emptyStatusView is reported
    // ahead of a missing vpContent.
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TwTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all seven children were found. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new UcWolfActivityBalanceHistoryBinding((ConstraintLayout) rootView, emptyStatusView,
          ivBack, line, statusBar, tabLayout, toolbar, vpContent);
    }
    // Resolves the failing id to its resource name so the exception message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
