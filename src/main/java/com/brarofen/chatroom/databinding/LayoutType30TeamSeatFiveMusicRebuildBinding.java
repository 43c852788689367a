/*
 * Holds typed references to the views of layout_type_30_team_seat_five_music_rebuild. Its
 * RoundConstraintLayout root contains five BaseSeatItemView children alongside a FrameLayout, a
 * RelativeLayout, a RoundTextView and two TextViews. Each inflate overload ends in bind, which may
 * also be given a tree inflated elsewhere. bind checks ten ids in a fixed order and throws
 * NullPointerException for the first one absent, so callers can use every field of a returned
 * binding without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.seatview.BaseSeatItemView;

public final class LayoutType30TeamSeatFiveMusicRebuildBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final FrameLayout flInvate;

  @NonNull
  public final RelativeLayout rlTabGame;

  /**
   * The seat fields are declared and checked alphabetically by name (five, four, one, three, two),
   * not in numeric order.
   */
  @NonNull
  public final BaseSeatItemView rlTeamPeopleFive;

  @NonNull
  public final BaseSeatItemView rlTeamPeopleFour;

  @NonNull
  public final BaseSeatItemView rlTeamPeopleOne;

  @NonNull
  public final BaseSeatItemView rlTeamPeopleThree;

  @NonNull
  public final BaseSeatItemView rlTeamPeopleTwo;

  @NonNull
  public final RoundTextView tvInvate;

  @NonNull
  public final TextView tvTabGame;

  @NonNull
  public final TextView tvWelcomeFlag;

  private LayoutType30TeamSeatFiveMusicRebuildBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout flInvate, @NonNull RelativeLayout rlTabGame,
      @NonNull BaseSeatItemView rlTeamPeopleFive, @NonNull BaseSeatItemView rlTeamPeopleFour,
      @NonNull BaseSeatItemView rlTeamPeopleOne, @NonNull BaseSeatItemView rlTeamPeopleThree,
      @NonNull BaseSeatItemView rlTeamPeopleTwo, @NonNull RoundTextView tvInvate,
      @NonNull TextView tvTabGame, @NonNull TextView tvWelcomeFlag) {
    this.rootView = rootView;
    this.flInvate = flInvate;
    this.rlTabGame = rlTabGame;
    this.rlTeamPeopleFive = rlTeamPeopleFive;
    this.rlTeamPeopleFour = rlTeamPeopleFour;
    this.rlTeamPeopleOne = rlTeamPeopleOne;
    this.rlTeamPeopleThree = rlTeamPeopleThree;
    this.rlTeamPeopleTwo = rlTeamPeopleTwo;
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
  public static LayoutType30TeamSeatFiveMusicRebuildBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutType30TeamSeatFiveMusicRebuildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed to the inflater, so bind always
    // receives the inflated root instead of the parent; with true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_type_30_team_seat_five_music_rebuild, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutType30TeamSeatFiveMusicRebuildBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to the exception code below, and only
    // a full set of ten views reaches the return.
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

      // If the layout lacks several seats, only the first in this order is reported; for example,
      // missing both rl_team_people_four and rl_team_people_two reports four, because the break
      // happens before two is checked.
      id = R.id.rl_team_people_five;
      BaseSeatItemView rlTeamPeopleFive = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamPeopleFive == null) {
        break missingId;
      }

      id = R.id.rl_team_people_four;
      BaseSeatItemView rlTeamPeopleFour = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamPeopleFour == null) {
        break missingId;
      }

      id = R.id.rl_team_people_one;
      BaseSeatItemView rlTeamPeopleOne = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamPeopleOne == null) {
        break missingId;
      }

      id = R.id.rl_team_people_three;
      BaseSeatItemView rlTeamPeopleThree = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamPeopleThree == null) {
        break missingId;
      }

      id = R.id.rl_team_people_two;
      BaseSeatItemView rlTeamPeopleTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamPeopleTwo == null) {
        break missingId;
      }

      id = R.id.tv_invate;
      // A view with this id that is not a RoundTextView triggers ClassCastException at this
      // assignment, not the missing-view error.
      RoundTextView tvInvate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvate == null) {
        break missingId;
      }

      id = R.id.tv_tab_game;
      TextView tvTabGame = ViewBindings.findChildViewById(rootView, id);
      if (tvTabGame == null) {
        break missingId;
      }

      id = R.id.tvWelcomeFlag;
      TextView tvWelcomeFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeFlag == null) {
        break missingId;
      }

      // The root cast requires a RoundConstraintLayout; the other ten references are already typed
      // by their lookups.
      return new LayoutType30TeamSeatFiveMusicRebuildBinding((RoundConstraintLayout) rootView,
          flInvate, rlTabGame, rlTeamPeopleFive, rlTeamPeopleFour, rlTeamPeopleOne,
          rlTeamPeopleThree, rlTeamPeopleTwo, tvInvate, tvTabGame, tvWelcomeFlag);
    }
    // getResourceName resolves the id left by the failing lookup, so the message names the view
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
