/*
 * Gives typed access to the views of the layout uc_gift_wall_awards_pop, whose root must be a
 * FrameLayout. The inflate overloads build the tree and pass its root to bind, which checks five
 * required child views by id before calling the private constructor. flRootView and the private
 * rootView hold the same object, because bind takes flRootView from the root itself rather than
 * from a child lookup.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;

public final class UcGiftWallAwardsPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundTextView ivRankAwardGet;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDesc;

  private UcGiftWallAwardsPopBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRootView, @NonNull ImageView ivClose,
      @NonNull RoundTextView ivRankAwardGet, @NonNull TextView ivTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.flRootView = flRootView;
    this.ivClose = ivClose;
    this.ivRankAwardGet = ivRankAwardGet;
    this.ivTitle = ivTitle;
    this.recyclerView = recyclerView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcGiftWallAwardsPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcGiftWallAwardsPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the new root, so attaching
    // is left to addView. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.uc_gift_wall_awards_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcGiftWallAwardsPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with a
      // ClassCastException before a missing child could be reported.
      FrameLayout flRootView = (FrameLayout) rootView;

      // Each step stores its id before searching, so when a lookup returns null the break leaves
      // id naming that view. Only the first missing view of the five is reported.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRankAwardGet;
      RoundTextView ivRankAwardGet = ViewBindings.findChildViewById(rootView, id);
      if (ivRankAwardGet == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new UcGiftWallAwardsPopBinding((FrameLayout) rootView, flRootView, ivClose,
          ivRankAwardGet, ivTitle, recyclerView, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
