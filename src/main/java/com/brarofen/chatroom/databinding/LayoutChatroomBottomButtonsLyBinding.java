/*
 * Turns an inflated layout_chatroom_bottom_buttons_ly view tree into one object whose public final
 * fields hold its child views, each typed to the class the XML declares. Both inflate overloads
 * end in bind, and a caller that already has the tree can call bind directly. bind looks up every
 * required id in a fixed order and passes the results to the private constructor. It throws on the
 * first id it cannot find, so a returned binding never holds a null field. The fields are set
 * once, and getRoot returns the same root view that was bound.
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
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.ChatTextView;

public final class LayoutChatroomBottomButtonsLyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flInviteBack;

  @NonNull
  public final ImageView ivNumTeam;

  @NonNull
  public final ImageView ivRoomChat;

  @NonNull
  public final ImageView ivRoomGift;

  @NonNull
  public final RoundImageView ivRoomTask;

  /**
   * Two RoundImageView classes are used side by side. ivRoomTask and rivPutSong are the
   * com.flyco.roundview one, and the other round images are the com.brarofen.android.widget one. Each
   * field type has to match the class named in the XML, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final com.brarofen.android.widget.RoundImageView ivRoomTaskRed;

  @NonNull
  public final com.brarofen.android.widget.RoundImageView rivApplyWheat;

  @NonNull
  public final com.brarofen.android.widget.RoundImageView rivMaixu;

  @NonNull
  public final com.brarofen.android.widget.RoundImageView rivMaixuRed;

  @NonNull
  public final com.brarofen.android.widget.RoundImageView rivMikeStatus;

  @NonNull
  public final com.brarofen.android.widget.RoundImageView rivOrder;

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
   * This is the com.flyco.roundview RoundRelativeLayout, so the XML entry for rl_room_contact must
   * declare that class, or a subclass of it, for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundRelativeLayout rlRoomContact;

  @NonNull
  public final RelativeLayout rlRoomGift;

  @NonNull
  public final RelativeLayout rlRoomTask;

  @NonNull
  public final RelativeLayout rlSharedRoom;

  @NonNull
  public final TextView tvApplyWheat;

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
   * This is typed as the app's ChatTextView, so the tv_room_chat entry in the XML must be that
   * class or a subclass of it, not a plain TextView.
   */
  @NonNull
  public final ChatTextView tvRoomChat;

  @NonNull
  public final TextView tvShangmai;

  /**
   * The constructor is private, so bind is the only way to create an instance. It stores each
   * argument as given. The parameters are positional, and long runs of them share one type, such
   * as the RelativeLayouts and the TextViews. A swapped pair therefore still compiles but silently
   * puts a view in the wrong field. Keep this parameter list, the field list and the call in bind
   * in the same order.
   */
  private LayoutChatroomBottomButtonsLyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flInviteBack, @NonNull ImageView ivNumTeam, @NonNull ImageView ivRoomChat,
      @NonNull ImageView ivRoomGift, @NonNull RoundImageView ivRoomTask,
      @NonNull com.brarofen.android.widget.RoundImageView ivRoomTaskRed,
      @NonNull com.brarofen.android.widget.RoundImageView rivApplyWheat,
      @NonNull com.brarofen.android.widget.RoundImageView rivMaixu,
      @NonNull com.brarofen.android.widget.RoundImageView rivMaixuRed,
      @NonNull com.brarofen.android.widget.RoundImageView rivMikeStatus,
      @NonNull com.brarofen.android.widget.RoundImageView rivOrder,
      @NonNull RoundImageView rivPutSong,
      @NonNull com.brarofen.android.widget.RoundImageView rivShangmai,
      @NonNull RelativeLayout rlApplyWheat, @NonNull RelativeLayout rlAudioTest,
      @NonNull RelativeLayout rlMaixu, @NonNull RelativeLayout rlNumTeam,
      @NonNull RelativeLayout rlOpenWheat, @NonNull RelativeLayout rlOrder,
      @NonNull RelativeLayout rlOrder2, @NonNull RelativeLayout rlPutSong,
      @NonNull RoundRelativeLayout rlRoomContact, @NonNull RelativeLayout rlRoomGift,
      @NonNull RelativeLayout rlRoomTask, @NonNull RelativeLayout rlSharedRoom,
      @NonNull TextView tvApplyWheat, @NonNull TextView tvMaixu, @NonNull TextView tvMikeStatus,
      @NonNull TextView tvNumTeam, @NonNull TextView tvOrder, @NonNull TextView tvOrder2,
      @NonNull TextView tvPutSong, @NonNull TextView tvRedUnread, @NonNull ChatTextView tvRoomChat,
      @NonNull TextView tvShangmai) {
    this.rootView = rootView;
    this.flInviteBack = flInviteBack;
    this.ivNumTeam = ivNumTeam;
    this.ivRoomChat = ivRoomChat;
    this.ivRoomGift = ivRoomGift;
    this.ivRoomTask = ivRoomTask;
    this.ivRoomTaskRed = ivRoomTaskRed;
    this.rivApplyWheat = rivApplyWheat;
    this.rivMaixu = rivMaixu;
    this.rivMaixuRed = rivMaixuRed;
    this.rivMikeStatus = rivMikeStatus;
    this.rivOrder = rivOrder;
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
    this.rlSharedRoom = rlSharedRoom;
    this.tvApplyWheat = tvApplyWheat;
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
   * This returns the exact view that was passed to bind, and it returns the same object on every
   * call. When the binding was inflated without attaching, the caller adds this view to a
   * container or sets it as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatroomBottomButtonsLyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams from the root's layout attributes.
    // Those attributes therefore have no effect until getRoot is added to a container, which then
    // supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatroomBottomButtonsLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed even though attachToRoot is always false, so that LayoutInflater
    // builds LayoutParams of the parent's type from the root's layout attributes. Attaching is
    // done by hand below, so this call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_chatroom_bottom_buttons_ly, parent, false);
    // When attachToParent is true, a non-null parent is required, because parent.addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If an id is missing, the exception is thrown while the root is
    // already attached to the parent.
    return bind(root);
  }

  /**
   * This accepts any tree whose root is a ConstraintLayout that contains these ids. The lookups
   * use ViewBindings.findChildViewById, which searches the root's descendants but never matches
   * the root itself, so every id here must belong to a child view.
   */
  @NonNull
  public static LayoutChatroomBottomButtonsLyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each step assigns id before it searches, so id always holds the last id tried. After a break
    // it names the missing view. On success the block returns, and the code after it never runs.
    missingId: {
      // Lookups run in the same order as the fields, so when several ids are missing only the
      // first one in this order is reported. For example, if both tv_order and tv_shangmai are
      // absent, the message names tv_order and says nothing of tv_shangmai.
      id = R.id.fl_invite_back;
      FrameLayout flInviteBack = ViewBindings.findChildViewById(rootView, id);
      if (flInviteBack == null) {
        break missingId;
      }

      id = R.id.iv_num_team;
      ImageView ivNumTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivNumTeam == null) {
        break missingId;
      }

      id = R.id.iv_room_chat;
      ImageView ivRoomChat = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomChat == null) {
        break missingId;
      }

      id = R.id.iv_room_gift;
      ImageView ivRoomGift = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomGift == null) {
        break missingId;
      }

      id = R.id.iv_room_task;
      RoundImageView ivRoomTask = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTask == null) {
        break missingId;
      }

      id = R.id.iv_room_task_red;
      // Unlike ivRoomTask just above, this lookup is typed with the com.brarofen.android.widget
      // class. When copying a block to add a view, keep the fully qualified name that matches the
      // XML.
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
      com.brarofen.android.widget.RoundImageView rivMikeStatus = ViewBindings.findChildViewById(rootView, id);
      if (rivMikeStatus == null) {
        break missingId;
      }

      id = R.id.riv_order;
      com.brarofen.android.widget.RoundImageView rivOrder = ViewBindings.findChildViewById(rootView, id);
      if (rivOrder == null) {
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

      id = R.id.rl_shared_room;
      RelativeLayout rlSharedRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlSharedRoom == null) {
        break missingId;
      }

      id = R.id.tv_apply_wheat;
      TextView tvApplyWheat = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyWheat == null) {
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

      id = R.id.tv_shangmai;
      TextView tvShangmai = ViewBindings.findChildViewById(rootView, id);
      if (tvShangmai == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded. A tree that has all the ids
      // but a root of another class therefore throws ClassCastException here, not the missing-view
      // NullPointerException below.
      return new LayoutChatroomBottomButtonsLyBinding((ConstraintLayout) rootView, flInviteBack,
          ivNumTeam, ivRoomChat, ivRoomGift, ivRoomTask, ivRoomTaskRed, rivApplyWheat, rivMaixu,
          rivMaixuRed, rivMikeStatus, rivOrder, rivPutSong, rivShangmai, rlApplyWheat, rlAudioTest,
          rlMaixu, rlNumTeam, rlOpenWheat, rlOrder, rlOrder2, rlPutSong, rlRoomContact, rlRoomGift,
          rlRoomTask, rlSharedRoom, tvApplyWheat, tvMaixu, tvMikeStatus, tvNumTeam, tvOrder,
          tvOrder2, tvPutSong, tvRedUnread, tvRoomChat, tvShangmai);
    }
    // The name has the form package:type/entry, for example "com.brarofen.chatroom:id/tv_shangmai".
    // This makes the failure point at the XML entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This path always throws and never returns. That is what allows every field and constructor
    // parameter to be marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
