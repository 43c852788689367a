/*
 * Maps the cl_item_home_room_list_person layout to a binding object whose seventeen public fields
 * each hold a required child view. inflate creates the view tree and bind finds each child by id
 * in a fixed order. The private constructor runs only after every lookup succeeds; otherwise bind
 * throws NullPointerException with the first missing id's resource name. Compared with the live
 * item bindings, it has no header CardView or tv_num_persons, adds iv_attention_or_msg and
 * ivScreenShare, and types riv_item_header as RoundImageView.
 */
package com.brarofen.commonlist.databinding;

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

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonlist.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * {@code androidx.viewbinding.ViewBinding} implementation for the layout
 * {@code cl_item_home_room_list_person.xml}
 */
public final class ClItemHomeRoomListPersonBinding implements ViewBinding {
  /**
   * Root handed to bind, reachable only through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvGameIcon;

  @NonNull
  public final ImageView ivAttentionOrMsg;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final ImageView ivScreenShare;

  @NonNull
  public final ImageView ivTopTag;

  @NonNull
  public final RoundLinearLayout llRightTopTag;

  @NonNull
  public final LinearLayout llTags;

  /**
   * Typed RoundImageView here, while the live bindings type the same id as ImageView. Here bind
   * assigns the lookup result to a RoundImageView variable, so a view of another class under
   * riv_item_header would fail with ClassCastException.
   */
  @NonNull
  public final RoundImageView rivItemHeader;

  @NonNull
  public final RelativeLayout rlLestName;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvProgram;

  @NonNull
  public final TextView tvRoomHostName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvTopTag;

  @NonNull
  public final View viewHasFuhao;

  @NonNull
  public final View viewNoFuhao;

  /**
   * Only bind invokes this, once all seventeen views are found. Each argument is stored as given;
   * since many arguments share a type, the call in bind must keep this exact order.
   */
  private ClItemHomeRoomListPersonBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvGameIcon, @NonNull ImageView ivAttentionOrMsg,
      @NonNull ImageView ivGameIcon, @NonNull GifImageView ivGifRoom,
      @NonNull ImageView ivScreenShare, @NonNull ImageView ivTopTag,
      @NonNull RoundLinearLayout llRightTopTag, @NonNull LinearLayout llTags,
      @NonNull RoundImageView rivItemHeader, @NonNull RelativeLayout rlLestName,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvProgram,
      @NonNull TextView tvRoomHostName, @NonNull TextView tvRoomName, @NonNull TextView tvTopTag,
      @NonNull View viewHasFuhao, @NonNull View viewNoFuhao) {
    this.rootView = rootView;
    this.cvGameIcon = cvGameIcon;
    this.ivAttentionOrMsg = ivAttentionOrMsg;
    this.ivGameIcon = ivGameIcon;
    this.ivGifRoom = ivGifRoom;
    this.ivScreenShare = ivScreenShare;
    this.ivTopTag = ivTopTag;
    this.llRightTopTag = llRightTopTag;
    this.llTags = llTags;
    this.rivItemHeader = rivItemHeader;
    this.rlLestName = rlLestName;
    this.shadowLayout = shadowLayout;
    this.tvProgram = tvProgram;
    this.tvRoomHostName = tvRoomHostName;
    this.tvRoomName = tvRoomName;
    this.tvTopTag = tvTopTag;
    this.viewHasFuhao = viewHasFuhao;
    this.viewNoFuhao = viewNoFuhao;
  }

  /**
   * Returns the root bind received, the same instance each time.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes get no parent LayoutParams, and the caller
   * attaches the returned view.
   */
  @NonNull
  public static ClItemHomeRoomListPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemHomeRoomListPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's own root rather than parent;
    // parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.cl_item_home_room_list_person, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout and that contains every required id, whether
   * or not inflate created it.
   */
  @NonNull
  public static ClItemHomeRoomListPersonBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // id is set before each search, so the first null breaks out with id naming that view. For
    // example, if ivScreenShare is missing, the block exits after five lookups with id equal to
    // R.id.ivScreenShare.
    missingId: {
      id = R.id.cv_game_icon;
      CardView cvGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_attention_or_msg;
      ImageView ivAttentionOrMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionOrMsg == null) {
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

      id = R.id.ivScreenShare;
      ImageView ivScreenShare = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenShare == null) {
        break missingId;
      }

      id = R.id.ivTopTag;
      ImageView ivTopTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTag == null) {
        break missingId;
      }

      id = R.id.llRightTopTag;
      RoundLinearLayout llRightTopTag = ViewBindings.findChildViewById(rootView, id);
      if (llRightTopTag == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      // Here the lookup result is assigned to a RoundImageView, so a plain ImageView under this id
      // throws ClassCastException rather than reaching the null check.
      id = R.id.riv_item_header;
      RoundImageView rivItemHeader = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvTopTag;
      TextView tvTopTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTag == null) {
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

      // Reached only if no lookup broke out; the RelativeLayout cast throws ClassCastException for
      // any other root class.
      return new ClItemHomeRoomListPersonBinding((RelativeLayout) rootView, cvGameIcon,
          ivAttentionOrMsg, ivGameIcon, ivGifRoom, ivScreenShare, ivTopTag, llRightTopTag, llTags,
          rivItemHeader, rlLestName, shadowLayout, tvProgram, tvRoomHostName, tvRoomName, tvTopTag,
          viewHasFuhao, viewNoFuhao);
    }
    // getResourceName gives the package:type/entry name of the first missing id, ending in
    // id/ivScreenShare in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
