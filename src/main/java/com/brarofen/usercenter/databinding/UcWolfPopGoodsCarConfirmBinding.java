/*
 * Binds the views of a confirmation pop-up: a ConstraintLayout root holding a message EditText, a
 * RoundImageView avatar, three ImageViews, four TextViews and a plain View. The inflate overloads
 * inflate the layout and delegate to bind. bind resolves the ten children one by one in a fixed
 * order. It either returns a binding whose ten public fields are all non-null or throws a
 * NullPointerException naming the first absent id.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;

public final class UcWolfPopGoodsCarConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSendMsg;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGoodsItem;

  @NonNull
  public final ImageView ivSendTo;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGoodsDesp;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewTop;

  /**
   * Private; instances come only from bind, after every argument has been checked against null.
   */
  private UcWolfPopGoodsCarConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSendMsg, @NonNull RoundImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull ImageView ivGoodsItem, @NonNull ImageView ivSendTo, @NonNull TextView tvConfirm,
      @NonNull TextView tvGoodsDesp, @NonNull TextView tvMsgNum, @NonNull TextView tvUserName,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.etSendMsg = etSendMsg;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivGoodsItem = ivGoodsItem;
    this.ivSendTo = ivSendTo;
    this.tvConfirm = tvConfirm;
    this.tvGoodsDesp = tvGoodsDesp;
    this.tvMsgNum = tvMsgNum;
    this.tvUserName = tvUserName;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcWolfPopGoodsCarConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcWolfPopGoodsCarConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout root even when a parent is given; the parent
    // then only shapes the root's layout params.
    View root = inflater.inflate(R.layout.uc_wolf_pop_goods_car_confirm, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws NullPointerException
    // before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcWolfPopGoodsCarConfirmBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of lookups decides the error. For example, with etSendMsg present but ivAvatar
      // and tvConfirm both missing, the break happens with id set to R.id.ivAvatar, and tvConfirm
      // is never looked up.
      id = R.id.etSendMsg;
      EditText etSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (etSendMsg == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGoodsItem;
      ImageView ivGoodsItem = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsItem == null) {
        break missingId;
      }

      id = R.id.ivSendTo;
      ImageView ivSendTo = ViewBindings.findChildViewById(rootView, id);
      if (ivSendTo == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvGoodsDesp;
      TextView tvGoodsDesp = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesp == null) {
        break missingId;
      }

      id = R.id.tvMsgNum;
      TextView tvMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is the last lookup. viewTop is typed as a plain View, so any view class under this id
      // is accepted.
      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed; a root other than a ConstraintLayout
      // throws ClassCastException here.
      return new UcWolfPopGoodsCarConfirmBinding((ConstraintLayout) rootView, etSendMsg, ivAvatar,
          ivClose, ivGoodsItem, ivSendTo, tvConfirm, tvGoodsDesp, tvMsgNum, tvUserName, viewTop);
    }
    // id still holds the id that failed, and getResourceName gives its package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
