/*
 * Holds typed references to the views of layout_type_30_team_seat_ten, whose CardView root holds a
 * HorizontalScrollView, three FrameLayouts and text views. inflate creates the tree detached,
 * optionally attaches it and hands it to bind. bind does not search for clContent but takes the
 * root itself. It then resolves seven children by id in a fixed order and throws
 * NullPointerException naming the first one missing.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class LayoutType30TeamSeatTenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same reference as rootView, so getRoot() and clContent return the same object.
   */
  @NonNull
  public final CardView clContent;

  @NonNull
  public final FrameLayout flInvate;

  @NonNull
  public final FrameLayout flTeamSeatContent;

  /**
   * Typed as a FrameLayout here, unlike the RelativeLayout bound under the same id in the other
   * team-seat bindings.
   */
  @NonNull
  public final FrameLayout rlTabGame;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvInvate;

  @NonNull
  public final TextView tvTabGame;

  /**
   * In this layout tvWelcomeFlag is a RoundTextView while tvInvate is a plain TextView; the
   * lookups in bind cast accordingly.
   */
  @NonNull
  public final RoundTextView tvWelcomeFlag;

  private LayoutType30TeamSeatTenBinding(@NonNull CardView rootView, @NonNull CardView clContent,
      @NonNull FrameLayout flInvate, @NonNull FrameLayout flTeamSeatContent,
      @NonNull FrameLayout rlTabGame, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView tvInvate, @NonNull TextView tvTabGame,
      @NonNull RoundTextView tvWelcomeFlag) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flInvate = flInvate;
    this.flTeamSeatContent = flTeamSeatContent;
    this.rlTabGame = rlTabGame;
    this.scrollView = scrollView;
    this.tvInvate = tvInvate;
    this.tvTabGame = tvTabGame;
    this.tvWelcomeFlag = tvWelcomeFlag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutType30TeamSeatTenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutType30TeamSeatTenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only after inflation, so bind gets the inflated CardView rather
    // than the parent; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_type_30_team_seat_ten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutType30TeamSeatTenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a CardView throws ClassCastException here, before any id lookup, so the
      // missing-id message never appears in that case.
      CardView clContent = (CardView) rootView;

      id = R.id.fl_invate;
      FrameLayout flInvate = ViewBindings.findChildViewById(rootView, id);
      if (flInvate == null) {
        break missingId;
      }

      // For example, if flTeamSeatContent is absent, the break leaves id at R.id.flTeamSeatContent
      // and the message names that resource, while the later ids are never checked.
      id = R.id.flTeamSeatContent;
      FrameLayout flTeamSeatContent = ViewBindings.findChildViewById(rootView, id);
      if (flTeamSeatContent == null) {
        break missingId;
      }

      id = R.id.rl_tab_game;
      FrameLayout rlTabGame = ViewBindings.findChildViewById(rootView, id);
      if (rlTabGame == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_invate;
      TextView tvInvate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvate == null) {
        break missingId;
      }

      id = R.id.tv_tab_game;
      TextView tvTabGame = ViewBindings.findChildViewById(rootView, id);
      if (tvTabGame == null) {
        break missingId;
      }

      id = R.id.tvWelcomeFlag;
      RoundTextView tvWelcomeFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeFlag == null) {
        break missingId;
      }

      return new LayoutType30TeamSeatTenBinding((CardView) rootView, clContent, flInvate,
          flTeamSeatContent, rlTabGame, scrollView, tvInvate, tvTabGame, tvWelcomeFlag);
    }
    // getResourceName turns the last assigned id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
