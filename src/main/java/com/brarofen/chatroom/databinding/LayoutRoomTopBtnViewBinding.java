/*
 * Holds typed references to the twelve named child views of the layout_room_top_btn_view layout,
 * plus its RelativeLayout root, so callers can reach each view without doing their own id lookups.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor. bind
 * resolves every child by id and either returns a binding whose fields are all non-null or throws.
 * The fields are final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class LayoutRoomTopBtnViewBinding implements ViewBinding {
  /**
   * The view handed to bind, stored under its RelativeLayout type; getRoot returns this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundFrameLayout flAttention;

  @NonNull
  public final FrameLayout flConfession;

  @NonNull
  public final FrameLayout flRoomGroup;

  @NonNull
  public final ImageView ivGroupUnread;

  @NonNull
  public final ImageView ivRoomBgm;

  @NonNull
  public final ImageView ivRoomSet;

  @NonNull
  public final ImageView ivRoomSquad;

  @NonNull
  public final ImageView ivRoomVoice;

  @NonNull
  public final ImageView ivRoomWheatEmoji;

  @NonNull
  public final RoundLinearLayout llFleetSetting;

  @NonNull
  public final RoundTextView tvSignIn;

  @NonNull
  public final View viewVoiceState;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutRoomTopBtnViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundFrameLayout flAttention, @NonNull FrameLayout flConfession,
      @NonNull FrameLayout flRoomGroup, @NonNull ImageView ivGroupUnread,
      @NonNull ImageView ivRoomBgm, @NonNull ImageView ivRoomSet, @NonNull ImageView ivRoomSquad,
      @NonNull ImageView ivRoomVoice, @NonNull ImageView ivRoomWheatEmoji,
      @NonNull RoundLinearLayout llFleetSetting, @NonNull RoundTextView tvSignIn,
      @NonNull View viewVoiceState) {
    this.rootView = rootView;
    this.flAttention = flAttention;
    this.flConfession = flConfession;
    this.flRoomGroup = flRoomGroup;
    this.ivGroupUnread = ivGroupUnread;
    this.ivRoomBgm = ivRoomBgm;
    this.ivRoomSet = ivRoomSet;
    this.ivRoomSquad = ivRoomSquad;
    this.ivRoomVoice = ivRoomVoice;
    this.ivRoomWheatEmoji = ivRoomWheatEmoji;
    this.llFleetSetting = llFleetSetting;
    this.tvSignIn = tvSignIn;
    this.viewVoiceState = viewVoiceState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root receives no layout params from a container; a later plain
   * addView call falls back to that parent's default params.
   */
  @NonNull
  public static LayoutRoomTopBtnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomTopBtnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent. Passing the parent still lets the root's layout attributes become params of the
    // parent's type.
    View root = inflater.inflate(R.layout.layout_room_top_btn_view, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true and a null parent, this
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomTopBtnViewBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and control breaks out of the
    // labeled block, id still holds the view that was not found.
    int id;
    // Views are checked in a fixed order, and the first missing one ends the search. For example,
    // if both ivRoomSet and tvSignIn are absent, only ivRoomSet is reported.
    missingId: {
      id = R.id.flAttention;
      // The result type comes from this assignment, so a view that has this id but an incompatible
      // class fails here with a ClassCastException rather than returning null.
      RoundFrameLayout flAttention = ViewBindings.findChildViewById(rootView, id);
      if (flAttention == null) {
        break missingId;
      }

      id = R.id.flConfession;
      FrameLayout flConfession = ViewBindings.findChildViewById(rootView, id);
      if (flConfession == null) {
        break missingId;
      }

      id = R.id.flRoomGroup;
      FrameLayout flRoomGroup = ViewBindings.findChildViewById(rootView, id);
      if (flRoomGroup == null) {
        break missingId;
      }

      id = R.id.ivGroupUnread;
      ImageView ivGroupUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupUnread == null) {
        break missingId;
      }

      id = R.id.ivRoomBgm;
      ImageView ivRoomBgm = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomBgm == null) {
        break missingId;
      }

      id = R.id.ivRoomSet;
      ImageView ivRoomSet = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSet == null) {
        break missingId;
      }

      id = R.id.ivRoomSquad;
      ImageView ivRoomSquad = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSquad == null) {
        break missingId;
      }

      id = R.id.ivRoomVoice;
      ImageView ivRoomVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomVoice == null) {
        break missingId;
      }

      id = R.id.ivRoomWheatEmoji;
      ImageView ivRoomWheatEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomWheatEmoji == null) {
        break missingId;
      }

      id = R.id.llFleetSetting;
      RoundLinearLayout llFleetSetting = ViewBindings.findChildViewById(rootView, id);
      if (llFleetSetting == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      RoundTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.viewVoiceState;
      View viewVoiceState = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceState == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here,
      // and only after all twelve lookups have passed.
      return new LayoutRoomTopBtnViewBinding((RelativeLayout) rootView, flAttention, flConfession,
          flRoomGroup, ivGroupUnread, ivRoomBgm, ivRoomSet, ivRoomSquad, ivRoomVoice,
          ivRoomWheatEmoji, llFleetSetting, tvSignIn, viewVoiceState);
    }
    // Reached only through a break. It turns the numeric id into its package:type/entry resource
    // name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
