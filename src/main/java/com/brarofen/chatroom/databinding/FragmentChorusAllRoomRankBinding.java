/*
 * Binds the fragment_chorus_all_room_rank layout into typed fields: an empty-state view, a
 * FrameLayout, a RecyclerView, twelve numbered image and text views, and a nested binding for
 * flRoomInfoSelf. bind finds each child by ID in a fixed order and hands the flRoomInfoSelf view
 * to PopChorusRankItemBinding.bind. It constructs the object only after every lookup succeeds. A
 * missing view ends in a NullPointerException carrying the resource name of the first ID not
 * found.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

public final class FragmentChorusAllRoomRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final FrameLayout flRoomInfo;

  /**
   * Holds a PopChorusRankItemBinding rather than the raw view, so the views inside it are reached
   * through that binding's own fields.
   */
  @NonNull
  public final PopChorusRankItemBinding flRoomInfoSelf;

  /**
   * Each numbered ImageView and TextView field is its own required ID. A layout that lacks any one
   * of the twelve makes bind throw, whichever number it carries.
   */
  @NonNull
  public final ImageView ivRoomIcon1;

  @NonNull
  public final ImageView ivRoomIcon2;

  @NonNull
  public final ImageView ivRoomIcon3;

  @NonNull
  public final ImageView ivRoomRank1;

  @NonNull
  public final ImageView ivRoomRank2;

  @NonNull
  public final ImageView ivRoomRank3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRoomName1;

  @NonNull
  public final TextView tvRoomName2;

  @NonNull
  public final TextView tvRoomName3;

  @NonNull
  public final TextView tvRoomScore1;

  @NonNull
  public final TextView tvRoomScore2;

  @NonNull
  public final TextView tvRoomScore3;

  /**
   * Receives views that are already resolved. The constructor is private, so bind is the only
   * place that creates instances, and it does so only after checking every view.
   */
  private FragmentChorusAllRoomRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull FrameLayout flRoomInfo,
      @NonNull PopChorusRankItemBinding flRoomInfoSelf, @NonNull ImageView ivRoomIcon1,
      @NonNull ImageView ivRoomIcon2, @NonNull ImageView ivRoomIcon3,
      @NonNull ImageView ivRoomRank1, @NonNull ImageView ivRoomRank2,
      @NonNull ImageView ivRoomRank3, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvRoomName1, @NonNull TextView tvRoomName2,
      @NonNull TextView tvRoomName3, @NonNull TextView tvRoomScore1,
      @NonNull TextView tvRoomScore2, @NonNull TextView tvRoomScore3) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.flRoomInfo = flRoomInfo;
    this.flRoomInfoSelf = flRoomInfoSelf;
    this.ivRoomIcon1 = ivRoomIcon1;
    this.ivRoomIcon2 = ivRoomIcon2;
    this.ivRoomIcon3 = ivRoomIcon3;
    this.ivRoomRank1 = ivRoomRank1;
    this.ivRoomRank2 = ivRoomRank2;
    this.ivRoomRank3 = ivRoomRank3;
    this.recyclerView = recyclerView;
    this.tvRoomName1 = tvRoomName1;
    this.tvRoomName2 = tvRoomName2;
    this.tvRoomName3 = tvRoomName3;
    this.tvRoomScore1 = tvRoomScore1;
    this.tvRoomScore2 = tvRoomScore2;
    this.tvRoomScore3 = tvRoomScore3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChorusAllRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChorusAllRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent so layout params come from it, but leaves attaching to the addView
    // below. That call runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_chorus_all_room_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChorusAllRoomRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the constructor parameters. For example, if both
    // ivRoomIcon2 and tvRoomScore1 are missing, the loop breaks at ivRoomIcon2 and the error names
    // only that ID.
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
      // Typed as a plain View because only its presence is checked here. Its inner views are bound
      // in the next step.
      View flRoomInfoSelf = ViewBindings.findChildViewById(rootView, id);
      if (flRoomInfoSelf == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by this call propagates from
      // here even when a later ID such as ivRoomIcon1 is also missing. id still holds
      // flRoomInfoSelf's ID at this point.
      PopChorusRankItemBinding binding_flRoomInfoSelf = PopChorusRankItemBinding.bind(flRoomInfoSelf);

      id = R.id.ivRoomIcon1;
      ImageView ivRoomIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomIcon1 == null) {
        break missingId;
      }

      id = R.id.ivRoomIcon2;
      ImageView ivRoomIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomIcon2 == null) {
        break missingId;
      }

      id = R.id.ivRoomIcon3;
      ImageView ivRoomIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomIcon3 == null) {
        break missingId;
      }

      id = R.id.ivRoomRank1;
      ImageView ivRoomRank1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRank1 == null) {
        break missingId;
      }

      id = R.id.ivRoomRank2;
      ImageView ivRoomRank2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRank2 == null) {
        break missingId;
      }

      id = R.id.ivRoomRank3;
      ImageView ivRoomRank3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRank3 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvRoomName1;
      TextView tvRoomName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName1 == null) {
        break missingId;
      }

      id = R.id.tvRoomName2;
      TextView tvRoomName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName2 == null) {
        break missingId;
      }

      id = R.id.tvRoomName3;
      TextView tvRoomName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName3 == null) {
        break missingId;
      }

      id = R.id.tvRoomScore1;
      TextView tvRoomScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomScore1 == null) {
        break missingId;
      }

      id = R.id.tvRoomScore2;
      TextView tvRoomScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomScore2 == null) {
        break missingId;
      }

      id = R.id.tvRoomScore3;
      TextView tvRoomScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomScore3 == null) {
        break missingId;
      }

      // The cast of rootView is the one step without a null check. A root that is not a
      // ConstraintLayout throws ClassCastException here, after every lookup has passed.
      return new FragmentChorusAllRoomRankBinding((ConstraintLayout) rootView, emptyStatusView,
          flRoomInfo, binding_flRoomInfoSelf, ivRoomIcon1, ivRoomIcon2, ivRoomIcon3, ivRoomRank1,
          ivRoomRank2, ivRoomRank3, recyclerView, tvRoomName1, tvRoomName2, tvRoomName3,
          tvRoomScore1, tvRoomScore2, tvRoomScore3);
    }
    // getResourceName returns "package:type/entry", e.g. "com.brarofen.chatroom:id/ivRoomRank2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
