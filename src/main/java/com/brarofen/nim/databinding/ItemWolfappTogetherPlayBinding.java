/*
 * Binds a play-together row layout to fourteen typed fields: the RelativeLayout root plus thirteen
 * required children. The inflate overloads create the layout and pass it to bind, and bind also
 * accepts a root inflated elsewhere. bind resolves the children one by one in a fixed order and
 * builds the instance only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The itemRoot field is the root
 * itself rather than a child.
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

public final class ItemWolfappTogetherPlayBinding implements ViewBinding {
  /**
   * Same object as itemRoot. bind casts the one root view for both fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundFrameLayout cdFriendHeader;

  @NonNull
  public final FrameLayout flFollowRoom;

  /**
   * Taken from the root by a cast, not found among its children.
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
   * Private, so bind is the only way in, and it calls this only when every lookup returned a view.
   */
  private ItemWolfappTogetherPlayBinding(@NonNull RelativeLayout rootView,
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
  public static ItemWolfappTogetherPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWolfappTogetherPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only reads layout params from parent. The flag
    // then decides whether to add the view, and it requires parent to be non-null when true.
    View root = inflater.inflate(R.layout.item_wolfapp_together_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWolfappTogetherPlayBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a failed lookup it still identifies the view that was
    // not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. A full
    // success returns from inside the block.
    missingId: {
      id = R.id.cd_friend_header;
      // The lookup result is generic, so assigning it to this typed local throws
      // ClassCastException if the view with this id has a different class.
      RoundFrameLayout cdFriendHeader = ViewBindings.findChildViewById(rootView, id);
      if (cdFriendHeader == null) {
        break missingId;
      }

      id = R.id.flFollowRoom;
      FrameLayout flFollowRoom = ViewBindings.findChildViewById(rootView, id);
      if (flFollowRoom == null) {
        break missingId;
      }

      // Cast placed between lookups, so a root that is not a RelativeLayout fails here with
      // ClassCastException before the remaining ids are checked.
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

      // All thirteen children were found. The root is cast once more for rootView, matching
      // itemRoot.
      return new ItemWolfappTogetherPlayBinding((RelativeLayout) rootView, cdFriendHeader,
          flFollowRoom, itemRoot, ivChatIcon, ivFriendHeader, ivFriendSex, ivGamePlaying, rlName,
          tvFollowRoom, tvFriendName, tvRatingName, tvTableTypeDes, tvToPlayAttention,
          tvTogetherPlayDes);
    }
    // Resolves the int id into a package:type/entry name. For example, if only tvTogetherPlayDes
    // is absent, every earlier lookup passes, id is R.id.tvTogetherPlayDes, and the message ends
    // in id/tvTogetherPlayDes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
