/*
 * Gives typed access to the views of the room_pet_ranking_awards_pop layout. Either inflate
 * overload expands the layout and passes the new tree to bind. bind finds every required child by
 * id before it calls the private constructor, and it also accepts a tree inflated elsewhere. The
 * root FrameLayout is returned by getRoot and is also exposed as flRootView, so both name one
 * object.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomPetRankingAwardsPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRankAwardGet;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, with all seven references already checked as
   * non-null.
   */
  private RoomPetRankingAwardsPopBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRootView, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivRankAwardGet, @NonNull ImageView ivTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flRootView = flRootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivRankAwardGet = ivRankAwardGet;
    this.ivTitle = ivTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPetRankingAwardsPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPetRankingAwardsPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching is done by hand below,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.room_pet_ranking_awards_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPetRankingAwardsPopBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first view not found: with
    // ivClose absent, id holds R.id.ivClose and the exception names it.
    missingId: {
      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here, before any child is checked.
      FrameLayout flRootView = (FrameLayout) rootView;

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRankAwardGet;
      ImageView ivRankAwardGet = ViewBindings.findChildViewById(rootView, id);
      if (ivRankAwardGet == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RoomPetRankingAwardsPopBinding((FrameLayout) rootView, flRootView, ivBg, ivClose,
          ivRankAwardGet, ivTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
