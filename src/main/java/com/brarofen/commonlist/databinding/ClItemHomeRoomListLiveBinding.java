/*
 * Binds the views of the cl_item_home_room_list_live layout to typed, final fields so callers
 * reach each child without repeated lookups. Both inflate overloads build the tree from that
 * layout and pass its root to bind. bind looks up all seventeen required children by id and hands
 * them, with the root, to the private constructor. It stops at the first child it cannot find and
 * throws NullPointerException naming that id, so any binding it returns has every field set.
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
import com.brarofen.commonlist.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * {@code androidx.viewbinding.ViewBinding} implementation for the layout
 * {@code cl_item_home_room_list_live.xml}
 */
public final class ClItemHomeRoomListLiveBinding implements ViewBinding {
  /**
   * Private, so callers reach the root through getRoot, which returns it typed as RelativeLayout
   * rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a successful lookup by its
   * id, so it stays non-null for the life of the binding.
   */
  @NonNull
  public final CardView cdItemHeader;

  @NonNull
  public final CardView cvGameIcon;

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
   * Only bind calls this, after every lookup has succeeded. Arguments are positional, and several
   * share a type (two CardViews, five TextViews), so swapping two at the call would silently bind
   * the wrong views.
   */
  private ClItemHomeRoomListLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdItemHeader, @NonNull CardView cvGameIcon, @NonNull ImageView ivGameIcon,
      @NonNull GifImageView ivGifRoom, @NonNull ImageView ivTopTag,
      @NonNull RoundLinearLayout llRightTopTag, @NonNull LinearLayout llTags,
      @NonNull ImageView rivItemHeader, @NonNull RelativeLayout rlLestName,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvNumPersons,
      @NonNull TextView tvProgram, @NonNull TextView tvRoomHostName, @NonNull TextView tvRoomName,
      @NonNull TextView tvTopTag, @NonNull View viewHasFuhao, @NonNull View viewNoFuhao) {
    this.rootView = rootView;
    this.cdItemHeader = cdItemHeader;
    this.cvGameIcon = cvGameIcon;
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
   * Returns the instance bind received, cast to RelativeLayout; repeated calls yield that same
   * object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no parent LayoutParams, and the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static ClItemHomeRoomListLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemHomeRoomListLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so the inflater returns the layout's own root rather than parent; parent
    // then only supplies LayoutParams, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.cl_item_home_room_list_live, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also wraps a tree inflated elsewhere, provided its root is a RelativeLayout and it contains
   * every required id.
   */
  @NonNull
  public static ClItemHomeRoomListLiveBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // Each step stores its id before searching, then leaves this labeled block on the first null,
    // skipping later lookups. For example, if cd_item_header is found but cv_game_icon is not, the
    // block exits with id equal to R.id.cv_game_icon.
    missingId: {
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

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ClItemHomeRoomListLiveBinding((RelativeLayout) rootView, cdItemHeader, cvGameIcon,
          ivGameIcon, ivGifRoom, ivTopTag, llRightTopTag, llTags, rivItemHeader, rlLestName,
          shadowLayout, tvNumPersons, tvProgram, tvRoomHostName, tvRoomName, tvTopTag, viewHasFuhao,
          viewNoFuhao);
    }
    // Reached only via break. getResourceName turns the numeric id into its package:type/entry
    // form, ending in id/cv_game_icon for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no caller ever holds a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
