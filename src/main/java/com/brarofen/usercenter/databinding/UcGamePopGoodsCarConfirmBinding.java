/*
 * Gives typed access to the views of the layout uc_game_pop_goods_car_confirm, whose root must be
 * a ConstraintLayout. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up ten required child views by id and passes them to the private constructor, the only
 * place an instance is made. Every field is final and set once, so the references stay fixed for
 * the binding's life and getRoot returns the same view bind received.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;

public final class UcGamePopGoodsCarConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSendMsg;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SVGAImageView ivGoodsItem;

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
   * Private so that only bind can create an instance, and only once every lookup has returned a
   * view.
   */
  private UcGamePopGoodsCarConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSendMsg, @NonNull RoundImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull SVGAImageView ivGoodsItem, @NonNull ImageView ivSendTo,
      @NonNull TextView tvConfirm, @NonNull TextView tvGoodsDesp, @NonNull TextView tvMsgNum,
      @NonNull TextView tvUserName, @NonNull View viewTop) {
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
  public static UcGamePopGoodsCarConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the new tree is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcGamePopGoodsCarConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return parent rather than the new
    // root, which bind needs; addView attaches the root afterwards. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.uc_game_pop_goods_car_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcGamePopGoodsCarConfirmBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the labeled block at the first missing view, with id still holding that
    // view's id; reaching the block's end means all ten were found. For example, if ivClose is
    // absent, etSendMsg and ivAvatar are found and the break runs with id at R.id.ivClose. The
    // later seven views are never searched, and the message names ivClose's resource.
    missingId: {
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
      SVGAImageView ivGoodsItem = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all lookups succeed, so a wrong root type
      // surfaces here as a ClassCastException, not as a missing view.
      return new UcGamePopGoodsCarConfirmBinding((ConstraintLayout) rootView, etSendMsg, ivAvatar,
          ivClose, ivGoodsItem, ivSendTo, tvConfirm, tvGoodsDesp, tvMsgNum, tvUserName, viewTop);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
