/*
 * Holds typed references to the cl_item_gung_up_recommend_friends layout under a FrameLayout root.
 * Both inflate overloads end in bind, which finds nine child views by id in a fixed order. bind
 * builds the holder only when all nine exist and otherwise throws an exception naming the first
 * absent id. No field other than rootView refers to the root itself.
 */
package com.brarofen.commonlist.databinding;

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
import com.brarofen.android.widget.GenderView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonlist.R;

import pl.droidsonroids.gif.GifImageView;

public final class ClItemGungUpRecommendFriendsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the only field that is not a descendant found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGangUpAttentionChat;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final ImageView ivGangUpAttentionChat;

  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final RoundImageView rivRecommendFriendHeader;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvGangUpRoomName;

  @NonNull
  public final TextView tvRecommendFriendName;

  /**
   * Only bind calls this. The FrameLayout, ImageView and TextView pairs share types with other
   * parameters, so argument order is the only thing tying each view to its field.
   */
  private ClItemGungUpRecommendFriendsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGangUpAttentionChat, @NonNull GenderView genderView,
      @NonNull ImageView ivGangUpAttentionChat, @NonNull GifImageView ivGifRoom,
      @NonNull LinearLayout llTags, @NonNull RoundImageView rivRecommendFriendHeader,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvGangUpRoomName,
      @NonNull TextView tvRecommendFriendName) {
    this.rootView = rootView;
    this.flGangUpAttentionChat = flGangUpAttentionChat;
    this.genderView = genderView;
    this.ivGangUpAttentionChat = ivGangUpAttentionChat;
    this.ivGifRoom = ivGifRoom;
    this.llTags = llTags;
    this.rivRecommendFriendHeader = rivRecommendFriendHeader;
    this.shadowLayout = shadowLayout;
    this.tvGangUpRoomName = tvGangUpRoomName;
    this.tvRecommendFriendName = tvRecommendFriendName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemGungUpRecommendFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemGungUpRecommendFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but defers attachment. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.cl_item_gung_up_recommend_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemGungUpRecommendFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The first null lookup ends the block. For example, a missing iv_gif_room leaves id at
    // R.id.iv_gif_room, and the five later ids are never searched.
    missingId: {
      id = R.id.fl_gang_up_attention_chat;
      FrameLayout flGangUpAttentionChat = ViewBindings.findChildViewById(rootView, id);
      if (flGangUpAttentionChat == null) {
        break missingId;
      }

      // This id is looked up under the name genderView exactly as written. The field name and the
      // id are separate, so renaming one does not change the other.
      id = R.id.genderView;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.iv_gang_up_attention_chat;
      ImageView ivGangUpAttentionChat = ViewBindings.findChildViewById(rootView, id);
      if (ivGangUpAttentionChat == null) {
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

      id = R.id.riv_recommend_friend_header;
      RoundImageView rivRecommendFriendHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivRecommendFriendHeader == null) {
        break missingId;
      }

      // ShadowLayout is checked like any other child; a missing or differently typed view here
      // stops the binding.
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

      id = R.id.tv_recommend_friend_name;
      TextView tvRecommendFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendFriendName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all nine lookups succeed. A root of the wrong
      // type therefore surfaces as ClassCastException only when every child is present.
      return new ClItemGungUpRecommendFriendsBinding((FrameLayout) rootView, flGangUpAttentionChat,
          genderView, ivGangUpAttentionChat, ivGifRoom, llTags, rivRecommendFriendHeader,
          shadowLayout, tvGangUpRoomName, tvRecommendFriendName);
    }
    // id holds the failing lookup's id here, which getResourceName turns into a "package:id/name"
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
