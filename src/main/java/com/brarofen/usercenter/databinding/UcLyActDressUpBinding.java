/*
 * Binds R.layout.uc_ly_act_dress_up, a ConstraintLayout with an empty-state view, a toolbar with a
 * back icon, a status bar spacer, tabs and a ViewPager. inflate passes the root to bind, which
 * looks up six views in a fixed order. The first id not found ends bind with a
 * NullPointerException naming it; only a complete set produces the binding.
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

public final class UcLyActDressUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Looked up as a plain View, so any view type in the layout satisfies it.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TwTabLayout tabLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ViewPager vpContent;

  private UcLyActDressUpBinding(@NonNull ConstraintLayout rootView,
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
  public static UcLyActDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout_ attributes produce no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLyActDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams; attaching is done manually afterward and fails in
    // addView if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.uc_ly_act_dress_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLyActDressUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the user card bindings, this method does no early cast. id is recorded before each
      // lookup so the code after the block can report the one that failed.
      id = R.id.emptyStatusView;
      // findChildViewById looks below the root and returns null if no view has this id; the
      // generic return is assigned to the declared type, so a view of another class fails with
      // ClassCastException rather than null.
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

      // The root is cast to ConstraintLayout only here, after all six lookups, so a wrong root
      // type surfaces only once every id has been found.
      return new UcLyActDressUpBinding((ConstraintLayout) rootView, emptyStatusView, ivBack,
          statusBar, tabLayout, toolbar, vpContent);
    }
    // Only reached through a break, with id holding the failed lookup; a missing vpContent gives a
    // message ending in ":id/vpContent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
