/*
 * Gives typed, non-null access to the fifteen child views of the
 * item_home_room_list_liveing_player layout, whose root is a RelativeLayout. Callers get an
 * instance in one of two ways: an inflate overload creates the tree and passes it on, or an
 * existing tree goes straight to bind. Both paths end in bind. bind resolves every child by id in
 * a fixed order and throws on the first id it cannot find. Otherwise it passes all views to the
 * private constructor, whose final fields tie the instance to that one tree.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.yuewan.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemHomeRoomListLiveingPlayerBinding implements ViewBinding {
  /**
   * Root of the tree; private and reachable only through getRoot, which returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdItemLiveHeader;

  @NonNull
  public final CardView cvGameIcon;

  @NonNull
  public final FrameLayout flLiveContainer;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final ImageView rivItemHeader;

  @NonNull
  public final RelativeLayout rlLestName;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvNumPersons;

  @NonNull
  public final TextView tvProgram;

  @NonNull
  public final TextView tvRoomHostName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final View viewHasFuhao;

  @NonNull
  public final View viewNoFuhao;

  /**
   * Private, so bind is the only caller, and the non-null contract of every field rests on the
   * checks there.
   */
  private ItemHomeRoomListLiveingPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdItemLiveHeader, @NonNull CardView cvGameIcon,
      @NonNull FrameLayout flLiveContainer, @NonNull ImageView ivGameIcon,
      @NonNull GifImageView ivGifRoom, @NonNull LinearLayout llTags,
      @NonNull ImageView rivItemHeader, @NonNull RelativeLayout rlLestName,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvNumPersons,
      @NonNull TextView tvProgram, @NonNull TextView tvRoomHostName, @NonNull TextView tvRoomName,
      @NonNull View viewHasFuhao, @NonNull View viewNoFuhao) {
    this.rootView = rootView;
    this.cdItemLiveHeader = cdItemLiveHeader;
    this.cvGameIcon = cvGameIcon;
    this.flLiveContainer = flLiveContainer;
    this.ivGameIcon = ivGameIcon;
    this.ivGifRoom = ivGifRoom;
    this.llTags = llTags;
    this.rivItemHeader = rivItemHeader;
    this.rlLestName = rlLestName;
    this.shadowLayout = shadowLayout;
    this.tvNumPersons = tvNumPersons;
    this.tvProgram = tvProgram;
    this.tvRoomHostName = tvRoomHostName;
    this.tvRoomName = tvRoomName;
    this.viewHasFuhao = viewHasFuhao;
    this.viewNoFuhao = viewNoFuhao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRoomListLiveingPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRoomListLiveingPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at the inflater, so it returns the item root itself rather than
    // the parent; a given parent only lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.item_home_room_list_liveing_player, parent, false);
    // Attaching is done here by hand instead; a true flag with a null parent ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRoomListLiveingPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because lookups follow field order, a tree lacking both cd_item_live_header and cv_game_icon
    // reports only cd_item_live_header, and no later lookup runs.
    missingId: {
      id = R.id.cd_item_live_header;
      CardView cdItemLiveHeader = ViewBindings.findChildViewById(rootView, id);
      if (cdItemLiveHeader == null) {
        break missingId;
      }

      id = R.id.cv_game_icon;
      CardView cvGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvGameIcon == null) {
        break missingId;
      }

      id = R.id.fl_live_container;
      FrameLayout flLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLiveContainer == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_gif_room;
      // findChildViewById is generic, so the assignment also casts; a view under this id that is
      // not a GifImageView throws ClassCastException here instead of breaking out.
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.riv_item_header;
      ImageView rivItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemHeader == null) {
        break missingId;
      }

      id = R.id.rl_lest_name;
      RelativeLayout rlLestName = ViewBindings.findChildViewById(rootView, id);
      if (rlLestName == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_num_persons;
      TextView tvNumPersons = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPersons == null) {
        break missingId;
      }

      id = R.id.tv_program;
      TextView tvProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvProgram == null) {
        break missingId;
      }

      id = R.id.tv_room_host_name;
      TextView tvRoomHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHostName == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.view_has_fuhao;
      View viewHasFuhao = ViewBindings.findChildViewById(rootView, id);
      if (viewHasFuhao == null) {
        break missingId;
      }

      id = R.id.view_no_fuhao;
      View viewNoFuhao = ViewBindings.findChildViewById(rootView, id);
      if (viewNoFuhao == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new ItemHomeRoomListLiveingPlayerBinding((RelativeLayout) rootView, cdItemLiveHeader,
          cvGameIcon, flLiveContainer, ivGameIcon, ivGifRoom, llTags, rivItemHeader, rlLestName,
          shadowLayout, tvNumPersons, tvProgram, tvRoomHostName, tvRoomName, viewHasFuhao,
          viewNoFuhao);
    }
    // Converts the failing numeric id to its package:type/name resource name for the message; a
    // break is the only way to reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception, so no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
