/*
 * Binds the item_wolf_home_pop row: a RelativeLayout root holding two RoundTextViews, a
 * RoundImageView, a RoundRelativeLayout, a RelativeLayout, a RecyclerView and two TextViews. The
 * inflate overloads create the tree and hand its root to bind. Bind resolves each child by ID and
 * either builds the binding or throws naming the first missing ID.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class ItemWolfHomePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView btnJoin;

  @NonNull
  public final RoundImageView ivAvatar;

  /**
   * Declared as a RoundTextView despite its iv prefix; bind assigns the view found under
   * iv_room_count_desc to this type, so it must be one.
   */
  @NonNull
  public final RoundTextView ivRoomCountDesc;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RoundRelativeLayout rlRoomCountDesc;

  /**
   * The same object as the root returned by getRoot, not a separate child; it is never looked up
   * by ID.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvAvatarList;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomPersonCount;

  private ItemWolfHomePopBinding(@NonNull RelativeLayout rootView, @NonNull RoundTextView btnJoin,
      @NonNull RoundImageView ivAvatar, @NonNull RoundTextView ivRoomCountDesc,
      @NonNull RelativeLayout llTop, @NonNull RoundRelativeLayout rlRoomCountDesc,
      @NonNull RelativeLayout rlRoot, @NonNull RecyclerView rvAvatarList,
      @NonNull TextView tvRoomName, @NonNull TextView tvRoomPersonCount) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.ivAvatar = ivAvatar;
    this.ivRoomCountDesc = ivRoomCountDesc;
    this.llTop = llTop;
    this.rlRoomCountDesc = rlRoomCountDesc;
    this.rlRoot = rlRoot;
    this.rvAvatarList = rvAvatarList;
    this.tvRoomName = tvRoomName;
    this.tvRoomPersonCount = tvRoomPersonCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWolfHomePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWolfHomePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the item root rather than parent; attaching, when asked for,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wolf_home_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWolfHomePopBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_join;
      RoundTextView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_room_count_desc;
      RoundTextView ivRoomCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCountDesc == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_room_count_desc;
      RoundRelativeLayout rlRoomCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomCountDesc == null) {
        break missingId;
      }

      // rlRoot is the root itself cast to RelativeLayout, so it needs no ID lookup or null check.
      // A root of another class throws ClassCastException here, after the first five lookups but
      // before the remaining three.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rv_avatar_list;
      // The RecyclerView is only located here; nothing in this binding sets its adapter or layout
      // manager.
      RecyclerView rvAvatarList = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatarList == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_person_count;
      TextView tvRoomPersonCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPersonCount == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; rootView reaches the
      // binding twice, once as the root and once as rlRoot.
      return new ItemWolfHomePopBinding((RelativeLayout) rootView, btnJoin, ivAvatar,
          ivRoomCountDesc, llTop, rlRoomCountDesc, rlRoot, rvAvatarList, tvRoomName,
          tvRoomPersonCount);
    }
    // Example: if tv_room_name is absent, id still equals R.id.tv_room_name from its assignment,
    // so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
