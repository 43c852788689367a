/*
 * Binds R.layout.uc_ly_activity_balance_history, whose id set matches the dress-up screen's: an
 * empty-state view, back icon, status bar spacer, toolbar, tabs and ViewPager. Every path through
 * inflate ends in bind. bind checks each id in turn and either builds the binding with all six
 * views or throws a NullPointerException naming the first absent id.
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

public final class UcLyActivityBalanceHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a plain View, so the layout may place any view type under this id.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TwTabLayout tabLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ViewPager vpContent;

  private UcLyActivityBalanceHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivBack, @NonNull View statusBar,
      @NonNull TwTabLayout tabLayout, @NonNull RelativeLayout toolbar,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivBack = ivBack;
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
  public static UcLyActivityBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater skips the root's layout_ attributes and returns a detached
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLyActivityBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build LayoutParams for the root; attaching is done below, and
    // it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.uc_ly_activity_balance_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLyActivityBalanceHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the labelled block report which view was
      // absent after a break.
      id = R.id.emptyStatusView;
      // The lookup searches the root's descendants and returns null for an unknown id; a view
      // found with an unexpected class throws ClassCastException at this assignment.
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      // Only now is the root cast to ConstraintLayout; the cast fails only after all six ids have
      // already been found.
      return new UcLyActivityBalanceHistoryBinding((ConstraintLayout) rootView, emptyStatusView,
          ivBack, statusBar, tabLayout, toolbar, vpContent);
    }
    // id still holds the id that broke out of the block. A missing tabLayout, for example,
    // produces a message ending in ":id/tabLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
