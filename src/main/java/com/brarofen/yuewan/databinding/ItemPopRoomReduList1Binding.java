/*
 * Binds the views of the item_pop_room_redu_list1 layout to typed final fields, so callers can
 * reach them without their own id lookups. Either inflate overload builds the view tree and hands
 * its root to bind, which finds each child by id and passes them all to the private constructor. A
 * binding can only come from bind, so every public field is non-null once an instance exists.
 * Nothing is shared between instances: each one holds the views of a single inflated tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class ItemPopRoomReduList1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBiao;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivUserSexIcon;

  @NonNull
  public final RoundImageView rivItemHeader;

  /**
   * Not looked up by id: bind stores the root itself here, so rlBack and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvItemNum;

  @NonNull
  public final TextView tvSogo;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, after every required view has been found.
   */
  private ItemPopRoomReduList1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBiao,
      @NonNull ImageView ivLevel, @NonNull ImageView ivUserSexIcon,
      @NonNull RoundImageView rivItemHeader, @NonNull RelativeLayout rlBack,
      @NonNull TextView tvItemNum, @NonNull TextView tvSogo, @NonNull TextView tvTital,
      @NonNull TextView tvUserName, @NonNull View view) {
    this.rootView = rootView;
    this.ivBiao = ivBiao;
    this.ivLevel = ivLevel;
    this.ivUserSexIcon = ivUserSexIcon;
    this.rivItemHeader = rivItemHeader;
    this.rlBack = rlBack;
    this.tvItemNum = tvItemNum;
    this.tvSogo = tvSogo;
    this.tvTital = tvTital;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopRoomReduList1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopRoomReduList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: the parent only supplies layout parameters, and any attaching is
    // done just below. The same root object then reaches bind whether or not it was attached.
    View root = inflater.inflate(R.layout.item_pop_room_redu_list1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopRoomReduList1Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The exception after the block therefore names the first missing view in lookup
    // order. For example, if iv_biao is found and iv_level is not, only iv_level is reported.
    missingId: {
      id = R.id.iv_biao;
      // findChildViewById searches below the root, and its result is cast to the declared type. A
      // view of the wrong class with this id throws ClassCastException rather than returning null.
      ImageView ivBiao = ViewBindings.findChildViewById(rootView, id);
      if (ivBiao == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_user_sex_icon;
      ImageView ivUserSexIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSexIcon == null) {
        break missingId;
      }

      id = R.id.riv_item_header;
      RoundImageView rivItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemHeader == null) {
        break missingId;
      }

      // Casts the root instead of looking it up, so this step never breaks out. A root that is not
      // a RelativeLayout throws ClassCastException here.
      RelativeLayout rlBack = (RelativeLayout) rootView;

      id = R.id.tv_item_num;
      TextView tvItemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNum == null) {
        break missingId;
      }

      id = R.id.tv_sogo;
      TextView tvSogo = ViewBindings.findChildViewById(rootView, id);
      if (tvSogo == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemPopRoomReduList1Binding((RelativeLayout) rootView, ivBiao, ivLevel,
          ivUserSexIcon, rivItemHeader, rlBack, tvItemNum, tvSogo, tvTital, tvUserName, view);
    }
    // getResourceName returns the full "package:type/entry" name, which makes the message point at
    // the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
