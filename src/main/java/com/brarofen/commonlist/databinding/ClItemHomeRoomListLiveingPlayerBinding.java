/*
 * Holds typed references to the views of the cl_item_home_room_list_liveing_player layout:
 * eighteen required children plus a RelativeLayout root. The inflate overloads create the tree and
 * delegate to bind. bind resolves each id in a fixed order and builds the binding only when all of
 * them resolve; otherwise it throws NullPointerException naming the first missing id. Unlike
 * ClItemHomeRoomListLiveBinding, it uses cd_item_live_header in place of cd_item_header and also
 * requires fl_live_container.
 */
package com.brarofen.commonlist.databinding;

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

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.commonlist.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * {@code androidx.viewbinding.ViewBinding} implementation for the layout
 * {@code cl_item_home_room_list_liveing_player.xml}
 */
public final class ClItemHomeRoomListLiveingPlayerBinding implements ViewBinding {
  /**
   * Root passed to bind; exposed only through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by cd_item_live_header, not cd_item_header, so a layout with only the latter id
   * fails in bind at the first lookup.
   */
  @NonNull
  public final CardView cdItemLiveHeader;

  @NonNull
  public final CardView cvGameIcon;

  /**
   * Required FrameLayout found under fl_live_container; bind checks it third, right after
   * cv_game_icon.
   */
  @NonNull
  public final FrameLayout flLiveContainer;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final ImageView ivTopTag;

  @NonNull
  public final RoundLinearLayout llRightTopTag;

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
  public final TextView tvTopTag;

  @NonNull
  public final View viewHasFuhao;

  @NonNull
  public final View viewNoFuhao;

  /**
   * Called only from bind, after every lookup returned non-null. Values are stored unchanged, and
   * the parameter order must match the argument order used in bind.
   */
  private ClItemHomeRoomListLiveingPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdItemLiveHeader, @NonNull CardView cvGameIcon,
      @NonNull FrameLayout flLiveContainer, @NonNull ImageView ivGameIcon,
      @NonNull GifImageView ivGifRoom, @NonNull ImageView ivTopTag,
      @NonNull RoundLinearLayout llRightTopTag, @NonNull LinearLayout llTags,
      @NonNull ImageView rivItemHeader, @NonNull RelativeLayout rlLestName,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvNumPersons,
      @NonNull TextView tvProgram, @NonNull TextView tvRoomHostName, @NonNull TextView tvRoomName,
      @NonNull TextView tvTopTag, @NonNull View viewHasFuhao, @NonNull View viewNoFuhao) {
    this.rootView = rootView;
    this.cdItemLiveHeader = cdItemLiveHeader;
    this.cvGameIcon = cvGameIcon;
    this.flLiveContainer = flLiveContainer;
    this.ivGameIcon = ivGameIcon;
    this.ivGifRoom = ivGifRoom;
    this.ivTopTag = ivTopTag;
    this.llRightTopTag = llRightTopTag;
    this.llTags = llTags;
    this.rivItemHeader = rivItemHeader;
    this.rlLestName = rlLestName;
    this.shadowLayout = shadowLayout;
    this.tvNumPersons = tvNumPersons;
    this.tvProgram = tvProgram;
    this.tvRoomHostName = tvRoomHostName;
    this.tvRoomName = tvRoomName;
    this.tvTopTag = tvTopTag;
    this.viewHasFuhao = viewHasFuhao;
    this.viewNoFuhao = viewNoFuhao;
  }

  /**
   * Gives back the root bind was given, already cast to RelativeLayout, as the same instance on
   * every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller is responsible for adding the
   * returned root to a view hierarchy.
   */
  @NonNull
  public static ClItemHomeRoomListLiveingPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemHomeRoomListLiveingPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root instead of parent, which keeps
    // bind working on the right view; parent is used only for LayoutParams.
    View root = inflater.inflate(R.layout.cl_item_home_room_list_liveing_player, parent, false);
    // When attachToParent is true, parent must not be null, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on an already inflated tree if its root is a RelativeLayout and every one of the
   * eighteen ids is present under it.
   */
  @NonNull
  public static ClItemHomeRoomListLiveingPlayerBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // id is written before each search, so on the first null the break leaves id naming that view.
    // For example, a tree lacking only fl_live_container exits here with id set to
    // R.id.fl_live_container, and no later lookup runs.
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

      // Present only in this binding's lookups; a tree from the plain live layout would stop here
      // unless it also has this id.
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
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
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

      // Runs only when no lookup broke out; a root that is not a RelativeLayout fails the cast
      // with ClassCastException.
      return new ClItemHomeRoomListLiveingPlayerBinding((RelativeLayout) rootView, cdItemLiveHeader,
          cvGameIcon, flLiveContainer, ivGameIcon, ivGifRoom, ivTopTag, llRightTopTag, llTags,
          rivItemHeader, rlLestName, shadowLayout, tvNumPersons, tvProgram, tvRoomHostName,
          tvRoomName, tvTopTag, viewHasFuhao, viewNoFuhao);
    }
    // Converts the first missing id into its package:type/entry resource name, such as one ending
    // in id/fl_live_container, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null keeps every returned binding fully populated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
