/*
 * Holds typed references to the views of the cl_layout_txc_room_item layout, rooted at a
 * ShadowLayout. Both inflate methods inflate that layout and delegate to bind, which finds each
 * required child by id in a fixed order and hands them all to the private constructor to store in
 * final fields. The first id that cannot be found stops the binding with a NullPointerException
 * carrying that id's resource name, so a returned instance never holds a null view. The root view
 * appears twice, as the private rootView behind getRoot and as the public shadowLayout field.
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

public final class ClLayoutTxcRoomItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as shadowLayout, since bind fills both from the one
   * rootView argument.
   */
  @NonNull
  private final ShadowLayout rootView;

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

  @NonNull
  public final ImageView rivItemHeader;

  @NonNull
  public final RelativeLayout rlLestName;

  /**
   * Not a child but the root itself, cast in bind, so it cannot be missing; a root of another type
   * throws ClassCastException instead.
   */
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
   * Typed as plain View, so any widget with this id satisfies the lookup; it is still required,
   * and its absence fails the bind.
   */
  @NonNull
  public final View viewHasFuhao;

  @NonNull
  public final View viewNoFuhao;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private ClLayoutTxcRoomItemBinding(@NonNull ShadowLayout rootView,
      @NonNull CardView cdItemHeader, @NonNull CardView cvGameIcon, @NonNull ImageView ivGameIcon,
      @NonNull GifImageView ivGifRoom, @NonNull ImageView ivScreenShare,
      @NonNull ImageView ivTopTag, @NonNull RoundLinearLayout llRightTopTag,
      @NonNull LinearLayout llTags, @NonNull ImageView rivItemHeader,
      @NonNull RelativeLayout rlLestName, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvNumPersons, @NonNull TextView tvProgram, @NonNull TextView tvRoomHostName,
      @NonNull TextView tvRoomName, @NonNull TextView tvTopTag, @NonNull TextView tvTuijian,
      @NonNull View viewHasFuhao, @NonNull View viewNoFuhao) {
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
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no parent, so the root keeps no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ClLayoutTxcRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, as it is used directly to add the root.
   */
  @NonNull
  public static ClLayoutTxcRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attach gives the root layout params suited to that parent while
    // still returning the root itself, which bind needs; the root is then added by hand if asked.
    View root = inflater.inflate(R.layout.cl_layout_txc_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up required children in declaration order and returns a binding, or throws naming the
   * first missing id; for example, if tv_program is absent, the lookups through tv_num_persons
   * succeed and the error cites tv_program.
   */
  @NonNull
  public static ClLayoutTxcRoomItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block; id still holds the failing lookup's value, which
    // the code after the block reports.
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

      // Cast placed between lookups, so a root of the wrong type is detected only after all
      // earlier ids resolved.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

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

      // Reached only when every lookup succeeded; rootView and shadowLayout are the same object
      // passed twice.
      return new ClLayoutTxcRoomItemBinding((ShadowLayout) rootView, cdItemHeader, cvGameIcon,
          ivGameIcon, ivGifRoom, ivScreenShare, ivTopTag, llRightTopTag, llTags, rivItemHeader,
          rlLestName, shadowLayout, tvNumPersons, tvProgram, tvRoomHostName, tvRoomName, tvTopTag,
          tvTuijian, viewHasFuhao, viewNoFuhao);
    }
    // Converts the numeric id to its full resource name, such as package:id/tv_program, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
