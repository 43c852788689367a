/*
 * Binds the fourteen named children of the item_home_room_list_live layout to typed final fields
 * over a RelativeLayout root. Both inflate overloads route through bind, which looks up each id in
 * declared order and stops at the first one absent, throwing with its resource name. A binding
 * therefore exists only when all fourteen children were found. The field set and lookup order are
 * the same as ItemHomeRoomListAttentBinding, so a layout change in one usually needs the same
 * change in the other class.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemHomeRoomListLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdItemHeader;

  @NonNull
  public final CardView cvGameIcon;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final LinearLayout llTags;

  /**
   * Declared as a plain ImageView, so bind accepts any ImageView subclass with this id.
   */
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

  /**
   * Typed as a bare View; bind checks only that a view with this id exists.
   */
  @NonNull
  public final View viewNoFuhao;

  /**
   * Several parameters share a type, so the call in bind must pass arguments in exactly this
   * order; a swap of same-typed ones compiles and binds the wrong views.
   */
  private ItemHomeRoomListLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdItemHeader, @NonNull CardView cvGameIcon, @NonNull ImageView ivGameIcon,
      @NonNull GifImageView ivGifRoom, @NonNull LinearLayout llTags,
      @NonNull ImageView rivItemHeader, @NonNull RelativeLayout rlLestName,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvNumPersons,
      @NonNull TextView tvProgram, @NonNull TextView tvRoomHostName, @NonNull TextView tvRoomName,
      @NonNull View viewHasFuhao, @NonNull View viewNoFuhao) {
    this.rootView = rootView;
    this.cdItemHeader = cdItemHeader;
    this.cvGameIcon = cvGameIcon;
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
  public static ItemHomeRoomListLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRoomListLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params for that parent without
    // adding it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_home_room_list_live, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRoomListLiveBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first absent id in this order is the one reported, even when later ids are missing
      // too.
      id = R.id.cd_item_header;
      CardView cdItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (cdItemHeader == null) {
        break missingId;
      }

      id = R.id.cv_game_icon;
      CardView cvGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_gif_room;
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
      // The generic lookup's return type comes from this variable, so a view with this id that is
      // not an ImageView throws ClassCastException here instead of returning null.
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

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException
      // only after every lookup has passed.
      return new ItemHomeRoomListLiveBinding((RelativeLayout) rootView, cdItemHeader, cvGameIcon,
          ivGameIcon, ivGifRoom, llTags, rivItemHeader, rlLestName, shadowLayout, tvNumPersons,
          tvProgram, tvRoomHostName, tvRoomName, viewHasFuhao, viewNoFuhao);
    }
    // id still names the lookup that failed, and is turned here into its package:type/name form
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
