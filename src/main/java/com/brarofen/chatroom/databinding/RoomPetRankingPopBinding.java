/*
 * Binds the room_pet_ranking_pop layout: a FrameLayout root holding two ImageViews and a
 * NoScrollViewPager, each of which bind checks before the binding is built. Both inflate overloads
 * end in bind, and getRoot returns the same FrameLayout that flRootView holds.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.chatroom.R;

public final class RoomPetRankingPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ImageView ivMineRank;

  @NonNull
  public final ImageView ivVitalityRank;

  @NonNull
  public final NoScrollViewPager viewpager;

  private RoomPetRankingPopBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRootView, @NonNull ImageView ivMineRank,
      @NonNull ImageView ivVitalityRank, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.flRootView = flRootView;
    this.ivMineRank = ivMineRank;
    this.ivVitalityRank = ivVitalityRank;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPetRankingPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built from the root's own layout attributes, and
    // the caller is left to add the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPetRankingPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_pet_ranking_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPetRankingPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast up front: a root of another type fails with ClassCastException before the id checks
      // below run.
      FrameLayout flRootView = (FrameLayout) rootView;

      id = R.id.ivMineRank;
      ImageView ivMineRank = ViewBindings.findChildViewById(rootView, id);
      if (ivMineRank == null) {
        break missingId;
      }

      id = R.id.ivVitalityRank;
      ImageView ivVitalityRank = ViewBindings.findChildViewById(rootView, id);
      if (ivVitalityRank == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Only the id is checked; if that view is not a NoScrollViewPager, the generic result fails
      // its cast at this assignment.
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new RoomPetRankingPopBinding((FrameLayout) rootView, flRootView, ivMineRank,
          ivVitalityRank, viewpager);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
