/*
 * Binds the views of one friend row layout to typed final fields, so callers get them without
 * doing their own lookups. A caller either inflates the layout through an inflate overload, which
 * hands the new root to bind, or passes an already inflated root straight to bind. bind looks up
 * thirteen required children by id in a fixed order and builds the instance only when every one is
 * found. The first absent id stops the lookups and raises a NullPointerException that names it.
 * The root itself fills both rootView and itemRoot, so those two fields hold the same
 * RelativeLayout.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.nim.R;

public final class ItemWolfappFriendPlayBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it to the same object it stores in itemRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundFrameLayout cdFriendHeader;

  @NonNull
  public final FrameLayout flFollowRoom;

  /**
   * Filled by casting the root view, not by a child lookup, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final ImageView ivChatIcon;

  @NonNull
  public final ImageView ivFriendHeader;

  @NonNull
  public final ImageView ivFriendSex;

  @NonNull
  public final ImageView ivGamePlaying;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final TextView tvFollowRoom;

  @NonNull
  public final TextView tvFriendName;

  @NonNull
  public final TextView tvRatingName;

  @NonNull
  public final TextView tvTableTypeDes;

  @NonNull
  public final TextView tvToPlayAttention;

  @NonNull
  public final TextView tvTogetherPlayDes;

  /**
   * Private, so instances come only from bind, which passes only views it actually found.
   */
  private ItemWolfappFriendPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundFrameLayout cdFriendHeader, @NonNull FrameLayout flFollowRoom,
      @NonNull RelativeLayout itemRoot, @NonNull ImageView ivChatIcon,
      @NonNull ImageView ivFriendHeader, @NonNull ImageView ivFriendSex,
      @NonNull ImageView ivGamePlaying, @NonNull RelativeLayout rlName,
      @NonNull TextView tvFollowRoom, @NonNull TextView tvFriendName,
      @NonNull TextView tvRatingName, @NonNull TextView tvTableTypeDes,
      @NonNull TextView tvToPlayAttention, @NonNull TextView tvTogetherPlayDes) {
    this.rootView = rootView;
    this.cdFriendHeader = cdFriendHeader;
    this.flFollowRoom = flFollowRoom;
    this.itemRoot = itemRoot;
    this.ivChatIcon = ivChatIcon;
    this.ivFriendHeader = ivFriendHeader;
    this.ivFriendSex = ivFriendSex;
    this.ivGamePlaying = ivGamePlaying;
    this.rlName = rlName;
    this.tvFollowRoom = tvFollowRoom;
    this.tvFriendName = tvFriendName;
    this.tvRatingName = tvRatingName;
    this.tvTableTypeDes = tvTableTypeDes;
    this.tvToPlayAttention = tvToPlayAttention;
    this.tvTogetherPlayDes = tvTogetherPlayDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWolfappFriendPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWolfappFriendPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from
    // it, while attaching is left to the flag below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_wolfapp_friend_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup happens after any attach, so a missing id still throws here.
    return bind(root);
  }

  @NonNull
  public static ItemWolfappFriendPlayBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labeled block. Success returns from inside it, so the
    // code after the block runs only on failure.
    missingId: {
      id = R.id.cd_friend_header;
      // The generic result is assigned to a typed local, so a view with this id but of another
      // class throws ClassCastException.
      RoundFrameLayout cdFriendHeader = ViewBindings.findChildViewById(rootView, id);
      if (cdFriendHeader == null) {
        break missingId;
      }

      id = R.id.flFollowRoom;
      FrameLayout flFollowRoom = ViewBindings.findChildViewById(rootView, id);
      if (flFollowRoom == null) {
        break missingId;
      }

      // This cast runs before the later lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even when later children are also missing.
      RelativeLayout itemRoot = (RelativeLayout) rootView;

      id = R.id.ivChatIcon;
      ImageView ivChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatIcon == null) {
        break missingId;
      }

      id = R.id.iv_friend_header;
      ImageView ivFriendHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendHeader == null) {
        break missingId;
      }

      id = R.id.iv_friend_sex;
      ImageView ivFriendSex = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendSex == null) {
        break missingId;
      }

      id = R.id.ivGamePlaying;
      ImageView ivGamePlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivGamePlaying == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.tvFollowRoom;
      TextView tvFollowRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowRoom == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tv_rating_name;
      TextView tvRatingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingName == null) {
        break missingId;
      }

      id = R.id.tv_table_type_des;
      TextView tvTableTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTypeDes == null) {
        break missingId;
      }

      id = R.id.tvToPlayAttention;
      TextView tvToPlayAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvToPlayAttention == null) {
        break missingId;
      }

      id = R.id.tvTogetherPlayDes;
      TextView tvTogetherPlayDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTogetherPlayDes == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root is cast again for rootView,
      // which gives the same object as itemRoot.
      return new ItemWolfappFriendPlayBinding((RelativeLayout) rootView, cdFriendHeader,
          flFollowRoom, itemRoot, ivChatIcon, ivFriendHeader, ivFriendSex, ivGamePlaying, rlName,
          tvFollowRoom, tvFriendName, tvRatingName, tvTableTypeDes, tvToPlayAttention,
          tvTogetherPlayDes);
    }
    // getResourceName returns the package:type/entry form. For example, if cd_friend_header is
    // found but flFollowRoom is not, id still holds R.id.flFollowRoom and the message ends in
    // id/flFollowRoom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
