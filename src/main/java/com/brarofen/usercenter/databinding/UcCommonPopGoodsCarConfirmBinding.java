/*
 * Binds the uc_common_pop_goods_car_confirm layout, rooted at a ConstraintLayout, to ten typed
 * child views. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * child by id beneath the root, in field order, and only when all ten are present calls the
 * private constructor. A missing child ends binding with an exception naming its id, so an
 * instance never holds a null field.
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

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;

public final class UcCommonPopGoodsCarConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSendMsg;

    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final ImageView ivGoodsItem;

    @NonNull
    public final ImageView ivSendTo;

    @NonNull
    public final RoundTextView tvCancel;

    @NonNull
    public final RoundTextView tvConfirm;

    @NonNull
    public final TextView tvGoodsDesp;

    @NonNull
    public final TextView tvMsgNum;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final View viewTop;

    /**
     * Only bind calls this. Three TextView and two RoundTextView parameters sit side by side, so
     * swapping two arguments of the same type would still compile but wire the wrong views.
     */
    private UcCommonPopGoodsCarConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etSendMsg, @NonNull RoundImageView ivAvatar,
            @NonNull ImageView ivGoodsItem, @NonNull ImageView ivSendTo,
            @NonNull RoundTextView tvCancel, @NonNull RoundTextView tvConfirm,
            @NonNull TextView tvGoodsDesp, @NonNull TextView tvMsgNum, @NonNull TextView tvUserName,
            @NonNull View viewTop) {
        this.rootView = rootView;
        this.etSendMsg = etSendMsg;
        this.ivAvatar = ivAvatar;
        this.ivGoodsItem = ivGoodsItem;
        this.ivSendTo = ivSendTo;
        this.tvCancel = tvCancel;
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
    public static UcCommonPopGoodsCarConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment; the root gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcCommonPopGoodsCarConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the inflater only reads parent's layout
        // params. The manual addView below then attaches only on request, and fails on a null
        // parent.
        View root = inflater.inflate(R.layout.uc_common_pop_goods_car_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcCommonPopGoodsCarConfirmBinding bind(@NonNull View rootView) {
        // Remembers the id of the current lookup; the code after the labelled block reads it to
        // build the error message.
        int id;
        missingId: {
            id = R.id.etSendMsg;
            // findChildViewById's generic result is cast to the declared type on assignment. A
            // layout element of an unrelated class under this id throws ClassCastException here,
            // not a null miss.
            EditText etSendMsg = ViewBindings.findChildViewById(rootView, id);
            if (etSendMsg == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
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

            // A miss here breaks out with id still equal to R.id.tvCancel. The thrown message then
            // ends in id/tvCancel, and tvConfirm onward are never looked up.
            id = R.id.tvCancel;
            RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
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

            // Throws ClassCastException unless the root view is a ConstraintLayout.
            return new UcCommonPopGoodsCarConfirmBinding((ConstraintLayout) rootView, etSendMsg,
                    ivAvatar, ivGoodsItem, ivSendTo, tvCancel, tvConfirm, tvGoodsDesp, tvMsgNum,
                    tvUserName, viewTop);
        }
        // Only a break reaches this point; resource names take the form package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
