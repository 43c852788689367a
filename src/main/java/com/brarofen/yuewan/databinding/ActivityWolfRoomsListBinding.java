/*
 * Binds the activity_wolf_rooms_list layout to typed, final references for its nine named child
 * views under a ConstraintLayout root. Callers use inflate, which creates the view tree and hands
 * it to bind, or they call bind directly on a tree inflated elsewhere. Either way, bind resolves
 * every child once, in a fixed order, and a single missing child stops construction with an
 * exception. After that the object only holds references, so callers reach views through the
 * public fields and attach getRoot to a window or parent.
 */
package com.brarofen.yuewan.databinding;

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
import com.brarofen.yuewan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityWolfRoomsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, and bind passes only views it found, so none of the fields is null after
   * construction.
   */
  private ActivityWolfRoomsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivScan, @NonNull ImageView ivSearch, @NonNull RelativeLayout llTop,
      @NonNull MagicIndicator magicIndicator, @NonNull View statusBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivScan = ivScan;
    this.ivSearch = ivSearch;
    this.llTop = llTop;
    this.magicIndicator = magicIndicator;
    this.statusBar = statusBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWolfRoomsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWolfRoomsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView below does the attaching, so when
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_wolf_rooms_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWolfRoomsListBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    // The id variable is set right before each lookup, so after a break it names the view that
    // failed; for example, if only iv_scan is absent, the three earlier lookups succeed, id holds
    // R.id.iv_scan and the message names that entry.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a layout whose root is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view
      // message.
      return new ActivityWolfRoomsListBinding((ConstraintLayout) rootView, emptyStatusView, ivBack,
          ivBg, ivScan, ivSearch, llTop, magicIndicator, statusBar, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
