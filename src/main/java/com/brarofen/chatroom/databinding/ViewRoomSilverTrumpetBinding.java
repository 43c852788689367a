/*
 * Gives typed access to the views of the silver-trumpet room layout. inflate builds
 * R.layout.view_room_silver_trumpet, attaches it to a parent if asked, and passes the root to
 * bind. bind finds nine child views by id, in a fixed order, and hands them with the root to the
 * private constructor. A binding exists only when every required child was found, so its public
 * fields can be used without null checks. The binding only keeps references to the views and
 * copies none of their state.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

public final class ViewRoomSilverTrumpetBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the same View object that bind
     * received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final SVGAImageView ivAvatarOut;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivTrumpetTail;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final SVGAImageView svgaStarts;

    @NonNull
    public final SVGAImageView svgaWipes;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvUserName;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null;
     * the constructor itself stores the references unchecked.
     */
    private ViewRoomSilverTrumpetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivAvatar, @NonNull SVGAImageView ivAvatarOut,
            @NonNull ImageView ivBg, @NonNull ImageView ivTrumpetTail,
            @NonNull RelativeLayout rlAvatar, @NonNull SVGAImageView svgaStarts,
            @NonNull SVGAImageView svgaWipes, @NonNull TextView tvContent,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivAvatarOut = ivAvatarOut;
        this.ivBg = ivBg;
        this.ivTrumpetTail = ivTrumpetTail;
        this.rlAvatar = rlAvatar;
        this.svgaStarts = svgaStarts;
        this.svgaWipes = svgaWipes;
        this.tvContent = tvContent;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRoomSilverTrumpetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is returned unattached and gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRoomSilverTrumpetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, even when the caller wants the view attached. The parent
        // is passed only so the inflater can build matching layout params, and the view is
        // attached in the next step. This way inflate returns the new root rather than the parent,
        // which is what bind needs.
        View root = inflater.inflate(R.layout.view_room_silver_trumpet, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRoomSilverTrumpetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup, so after a break, id still names the view that
            // was not found. When several views are absent, only the first in this order is
            // reported.
            id = R.id.ivAvatar;
            // findChildViewById searches the views beneath rootView and returns null, rather than
            // throwing, when no view has the id.
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivAvatarOut;
            SVGAImageView ivAvatarOut = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarOut == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivTrumpetTail;
            ImageView ivTrumpetTail = ViewBindings.findChildViewById(rootView, id);
            if (ivTrumpetTail == null) {
                break missingId;
            }

            id = R.id.rlAvatar;
            RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.svgaStarts;
            SVGAImageView svgaStarts = ViewBindings.findChildViewById(rootView, id);
            if (svgaStarts == null) {
                break missingId;
            }

            id = R.id.svgaWipes;
            SVGAImageView svgaWipes = ViewBindings.findChildViewById(rootView, id);
            if (svgaWipes == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new ViewRoomSilverTrumpetBinding((ConstraintLayout) rootView, ivAvatar,
                    ivAvatarOut, ivBg, ivTrumpetTail, rlAvatar, svgaStarts, svgaWipes, tvContent,
                    tvUserName);
        }
        // Example: if ivAvatar is found but ivAvatarOut is not, id holds R.id.ivAvatarOut,
        // getResourceName gives a string of the form package:id/ivAvatarOut, and the exception
        // message ends with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
