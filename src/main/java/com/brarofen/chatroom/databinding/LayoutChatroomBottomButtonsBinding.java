/*
 * Wraps one inflated chat room bottom-bar layout and exposes its 36 child views as typed, non-null
 * fields, so callers never search by ID themselves. A binding is obtained through inflate, which
 * inflates the layout and hands the root to bind, or through bind directly on a view that already
 * holds the layout. bind resolves every child in a fixed order and builds the instance only when
 * all lookups succeed; otherwise it throws, naming the first missing ID. After construction the
 * binding holds only final references and does no further work, so it lives as long as the caller
 * keeps it.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundImageView;
import com.flyco.roundview.RoundRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.ChatTextView;

/**
 * Every field is assigned once by the private constructor, and only bind calls that constructor,
 * so a binding that exists always has all its views present and of the declared types.
 */
public final class LayoutChatroomBottomButtonsBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it receives to ConstraintLayout,
   * so this is the same object the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flInviteBack;

  /**
   * Uses the imported RoundImageView from com.flyco.roundview, unlike ivRoomTaskRed and several
   * riv fields, which use com.brarofen.android.widget.RoundImageView; the two classes share a
   * simple name but are distinct types.
   */
  @NonNull
  public final RoundImageView ivLittleGame;

  @NonNull
  public final ImageView ivRoomChat;

  /**
   * An SVGAImageView from the svgaplayer library rather than a plain ImageView, so callers can
   * drive SVGA animations on it through that library's API.
   */
  @NonNull
  public final SVGAImageView ivRoomGift;

  @NonNull
  public final RoundImageView ivRoomTask;

  /**
   * Declared with the fully qualified class name because the simple name RoundImageView already
   * refers to the flyco import in this file.
   */
  @NonNull
  public final com.brarofen.android.widget.RoundImageView ivRoomTaskRed;

  @NonNull
  public final com.brarofen.android.widget.RoundImageView rivApplyWheat;

  @NonNull
  public final com.brarofen.android.widget.RoundImageView rivMaixu;

  @NonNull
  public final com.brarofen.android.widget.RoundImageView rivMaixuRed;

  /**
   * Typed as a plain ImageView, despite sharing the riv prefix with the round image fields.
   */
  @NonNull
  public final ImageView rivMikeStatus;

  @NonNull
  public final com.brarofen.android.widget.RoundImageView rivOrder;

  @NonNull
  public final com.brarofen.android.widget.RoundImageView rivOrder2;

  @NonNull
  public final RoundImageView rivPutSong;

  @NonNull
  public final com.brarofen.android.widget.RoundImageView rivShangmai;

  @NonNull
  public final RelativeLayout rlApplyWheat;

  @NonNull
  public final RelativeLayout rlAudioTest;

  @NonNull
  public final RelativeLayout rlMaixu;

  @NonNull
  public final RelativeLayout rlNumTeam;

  @NonNull
  public final RelativeLayout rlOpenWheat;

  @NonNull
  public final RelativeLayout rlOrder;

  @NonNull
  public final RelativeLayout rlOrder2;

  @NonNull
  public final RelativeLayout rlPutSong;

  /**
   * The only RoundRelativeLayout here; the other rl fields are plain RelativeLayouts.
   */
  @NonNull
  public final RoundRelativeLayout rlRoomContact;

  @NonNull
  public final RelativeLayout rlRoomGift;

  @NonNull
  public final RelativeLayout rlRoomTask;

  @NonNull
  public final TextView tvApplyWheat;

  @NonNull
  public final TextView tvGiftUnread;

  @NonNull
  public final TextView tvMaixu;

  @NonNull
  public final TextView tvMikeStatus;

  @NonNull
  public final TextView tvNumTeam;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrder2;

  @NonNull
  public final TextView tvPutSong;

  @NonNull
  public final TextView tvRedUnread;

  /**
   * Typed as the module's own ChatTextView rather than TextView, so any lookup under tv_room_chat
   * must resolve to that class.
   */
  @NonNull
  public final ChatTextView tvRoomChat;

  @NonNull
  public final TextView tvShangmai;

  private LayoutChatroomBottomButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flInviteBack, @NonNull RoundImageView ivLittleGame,
      @NonNull ImageView ivRoomChat, @NonNull SVGAImageView ivRoomGift,
      @NonNull RoundImageView ivRoomTask,
      @NonNull com.brarofen.android.widget.RoundImageView ivRoomTaskRed,
      @NonNull com.brarofen.android.widget.RoundImageView rivApplyWheat,
      @NonNull com.brarofen.android.widget.RoundImageView rivMaixu,
      @NonNull com.brarofen.android.widget.RoundImageView rivMaixuRed, @NonNull ImageView rivMikeStatus,
      @NonNull com.brarofen.android.widget.RoundImageView rivOrder,
      @NonNull com.brarofen.android.widget.RoundImageView rivOrder2,
      @NonNull RoundImageView rivPutSong, @NonNull com.brarofen.android.widget.RoundImageView rivShangmai,
      @NonNull RelativeLayout rlApplyWheat, @NonNull RelativeLayout rlAudioTest,
      @NonNull RelativeLayout rlMaixu, @NonNull RelativeLayout rlNumTeam,
      @NonNull RelativeLayout rlOpenWheat, @NonNull RelativeLayout rlOrder,
      @NonNull RelativeLayout rlOrder2, @NonNull RelativeLayout rlPutSong,
      @NonNull RoundRelativeLayout rlRoomContact, @NonNull RelativeLayout rlRoomGift,
      @NonNull RelativeLayout rlRoomTask, @NonNull TextView tvApplyWheat,
      @NonNull TextView tvGiftUnread, @NonNull TextView tvMaixu, @NonNull TextView tvMikeStatus,
      @NonNull TextView tvNumTeam, @NonNull TextView tvOrder, @NonNull TextView tvOrder2,
      @NonNull TextView tvPutSong, @NonNull TextView tvRedUnread, @NonNull ChatTextView tvRoomChat,
      @NonNull TextView tvShangmai) {
    this.rootView = rootView;
    this.flInviteBack = flInviteBack;
    this.ivLittleGame = ivLittleGame;
    this.ivRoomChat = ivRoomChat;
    this.ivRoomGift = ivRoomGift;
    this.ivRoomTask = ivRoomTask;
    this.ivRoomTaskRed = ivRoomTaskRed;
    this.rivApplyWheat = rivApplyWheat;
    this.rivMaixu = rivMaixu;
    this.rivMaixuRed = rivMaixuRed;
    this.rivMikeStatus = rivMikeStatus;
    this.rivOrder = rivOrder;
    this.rivOrder2 = rivOrder2;
    this.rivPutSong = rivPutSong;
    this.rivShangmai = rivShangmai;
    this.rlApplyWheat = rlApplyWheat;
    this.rlAudioTest = rlAudioTest;
    this.rlMaixu = rlMaixu;
    this.rlNumTeam = rlNumTeam;
    this.rlOpenWheat = rlOpenWheat;
    this.rlOrder = rlOrder;
    this.rlOrder2 = rlOrder2;
    this.rlPutSong = rlPutSong;
    this.rlRoomContact = rlRoomContact;
    this.rlRoomGift = rlRoomGift;
    this.rlRoomTask = rlRoomTask;
    this.tvApplyWheat = tvApplyWheat;
    this.tvGiftUnread = tvGiftUnread;
    this.tvMaixu = tvMaixu;
    this.tvMikeStatus = tvMikeStatus;
    this.tvNumTeam = tvNumTeam;
    this.tvOrder = tvOrder;
    this.tvOrder2 = tvOrder2;
    this.tvPutSong = tvPutSong;
    this.tvRedUnread = tvRedUnread;
    this.tvRoomChat = tvRoomChat;
    this.tvShangmai = tvShangmai;
  }

  /**
   * Returns the same ConstraintLayout for the life of the binding; callers add this view to a
   * hierarchy when they inflate without a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a container;
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static LayoutChatroomBottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly
   * below; when false, parent may be null and only informs inflation.
   */
  @NonNull
  public static LayoutChatroomBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root itself rather than the parent,
    // which is what bind needs to look up children and to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_chatroom_bottom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw from bind if the inflated layout lacks any required ID; by then an attached root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView by ID, in field order. Each lookup's result is
   * assigned to a variable of the declared type, so a view of another class under that ID fails
   * with a ClassCastException rather than the missing-view error below.
   */
  @NonNull
  public static LayoutChatroomBottomButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // A labeled block: any break missingId leaves the block and skips the return, falling through
    // to the error code below with id still holding the ID that was not found.
    missingId: {
      // The first lookup; a layout missing several IDs reports only the earliest one in this
      // sequence.
      id = R.id.fl_invite_back;
      FrameLayout flInviteBack = ViewBindings.findChildViewById(rootView, id);
      if (flInviteBack == null) {
        break missingId;
      }

      id = R.id.iv_little_game;
      RoundImageView ivLittleGame = ViewBindings.findChildViewById(rootView, id);
      if (ivLittleGame == null) {
        break missingId;
      }

      id = R.id.iv_room_chat;
      ImageView ivRoomChat = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomChat == null) {
        break missingId;
      }

      id = R.id.iv_room_gift;
      SVGAImageView ivRoomGift = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomGift == null) {
        break missingId;
      }

      id = R.id.iv_room_task;
      RoundImageView ivRoomTask = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTask == null) {
        break missingId;
      }

      id = R.id.iv_room_task_red;
      com.brarofen.android.widget.RoundImageView ivRoomTaskRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTaskRed == null) {
        break missingId;
      }

      id = R.id.riv_apply_wheat;
      com.brarofen.android.widget.RoundImageView rivApplyWheat = ViewBindings.findChildViewById(rootView, id);
      if (rivApplyWheat == null) {
        break missingId;
      }

      id = R.id.riv_maixu;
      com.brarofen.android.widget.RoundImageView rivMaixu = ViewBindings.findChildViewById(rootView, id);
      if (rivMaixu == null) {
        break missingId;
      }

      id = R.id.riv_maixu_red;
      com.brarofen.android.widget.RoundImageView rivMaixuRed = ViewBindings.findChildViewById(rootView, id);
      if (rivMaixuRed == null) {
        break missingId;
      }

      id = R.id.riv_mike_status;
      ImageView rivMikeStatus = ViewBindings.findChildViewById(rootView, id);
      if (rivMikeStatus == null) {
        break missingId;
      }

      id = R.id.riv_order;
      com.brarofen.android.widget.RoundImageView rivOrder = ViewBindings.findChildViewById(rootView, id);
      if (rivOrder == null) {
        break missingId;
      }

      id = R.id.riv_order2;
      com.brarofen.android.widget.RoundImageView rivOrder2 = ViewBindings.findChildViewById(rootView, id);
      if (rivOrder2 == null) {
        break missingId;
      }

      id = R.id.riv_put_song;
      RoundImageView rivPutSong = ViewBindings.findChildViewById(rootView, id);
      if (rivPutSong == null) {
        break missingId;
      }

      id = R.id.riv_shangmai;
      com.brarofen.android.widget.RoundImageView rivShangmai = ViewBindings.findChildViewById(rootView, id);
      if (rivShangmai == null) {
        break missingId;
      }

      id = R.id.rl_apply_wheat;
      RelativeLayout rlApplyWheat = ViewBindings.findChildViewById(rootView, id);
      if (rlApplyWheat == null) {
        break missingId;
      }

      // Example: if rl_audio_test is absent, the 15 earlier lookups succeed, id is set here, the
      // null check breaks out, and the exception names rl_audio_test even if later IDs are also
      // missing.
      id = R.id.rl_audio_test;
      RelativeLayout rlAudioTest = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioTest == null) {
        break missingId;
      }

      id = R.id.rl_maixu;
      RelativeLayout rlMaixu = ViewBindings.findChildViewById(rootView, id);
      if (rlMaixu == null) {
        break missingId;
      }

      id = R.id.rl_num_team;
      RelativeLayout rlNumTeam = ViewBindings.findChildViewById(rootView, id);
      if (rlNumTeam == null) {
        break missingId;
      }

      id = R.id.rl_open_wheat;
      RelativeLayout rlOpenWheat = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenWheat == null) {
        break missingId;
      }

      id = R.id.rl_order;
      RelativeLayout rlOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlOrder == null) {
        break missingId;
      }

      id = R.id.rl_order2;
      RelativeLayout rlOrder2 = ViewBindings.findChildViewById(rootView, id);
      if (rlOrder2 == null) {
        break missingId;
      }

      id = R.id.rl_put_song;
      RelativeLayout rlPutSong = ViewBindings.findChildViewById(rootView, id);
      if (rlPutSong == null) {
        break missingId;
      }

      id = R.id.rl_room_contact;
      RoundRelativeLayout rlRoomContact = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomContact == null) {
        break missingId;
      }

      id = R.id.rl_room_gift;
      RelativeLayout rlRoomGift = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomGift == null) {
        break missingId;
      }

      id = R.id.rl_room_task;
      RelativeLayout rlRoomTask = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomTask == null) {
        break missingId;
      }

      id = R.id.tv_apply_wheat;
      TextView tvApplyWheat = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyWheat == null) {
        break missingId;
      }

      id = R.id.tv_gift_unread;
      TextView tvGiftUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftUnread == null) {
        break missingId;
      }

      id = R.id.tv_maixu;
      TextView tvMaixu = ViewBindings.findChildViewById(rootView, id);
      if (tvMaixu == null) {
        break missingId;
      }

      id = R.id.tv_mike_status;
      TextView tvMikeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMikeStatus == null) {
        break missingId;
      }

      id = R.id.tv_num_team;
      TextView tvNumTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTeam == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_order2;
      TextView tvOrder2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder2 == null) {
        break missingId;
      }

      id = R.id.tv_put_song;
      TextView tvPutSong = ViewBindings.findChildViewById(rootView, id);
      if (tvPutSong == null) {
        break missingId;
      }

      id = R.id.tv_red_unread;
      TextView tvRedUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvRedUnread == null) {
        break missingId;
      }

      id = R.id.tv_room_chat;
      ChatTextView tvRoomChat = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomChat == null) {
        break missingId;
      }

      // The last of the 36 lookups; reaching the return below means every variable declared in
      // this block is non-null.
      id = R.id.tv_shangmai;
      TextView tvShangmai = ViewBindings.findChildViewById(rootView, id);
      if (tvShangmai == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws a
      // ClassCastException here after all child lookups have passed.
      return new LayoutChatroomBottomButtonsBinding((ConstraintLayout) rootView, flInviteBack,
          ivLittleGame, ivRoomChat, ivRoomGift, ivRoomTask, ivRoomTaskRed, rivApplyWheat, rivMaixu,
          rivMaixuRed, rivMikeStatus, rivOrder, rivOrder2, rivPutSong, rivShangmai, rlApplyWheat,
          rlAudioTest, rlMaixu, rlNumTeam, rlOpenWheat, rlOrder, rlOrder2, rlPutSong, rlRoomContact,
          rlRoomGift, rlRoomTask, tvApplyWheat, tvGiftUnread, tvMaixu, tvMikeStatus, tvNumTeam,
          tvOrder, tvOrder2, tvPutSong, tvRedUnread, tvRoomChat, tvShangmai);
    }
    // Reached only through a break, so id is the failing lookup; getResourceName turns it into a
    // readable full name of the form package:id/entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding with a NullPointerException whose message
    // carries that resource name, so the failure points at the missing ID rather than at a later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
