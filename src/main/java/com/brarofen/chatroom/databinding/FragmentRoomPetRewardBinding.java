/*
 * Binds a reward layout made of a ConstraintLayout root with ten required children: four
 * ImageViews, a FrameLayout, a constraint Group, a RecyclerView, an SVGAImageView and two
 * TextViews. Both inflate overloads produce the root and pass it to bind. bind resolves the
 * children one by one in declaration order. A complete set yields a binding with every final field
 * set, while the first missing id ends the search with a NullPointerException that names it.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

public final class FragmentRoomPetRewardBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, matching the cast bind applies to the root it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first three ImageView fields are the same type, so the binding itself does nothing to tell
   * them apart beyond their ids.
   */
  @NonNull
  public final ImageView bgLevelPb;

  @NonNull
  public final ImageView bgLevelPbCover;

  @NonNull
  public final ImageView bgLevelPbSec;

  @NonNull
  public final FrameLayout flLevelPbSec;

  /**
   * Group is a ConstraintLayout helper but still a View with its own id, so the same child lookup
   * finds it like any ordinary child.
   */
  @NonNull
  public final Group groupPb;

  @NonNull
  public final ImageView ivRoomPetRewardDetail;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Comes from the svgaplayer library. The binding only holds the view and starts nothing on it.
   */
  @NonNull
  public final SVGAImageView sivLevelPb;

  @NonNull
  public final TextView tvLevelProgress;

  @NonNull
  public final TextView tvLevelTitle;

  /**
   * Called only from bind. Its four ImageView parameters must stay in the same order as the
   * lookups there, because a mismatch would still compile.
   */
  private FragmentRoomPetRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgLevelPb, @NonNull ImageView bgLevelPbCover, @NonNull ImageView bgLevelPbSec,
      @NonNull FrameLayout flLevelPbSec, @NonNull Group groupPb,
      @NonNull ImageView ivRoomPetRewardDetail, @NonNull RecyclerView recyclerView,
      @NonNull SVGAImageView sivLevelPb, @NonNull TextView tvLevelProgress,
      @NonNull TextView tvLevelTitle) {
    this.rootView = rootView;
    this.bgLevelPb = bgLevelPb;
    this.bgLevelPbCover = bgLevelPbCover;
    this.bgLevelPbSec = bgLevelPbSec;
    this.flLevelPbSec = flLevelPbSec;
    this.groupPb = groupPb;
    this.ivRoomPetRewardDetail = ivRoomPetRewardDetail;
    this.recyclerView = recyclerView;
    this.sivLevelPb = sivLevelPb;
    this.tvLevelProgress = tvLevelProgress;
    this.tvLevelTitle = tvLevelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the view detached and its XML layout params unresolved.
   */
  @NonNull
  public static FragmentRoomPetRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomPetRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root, not parent, because bind
    // needs the root to search beneath.
    View root = inflater.inflate(R.layout.fragment_room_pet_reward, parent, false);
    // When attaching, parent must not be null. The add happens before bind, so a binding failure
    // still leaves the root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomPetRewardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // Trace with flLevelPbSec absent: the three bgLevelPb lookups succeed, id is set to
    // R.id.flLevelPbSec, the lookup returns null, and break leaves the block so the exception
    // names flLevelPbSec. groupPb and the later ids are never tried.
    missingId: {
      id = R.id.bgLevelPb;
      ImageView bgLevelPb = ViewBindings.findChildViewById(rootView, id);
      if (bgLevelPb == null) {
        break missingId;
      }

      id = R.id.bgLevelPbCover;
      ImageView bgLevelPbCover = ViewBindings.findChildViewById(rootView, id);
      if (bgLevelPbCover == null) {
        break missingId;
      }

      id = R.id.bgLevelPbSec;
      ImageView bgLevelPbSec = ViewBindings.findChildViewById(rootView, id);
      if (bgLevelPbSec == null) {
        break missingId;
      }

      id = R.id.flLevelPbSec;
      FrameLayout flLevelPbSec = ViewBindings.findChildViewById(rootView, id);
      if (flLevelPbSec == null) {
        break missingId;
      }

      id = R.id.groupPb;
      Group groupPb = ViewBindings.findChildViewById(rootView, id);
      if (groupPb == null) {
        break missingId;
      }

      id = R.id.ivRoomPetRewardDetail;
      ImageView ivRoomPetRewardDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomPetRewardDetail == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sivLevelPb;
      SVGAImageView sivLevelPb = ViewBindings.findChildViewById(rootView, id);
      if (sivLevelPb == null) {
        break missingId;
      }

      id = R.id.tvLevelProgress;
      TextView tvLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelProgress == null) {
        break missingId;
      }

      id = R.id.tvLevelTitle;
      TextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      // This cast is the only check of the root's own type, so a different root class throws
      // ClassCastException even though all ten children were found.
      return new FragmentRoomPetRewardBinding((ConstraintLayout) rootView, bgLevelPb, bgLevelPbCover,
          bgLevelPbSec, flLevelPbSec, groupPb, ivRoomPetRewardDetail, recyclerView, sivLevelPb,
          tvLevelProgress, tvLevelTitle);
    }
    // id holds the failed lookup, e.g. a missing groupPb yields "com.brarofen.chatroom:id/groupPb".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull result of bind true, so no caller ever receives null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
