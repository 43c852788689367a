/*
 * Binds the item_wolf_friend_play row: a RelativeLayout root with a CardView, two ImageViews, a
 * nested RelativeLayout and three TextViews, all of them required. inflate loads the layout and
 * hands the root to bind. bind looks up the seven children in field order and stops at the first
 * absent one, throwing NullPointerException with its resource name. Otherwise it returns a holder
 * whose public final fields give an adapter direct access to each view.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ItemWolfFriendPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by its own id; ivFriendHeader is a separate required lookup, so the layout needs both
   * ids.
   */
  @NonNull
  public final CardView cdFriendHeader;

  @NonNull
  public final ImageView ivFriendHeader;

  @NonNull
  public final ImageView ivFriendSex;

  /**
   * Unlike getRoot's view, this one comes from an id lookup rather than from casting the root.
   */
  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final TextView tvEnterGaming;

  @NonNull
  public final TextView tvFriendName;

  @NonNull
  public final TextView tvTableTypeDes;

  private ItemWolfFriendPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdFriendHeader, @NonNull ImageView ivFriendHeader,
      @NonNull ImageView ivFriendSex, @NonNull RelativeLayout rlName,
      @NonNull TextView tvEnterGaming, @NonNull TextView tvFriendName,
      @NonNull TextView tvTableTypeDes) {
    this.rootView = rootView;
    this.cdFriendHeader = cdFriendHeader;
    this.ivFriendHeader = ivFriendHeader;
    this.ivFriendSex = ivFriendSex;
    this.rlName = rlName;
    this.tvEnterGaming = tvEnterGaming;
    this.tvFriendName = tvFriendName;
    this.tvTableTypeDes = tvTableTypeDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWolfFriendPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWolfFriendPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root; attaching happens below, and only when
    // requested.
    View root = inflater.inflate(R.layout.item_wolf_friend_play, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWolfFriendPlayBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the missing view;
      // cd_friend_header is checked first and tv_table_type_des last.
      id = R.id.cd_friend_header;
      CardView cdFriendHeader = ViewBindings.findChildViewById(rootView, id);
      if (cdFriendHeader == null) {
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

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.tv_enter_gaming;
      TextView tvEnterGaming = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterGaming == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tv_table_type_des;
      TextView tvTableTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTypeDes == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven children were found, so a wrong
      // root type throws ClassCastException here.
      return new ItemWolfFriendPlayBinding((RelativeLayout) rootView, cdFriendHeader, ivFriendHeader,
          ivFriendSex, rlName, tvEnterGaming, tvFriendName, tvTableTypeDes);
    }
    // Example: if rl_name is absent, the first three lookups succeed, id holds R.id.rl_name, and
    // the last three views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
