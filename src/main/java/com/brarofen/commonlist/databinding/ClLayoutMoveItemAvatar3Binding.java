/*
 * Binds the cl_layout_move_item_avatar3 layout: a FrameLayout root with an ImageView and a
 * RoundTextView below it. Both inflate overloads end in bind, which finds the two children by id
 * and throws NullPointerException naming the first one missing.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.commonlist.R;

public final class ClLayoutMoveItemAvatar3Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * Found under R.id.rtvAvatarBg and stored as a RoundTextView, so the view with that id must be
     * of that type or the assignment throws ClassCastException.
     */
    @NonNull
    public final RoundTextView rtvAvatarBg;

    private ClLayoutMoveItemAvatar3Binding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull RoundTextView rtvAvatarBg) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.rtvAvatarBg = rtvAvatarBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClLayoutMoveItemAvatar3Binding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent, so it stays unattached and has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutMoveItemAvatar3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build the root's layout params; attaching is left to the check
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.cl_layout_move_item_avatar3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClLayoutMoveItemAvatar3Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up before rtvAvatarBg, so if both are missing the message names iv_avatar.
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.rtvAvatarBg;
            RoundTextView rtvAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (rtvAvatarBg == null) {
                break missingId;
            }

            // The FrameLayout cast happens only here, after both lookups, so a wrong root type
            // shows up as ClassCastException only when both children exist.
            return new ClLayoutMoveItemAvatar3Binding((FrameLayout) rootView, ivAvatar, rtvAvatarBg);
        }
        // id names the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
