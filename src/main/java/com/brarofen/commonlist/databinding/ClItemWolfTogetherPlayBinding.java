/*
 * Holds typed references to the views of the cl_item_wolf_together_play layout, whose root is a
 * ShadowLayout. Callers either inflate the layout with one of the two inflate overloads or hand an
 * already inflated root to bind, and both paths end in bind. bind looks up each required child by
 * id and builds the holder through the private constructor. If any child is missing it throws
 * NullPointerException naming that id, so a holder exists only when every field is filled. The
 * fields are final and set once, so a holder always reflects the tree it was bound to.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.commonlist.R;

public final class ClItemWolfTogetherPlayBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; the public shadowLayout field points at this
     * same object.
     */
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final FrameLayout flFollowRoom;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final ImageView ivChatIcon;

    /**
     * bind assigns the view found under R.id.ivGamePlaying to a TextView variable, so the view
     * with that id must be a TextView or a subclass, or the assignment throws ClassCastException.
     */
    @NonNull
    public final TextView ivGamePlaying;

    @NonNull
    public final ImageView ivSex;

    /**
     * Not found by id: bind casts the root itself into this field, so it is always the same object
     * as rootView.
     */
    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView tvFollowRoom;

    @NonNull
    public final TextView tvRatingName;

    @NonNull
    public final TextView tvTableTypeDes;

    @NonNull
    public final TextView tvToPlayAttention;

    @NonNull
    public final TextView tvTogetherPlayDes;

    @NonNull
    public final TextView tvUserName;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each argument is
     * non-null.
     */
    private ClItemWolfTogetherPlayBinding(@NonNull ShadowLayout rootView,
            @NonNull FrameLayout flFollowRoom, @NonNull ShapeableImageView ivAvatar,
            @NonNull ImageView ivChatIcon, @NonNull TextView ivGamePlaying,
            @NonNull ImageView ivSex, @NonNull ShadowLayout shadowLayout,
            @NonNull TextView tvFollowRoom, @NonNull TextView tvRatingName,
            @NonNull TextView tvTableTypeDes, @NonNull TextView tvToPlayAttention,
            @NonNull TextView tvTogetherPlayDes, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.flFollowRoom = flFollowRoom;
        this.ivAvatar = ivAvatar;
        this.ivChatIcon = ivChatIcon;
        this.ivGamePlaying = ivGamePlaying;
        this.ivSex = ivSex;
        this.shadowLayout = shadowLayout;
        this.tvFollowRoom = tvFollowRoom;
        this.tvRatingName = tvRatingName;
        this.tvTableTypeDes = tvTableTypeDes;
        this.tvToPlayAttention = tvToPlayAttention;
        this.tvTogetherPlayDes = tvTogetherPlayDes;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated with no container, so its layout_ attributes have no parent to build
     * layout params from; inside a list or other parent, use the three-argument overload.
     */
    @NonNull
    public static ClItemWolfTogetherPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClItemWolfTogetherPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent, while the attach itself is left to the next step.
        View root = inflater.inflate(R.layout.cl_item_wolf_together_play, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClItemWolfTogetherPlayBinding bind(@NonNull View rootView) {
        // id always holds the id tried most recently, so after a break it names the first view
        // that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block; reaching the return at its end
        // means all eleven looked-up children were found.
        missingId: {
            id = R.id.flFollowRoom;
            // findChildViewById searches the root's descendants and returns null when none has
            // this id.
            FrameLayout flFollowRoom = ViewBindings.findChildViewById(rootView, id);
            if (flFollowRoom == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivChatIcon;
            ImageView ivChatIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChatIcon == null) {
                break missingId;
            }

            id = R.id.ivGamePlaying;
            TextView ivGamePlaying = ViewBindings.findChildViewById(rootView, id);
            if (ivGamePlaying == null) {
                break missingId;
            }

            id = R.id.ivSex;
            ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
            if (ivSex == null) {
                break missingId;
            }

            // The root is cast, not looked up, because findChildViewById searches only below the
            // root; a root of another type throws ClassCastException here, but only after the
            // first five lookups have passed.
            ShadowLayout shadowLayout = (ShadowLayout) rootView;

            id = R.id.tvFollowRoom;
            TextView tvFollowRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowRoom == null) {
                break missingId;
            }

            id = R.id.tvRatingName;
            TextView tvRatingName = ViewBindings.findChildViewById(rootView, id);
            if (tvRatingName == null) {
                break missingId;
            }

            id = R.id.tvTableTypeDes;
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

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            return new ClItemWolfTogetherPlayBinding((ShadowLayout) rootView, flFollowRoom,
                    ivAvatar, ivChatIcon, ivGamePlaying, ivSex, shadowLayout, tvFollowRoom, tvRatingName, tvTableTypeDes, tvToPlayAttention, tvTogetherPlayDes, tvUserName);
        }
        // getResourceName turns the int id into its package:type/name form, so a missing
        // tvUserName gives a message ending in id/tvUserName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
