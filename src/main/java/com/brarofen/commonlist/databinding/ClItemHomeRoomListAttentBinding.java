/*
 * Holds typed references to the cl_item_home_room_list_attent layout under a RelativeLayout root.
 * Both inflate overloads end in bind, which finds nineteen child views by id in a fixed order.
 * bind returns the holder only when all are present and otherwise throws an exception naming the
 * first absent id. No field other than rootView aliases the root, and every field is final and set
 * once.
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

public final class ClItemHomeRoomListAttentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root itself is never looked up by id.
   */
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
  public final ImageView ivScreenShare;

  @NonNull
  public final ImageView ivTopTag;

  @NonNull
  public final RoundLinearLayout llRightTopTag;

  @NonNull
  public final LinearLayout llTags;

  /**
   * Declared as a plain ImageView, so only ImageView methods are available on it without a cast.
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
  public final TextView tvTopTag;

  @NonNull
  public final TextView tvTuijian;

  /**
   * viewHasFuhao and viewNoFuhao are bound as plain View, so they offer only the base View API.
   */
  @NonNull
  public final View viewHasFuhao;

  @NonNull
  public final View viewNoFuhao;

  /**
   * Only bind calls this, with twenty positional arguments. There are six TextViews, four
   * ImageViews, two CardViews and two plain Views, so swapping same-typed arguments would compile
   * and silently bind the wrong view to a field.
   */
  private ClItemHomeRoomListAttentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdItemHeader, @NonNull CardView cvGameIcon, @NonNull ImageView ivGameIcon,
      @NonNull GifImageView ivGifRoom, @NonNull ImageView ivScreenShare,
      @NonNull ImageView ivTopTag, @NonNull RoundLinearLayout llRightTopTag,
      @NonNull LinearLayout llTags, @NonNull ImageView rivItemHeader,
      @NonNull RelativeLayout rlLestName, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvNumPersons, @NonNull TextView tvProgram,
      @NonNull TextView tvRoomHostName, @NonNull TextView tvRoomName,
      @NonNull TextView tvTopTag, @NonNull TextView tvTuijian, @NonNull View viewHasFuhao,
      @NonNull View viewNoFuhao) {
    this.rootView = rootView;
    this.cdItemHeader = cdItemHeader;
    this.cvGameIcon = cvGameIcon;
    this.ivGameIcon = ivGameIcon;
    this.ivGifRoom = ivGifRoom;
    this.ivScreenShare = ivScreenShare;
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
    this.tvTuijian = tvTuijian;
    this.viewHasFuhao = viewHasFuhao;
    this.viewNoFuhao = viewNoFuhao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemHomeRoomListAttentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemHomeRoomListAttentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. addView below runs only when
    // requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cl_item_home_room_list_attent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemHomeRoomListAttentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup stops the block on null, so only the earliest absent view is reported. For
    // example, if tv_program and view_no_fuhao are both missing, id holds R.id.tv_program at the
    // break.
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

      // Ids mix camelCase and snake_case names. Each lookup uses the exact resource name,
      // independent of the field it fills.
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

      id = R.id.tv_tuijian;
      TextView tvTuijian = ViewBindings.findChildViewById(rootView, id);
      if (tvTuijian == null) {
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

      // The root is cast to RelativeLayout only after all nineteen lookups succeed. A root of
      // another type throws ClassCastException instead of the missing-view error.
      return new ClItemHomeRoomListAttentBinding((RelativeLayout) rootView, cdItemHeader, cvGameIcon,
          ivGameIcon, ivGifRoom, ivScreenShare, ivTopTag, llRightTopTag, llTags, rivItemHeader,
          rlLestName, shadowLayout, tvNumPersons, tvProgram, tvRoomHostName, tvRoomName, tvTopTag,
          tvTuijian, viewHasFuhao, viewNoFuhao);
    }
    // Reached only through a break; id still holds the id of the failed lookup, resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
