/*
 * Binds the views of the item_gung_up_recommend_friends layout, whose root is a FrameLayout, to
 * typed public fields. Both inflate overloads inflate the layout without attaching it and pass the
 * root to bind. bind runs eleven id lookups in a fixed order, throws on the first one that fails,
 * and only then casts the root and calls the private constructor. Unlike the RelativeLayout-rooted
 * bindings, no public field aliases the root, so the root is reached only through getRoot.
 */
package com.brarofen.yuewan.databinding;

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
import com.brarofen.yuewan.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemGungUpRecommendFriendsBinding implements ViewBinding {
  /**
   * The root given to bind. It is exposed only through getRoot, because no public field refers to
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGangUpAttentionChat;

  @NonNull
  public final ImageView ivGangUpAttentionChat;

  @NonNull
  public final ImageView ivGangUpSex;

  /**
   * Typed as GifImageView, so the iv_gif_room view must be of that class, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final LinearLayout llGangUpSex;

  @NonNull
  public final LinearLayout llTags;

  /**
   * Typed as RoundImageView, so the layout must use that class at riv_recommend_friend_header.
   */
  @NonNull
  public final RoundImageView rivRecommendFriendHeader;

  /**
   * Typed as ShadowLayout, so the shadow_layout view must be of that class, or the cast inside
   * bind fails.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvGangUpAge;

  @NonNull
  public final TextView tvGangUpRoomName;

  @NonNull
  public final TextView tvRecommendFriendName;

  /**
   * Private, so bind alone creates instances, and only after all eleven lookups have succeeded.
   */
  private ItemGungUpRecommendFriendsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGangUpAttentionChat, @NonNull ImageView ivGangUpAttentionChat,
      @NonNull ImageView ivGangUpSex, @NonNull GifImageView ivGifRoom,
      @NonNull LinearLayout llGangUpSex, @NonNull LinearLayout llTags,
      @NonNull RoundImageView rivRecommendFriendHeader, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvGangUpAge, @NonNull TextView tvGangUpRoomName,
      @NonNull TextView tvRecommendFriendName) {
    this.rootView = rootView;
    this.flGangUpAttentionChat = flGangUpAttentionChat;
    this.ivGangUpAttentionChat = ivGangUpAttentionChat;
    this.ivGangUpSex = ivGangUpSex;
    this.ivGifRoom = ivGifRoom;
    this.llGangUpSex = llGangUpSex;
    this.llTags = llTags;
    this.rivRecommendFriendHeader = rivRecommendFriendHeader;
    this.shadowLayout = shadowLayout;
    this.tvGangUpAge = tvGangUpAge;
    this.tvGangUpRoomName = tvGangUpRoomName;
    this.tvRecommendFriendName = tvRecommendFriendName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGungUpRecommendFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGungUpRecommendFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the FrameLayout root itself and not the parent.
    // The parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_gung_up_recommend_friends, parent, false);
    // If the flag is true but parent is null, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGungUpRecommendFriendsBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, after a break, it still holds the id that failed,
    // which the exception message then reports.
    int id;
    // The lookups run in the order shown and stop at the first null. For example, if both ll_tags
    // and tv_gang_up_age are absent, only ll_tags appears in the message.
    missingId: {
      id = R.id.fl_gang_up_attention_chat;
      // findChildViewById is generic, so the variable's type decides the class. A view with the
      // right id but another class throws ClassCastException instead of counting as missing.
      FrameLayout flGangUpAttentionChat = ViewBindings.findChildViewById(rootView, id);
      if (flGangUpAttentionChat == null) {
        break missingId;
      }

      id = R.id.iv_gang_up_attention_chat;
      ImageView ivGangUpAttentionChat = ViewBindings.findChildViewById(rootView, id);
      if (ivGangUpAttentionChat == null) {
        break missingId;
      }

      id = R.id.iv_gang_up_sex;
      ImageView ivGangUpSex = ViewBindings.findChildViewById(rootView, id);
      if (ivGangUpSex == null) {
        break missingId;
      }

      id = R.id.iv_gif_room;
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
        break missingId;
      }

      id = R.id.ll_gang_up_sex;
      LinearLayout llGangUpSex = ViewBindings.findChildViewById(rootView, id);
      if (llGangUpSex == null) {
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

      id = R.id.tv_gang_up_age;
      TextView tvGangUpAge = ViewBindings.findChildViewById(rootView, id);
      if (tvGangUpAge == null) {
        break missingId;
      }

      id = R.id.tv_gang_up_room_name;
      TextView tvGangUpRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvGangUpRoomName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_friend_name;
      TextView tvRecommendFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendFriendName == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. So a root that is not a FrameLayout but
      // has all eleven children throws ClassCastException at this line, while a missing child is
      // reported before the root type is ever checked.
      return new ItemGungUpRecommendFriendsBinding((FrameLayout) rootView, flGangUpAttentionChat,
          ivGangUpAttentionChat, ivGangUpSex, ivGifRoom, llGangUpSex, llTags,
          rivRecommendFriendHeader, shadowLayout, tvGangUpAge, tvGangUpRoomName,
          tvRecommendFriendName);
    }
    // Reached only through a break. It reports the missing view by full resource name, such as
    // "com.brarofen.yuewan:id/ll_tags".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
