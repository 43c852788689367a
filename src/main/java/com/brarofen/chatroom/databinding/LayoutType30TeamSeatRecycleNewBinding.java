/*
 * Holds typed references to the views of layout_type_30_team_seat_recycle_new, whose
 * RoundConstraintLayout root holds a RecyclerView together with a FrameLayout, a RelativeLayout
 * and text views. inflate builds the tree detached, attaches it on request and passes it to bind.
 * bind looks up six ids in order and throws NullPointerException naming the first missing one, so
 * a returned binding has no null fields.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class LayoutType30TeamSeatRecycleNewBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final FrameLayout flInvate;

  @NonNull
  public final RelativeLayout rlTabGame;

  /**
   * Only the view is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvRecycleview;

  @NonNull
  public final RoundTextView tvInvate;

  @NonNull
  public final TextView tvTabGame;

  @NonNull
  public final TextView tvWelcomeFlag;

  private LayoutType30TeamSeatRecycleNewBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout flInvate, @NonNull RelativeLayout rlTabGame,
      @NonNull RecyclerView rvRecycleview, @NonNull RoundTextView tvInvate,
      @NonNull TextView tvTabGame, @NonNull TextView tvWelcomeFlag) {
    this.rootView = rootView;
    this.flInvate = flInvate;
    this.rlTabGame = rlTabGame;
    this.rvRecycleview = rvRecycleview;
    this.tvInvate = tvInvate;
    this.tvTabGame = tvTabGame;
    this.tvWelcomeFlag = tvWelcomeFlag;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutType30TeamSeatRecycleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutType30TeamSeatRecycleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, which bind needs;
    // passing true would return the parent instead.
    View root = inflater.inflate(R.layout.layout_type_30_team_seat_recycle_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutType30TeamSeatRecycleNewBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the return to the exception code, carrying the id assigned just
    // before the failed lookup.
    missingId: {
      id = R.id.fl_invate;
      FrameLayout flInvate = ViewBindings.findChildViewById(rootView, id);
      if (flInvate == null) {
        break missingId;
      }

      id = R.id.rl_tab_game;
      RelativeLayout rlTabGame = ViewBindings.findChildViewById(rootView, id);
      if (rlTabGame == null) {
        break missingId;
      }

      id = R.id.rv_recycleview;
      // findChildViewById searches the descendants of rootView, so the RecyclerView may sit at any
      // depth but cannot be the root itself.
      RecyclerView rvRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycleview == null) {
        break missingId;
      }

      id = R.id.tv_invate;
      RoundTextView tvInvate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvate == null) {
        break missingId;
      }

      id = R.id.tv_tab_game;
      TextView tvTabGame = ViewBindings.findChildViewById(rootView, id);
      if (tvTabGame == null) {
        break missingId;
      }

      // Checked last, so a layout missing both this id and an earlier one such as rv_recycleview
      // reports the earlier one.
      id = R.id.tvWelcomeFlag;
      TextView tvWelcomeFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeFlag == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout, or this cast throws ClassCastException.
      return new LayoutType30TeamSeatRecycleNewBinding((RoundConstraintLayout) rootView, flInvate,
          rlTabGame, rvRecycleview, tvInvate, tvTabGame, tvWelcomeFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
