/*
 * Binds the fragment_ktv_chorus_songs_rank layout to typed fields: an EmptyStatusView, a
 * FrameLayout, a RecyclerView, and a nested PopChorusRankItemBinding under a ConstraintLayout
 * root. inflate builds the tree and hands its root to bind. bind checks the four required children
 * in field order and wraps the flRoomInfoSelf child in its own binding. Success yields an instance
 * through the private constructor; a missing child yields a NullPointerException naming its id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

public final class FragmentKtvChorusSongsRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final FrameLayout flRoomInfo;

  /**
   * Stores a binding built from the child with id flRoomInfoSelf rather than the view, so that
   * child's views are reached through this object.
   */
  @NonNull
  public final PopChorusRankItemBinding flRoomInfoSelf;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentKtvChorusSongsRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull FrameLayout flRoomInfo,
      @NonNull PopChorusRankItemBinding flRoomInfoSelf, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.flRoomInfo = flRoomInfo;
    this.flRoomInfoSelf = flRoomInfoSelf;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKtvChorusSongsRankBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the returned root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKtvChorusSongsRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ktv_chorus_songs_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKtvChorusSongsRankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run emptyStatusView, flRoomInfo, flRoomInfoSelf, then recyclerView, and the first
    // null one decides the reported id.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.flRoomInfo;
      FrameLayout flRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (flRoomInfo == null) {
        break missingId;
      }

      id = R.id.flRoomInfoSelf;
      View flRoomInfoSelf = ViewBindings.findChildViewById(rootView, id);
      if (flRoomInfoSelf == null) {
        break missingId;
      }
      // Runs only after flRoomInfoSelf was found, so PopChorusRankItemBinding.bind never receives
      // null from this method. It runs before recyclerView is searched.
      PopChorusRankItemBinding binding_flRoomInfoSelf = PopChorusRankItemBinding.bind(flRoomInfoSelf);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have succeeded.
      return new FragmentKtvChorusSongsRankBinding((ConstraintLayout) rootView, emptyStatusView,
          flRoomInfo, binding_flRoomInfoSelf, recyclerView);
    }
    // Reached only by a break, with id left at the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
