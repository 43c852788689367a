/*
 * Binds the chat_room_king_team_reward_floating layout, a FrameLayout root holding five views.
 * These are two ImageViews, a ConstraintLayout, a GifImageView and a TextView. The inflate
 * overloads build the layout and hand its root to bind, which looks up each child by id in field
 * order. bind throws a NullPointerException with the name of the first missing id, so a returned
 * binding never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * 王牌小队活动悬浮入口
 */
public final class ChatRoomKingTeamRewardFloatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ImageView found under the bgFloat id. Like every field here, it is final and non-null after
   * bind.
   */
  @NonNull
  public final ImageView bgFloat;

  /**
   * A ConstraintLayout found by id beneath the root. Because findChildViewById searches the root's
   * subtrees, it may sit at any depth under the root.
   */
  @NonNull
  public final ConstraintLayout clFloatView;

  @NonNull
  public final ImageView ivActivityContent;

  /**
   * Declared as GifImageView, so a view with this id of any other class would fail the typed
   * lookup.
   */
  @NonNull
  public final GifImageView ivActivityContent2;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so the five child views and the root are supplied only by bind.
   */
  private ChatRoomKingTeamRewardFloatingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgFloat, @NonNull ConstraintLayout clFloatView,
      @NonNull ImageView ivActivityContent, @NonNull GifImageView ivActivityContent2,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.bgFloat = bgFloat;
    this.clFloatView = clFloatView;
    this.ivActivityContent = ivActivityContent;
    this.ivActivityContent2 = ivActivityContent2;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomKingTeamRewardFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomKingTeamRewardFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root. A non-null parent still
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.chat_room_king_team_reward_floating, parent, false);
    // A true attachToParent with a null parent fails at addView, so true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the FrameLayout root of this layout, because the cast when constructing the binding
   * fails for any other root type.
   */
  @NonNull
  public static ChatRoomKingTeamRewardFloatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and the first one that returns null decides which id the
      // exception names.
      id = R.id.bgFloat;
      ImageView bgFloat = ViewBindings.findChildViewById(rootView, id);
      if (bgFloat == null) {
        break missingId;
      }

      id = R.id.clFloatView;
      ConstraintLayout clFloatView = ViewBindings.findChildViewById(rootView, id);
      if (clFloatView == null) {
        break missingId;
      }

      id = R.id.ivActivityContent;
      ImageView ivActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityContent == null) {
        break missingId;
      }

      id = R.id.ivActivityContent2;
      GifImageView ivActivityContent2 = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityContent2 == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views.
      return new ChatRoomKingTeamRewardFloatingBinding((FrameLayout) rootView, bgFloat, clFloatView,
          ivActivityContent, ivActivityContent2, tvTimer);
    }
    // Converts the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
