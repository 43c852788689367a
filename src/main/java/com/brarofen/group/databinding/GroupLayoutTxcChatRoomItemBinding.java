/*
 * Binds the views of the group_layout_txc_chat_room_item layout, a ConstraintLayout root holding
 * ten required child views, to typed final fields. Callers either inflate the layout through one
 * of the inflate overloads, which both end in bind, or pass an already inflated root to bind
 * directly. bind looks up each child by id in a fixed order and fails on the first absent one, so
 * a built instance has every field set. getRoot returns the root so it can be placed in a view
 * hierarchy.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class GroupLayoutTxcChatRoomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout bottomMask;

  @NonNull
  public final CardView cdItemHeader;

  @NonNull
  public final CardView cdItemUserHeader;

  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final ImageView ivItemUserHeader;

  @NonNull
  public final ImageView rivItemHeader;

  @NonNull
  public final RoundConstraintLayout topLayout;

  @NonNull
  public final TextView tvNumPersons;

  @NonNull
  public final TextView tvRoomHostName;

  @NonNull
  public final TextView tvRoomName;

  /**
   * Private, so an instance can only come from bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private GroupLayoutTxcChatRoomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout bottomMask, @NonNull CardView cdItemHeader,
      @NonNull CardView cdItemUserHeader, @NonNull GifImageView ivGifRoom,
      @NonNull ImageView ivItemUserHeader, @NonNull ImageView rivItemHeader,
      @NonNull RoundConstraintLayout topLayout, @NonNull TextView tvNumPersons,
      @NonNull TextView tvRoomHostName, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.cdItemHeader = cdItemHeader;
    this.cdItemUserHeader = cdItemUserHeader;
    this.ivGifRoom = ivGifRoom;
    this.ivItemUserHeader = ivItemUserHeader;
    this.rivItemHeader = rivItemHeader;
    this.topLayout = topLayout;
    this.tvNumPersons = tvNumPersons;
    this.tvRoomHostName = tvRoomHostName;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static GroupLayoutTxcChatRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutTxcChatRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params matching the container, and
    // false stops it attaching the root; attaching is done by addView below instead.
    View root = inflater.inflate(R.layout.group_layout_txc_chat_room_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutTxcChatRoomItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this block
    // to the throw below, so the error names the first missing view in this order. For example, if
    // bottomMask is found but cdItemHeader is not, id still holds R.id.cdItemHeader when the block
    // is left and the remaining eight lookups never run.
    missingId: {
      id = R.id.bottomMask;
      RoundFrameLayout bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.cdItemHeader;
      CardView cdItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (cdItemHeader == null) {
        break missingId;
      }

      id = R.id.cdItemUserHeader;
      CardView cdItemUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (cdItemUserHeader == null) {
        break missingId;
      }

      id = R.id.iv_gif_room;
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
        break missingId;
      }

      id = R.id.ivItemUserHeader;
      ImageView ivItemUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserHeader == null) {
        break missingId;
      }

      id = R.id.riv_item_header;
      ImageView rivItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemHeader == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RoundConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_num_persons;
      TextView tvNumPersons = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPersons == null) {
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

      // Reached only when all ten lookups succeeded; the cast requires the inflated root itself to
      // be a ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new GroupLayoutTxcChatRoomItemBinding((ConstraintLayout) rootView, bottomMask,
          cdItemHeader, cdItemUserHeader, ivGifRoom, ivItemUserHeader, rivItemHeader, topLayout,
          tvNumPersons, tvRoomHostName, tvRoomName);
    }
    // getResourceName turns the numeric id into its readable package:id/name form, so the message
    // names the missing view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
