/*
 * Gives typed access to a layout whose FrameLayout root holds twelve descendants: a FrameLayout,
 * image views including a GifImageView and a rounded one, two LinearLayouts, a ShadowLayout and
 * three text views. The inflate overloads build the tree without attaching, add it to the parent
 * on request, and hand it to bind. bind resolves the twelve ids one by one in a fixed order, stops
 * at the first that is absent, and only then casts the root and builds the holder. The private
 * constructor stores each reference once in a final field.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutGroupItemFindPersonPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id below the root, so it is a separate view from the root even though both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout flGangUpAttentionChat;

  @NonNull
  public final ImageView ivGangUpAttentionChat;

  @NonNull
  public final ImageView ivGangUpGameIcon;

  @NonNull
  public final ImageView ivGender;

  /**
   * Held as GifImageView, so the view under iv_gif_room must be of that type or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final RoundImageView rivRecommendFriendHeader;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvGangUpRoomName;

  @NonNull
  public final TextView tvGenderView;

  @NonNull
  public final TextView tvRecommendFriendName;

  private LayoutGroupItemFindPersonPlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGangUpAttentionChat, @NonNull ImageView ivGangUpAttentionChat,
      @NonNull ImageView ivGangUpGameIcon, @NonNull ImageView ivGender,
      @NonNull GifImageView ivGifRoom, @NonNull LinearLayout llGender,
      @NonNull LinearLayout llTags, @NonNull RoundImageView rivRecommendFriendHeader,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvGangUpRoomName,
      @NonNull TextView tvGenderView, @NonNull TextView tvRecommendFriendName) {
    this.rootView = rootView;
    this.flGangUpAttentionChat = flGangUpAttentionChat;
    this.ivGangUpAttentionChat = ivGangUpAttentionChat;
    this.ivGangUpGameIcon = ivGangUpGameIcon;
    this.ivGender = ivGender;
    this.ivGifRoom = ivGifRoom;
    this.llGender = llGender;
    this.llTags = llTags;
    this.rivRecommendFriendHeader = rivRecommendFriendHeader;
    this.shadowLayout = shadowLayout;
    this.tvGangUpRoomName = tvGangUpRoomName;
    this.tvGenderView = tvGenderView;
    this.tvRecommendFriendName = tvRecommendFriendName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupItemFindPersonPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupItemFindPersonPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because a true value would make inflate return parent, not the layout
    // root bind expects; attaching is done manually below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_group_item_find_person_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupItemFindPersonPlayBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups begin straight away; if this first one fails, id still holds
      // fl_gang_up_attention_chat and that name ends up in the exception message.
      id = R.id.fl_gang_up_attention_chat;
      FrameLayout flGangUpAttentionChat = ViewBindings.findChildViewById(rootView, id);
      if (flGangUpAttentionChat == null) {
        break missingId;
      }

      id = R.id.iv_gang_up_attention_chat;
      ImageView ivGangUpAttentionChat = ViewBindings.findChildViewById(rootView, id);
      if (ivGangUpAttentionChat == null) {
        break missingId;
      }

      id = R.id.iv_gang_up_game_icon;
      ImageView ivGangUpGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGangUpGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      // A later failure works the same way: were this view absent, the seven lookups after it
      // would be skipped and only iv_gif_room would be named.
      id = R.id.iv_gif_room;
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.riv_recommend_friend_header;
      RoundImageView rivRecommendFriendHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivRecommendFriendHeader == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_gang_up_room_name;
      TextView tvGangUpRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvGangUpRoomName == null) {
        break missingId;
      }

      id = R.id.tv_genderView;
      TextView tvGenderView = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderView == null) {
        break missingId;
      }

      id = R.id.tv_recommend_friend_name;
      TextView tvRecommendFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendFriendName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the FrameLayout cast of the root
      // happens here, so a root of another type fails with ClassCastException after the children
      // have been checked.
      return new LayoutGroupItemFindPersonPlayBinding((FrameLayout) rootView, flGangUpAttentionChat,
          ivGangUpAttentionChat, ivGangUpGameIcon, ivGender, ivGifRoom, llGender, llTags,
          rivRecommendFriendHeader, shadowLayout, tvGangUpRoomName, tvGenderView,
          tvRecommendFriendName);
    }
    // getResourceName expands the int into a package-qualified resource name, making the
    // NullPointerException name the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
