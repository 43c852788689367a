/*
 * Binds a view inflated from the item_wolf_together_play layout, whose root is a RelativeLayout,
 * to final typed fields so callers reach its child views without repeated lookups. Both inflate
 * overloads end in bind, and bind can also be called on a view that was already inflated from this
 * layout. bind looks up each required child by resource ID in a fixed order. It builds the
 * instance through the private constructor only when every lookup succeeds, and otherwise throws
 * naming the first ID it could not find. The fields are set once in the constructor, so a binding
 * keeps pointing at the view tree it was built from.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.yuewan.R;

public final class ItemWolfTogetherPlayBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind stores the same object in itemRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundFrameLayout cdFriendHeader;

    @NonNull
    public final FrameLayout flFollowRoom;

    /**
     * Not found by ID: bind assigns the root view itself here, so this is always the same object
     * as rootView.
     */
    @NonNull
    public final RelativeLayout itemRoot;

    @NonNull
    public final ImageView ivChatIcon;

    @NonNull
    public final ImageView ivFriendHeader;

    @NonNull
    public final ImageView ivFriendSex;

    @NonNull
    public final ImageView ivGamePlaying;

    @NonNull
    public final RelativeLayout rlName;

    @NonNull
    public final TextView tvFollowRoom;

    @NonNull
    public final TextView tvFriendName;

    @NonNull
    public final TextView tvRatingName;

    @NonNull
    public final TextView tvTableTypeDes;

    @NonNull
    public final TextView tvToPlayAttention;

    @NonNull
    public final TextView tvTogetherPlayDes;

    /**
     * Private so the only way to get an instance is bind, which guarantees every argument was
     * found and is non-null.
     */
    private ItemWolfTogetherPlayBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundFrameLayout cdFriendHeader, @NonNull FrameLayout flFollowRoom,
            @NonNull RelativeLayout itemRoot, @NonNull ImageView ivChatIcon,
            @NonNull ImageView ivFriendHeader, @NonNull ImageView ivFriendSex,
            @NonNull ImageView ivGamePlaying, @NonNull RelativeLayout rlName,
            @NonNull TextView tvFollowRoom, @NonNull TextView tvFriendName,
            @NonNull TextView tvRatingName, @NonNull TextView tvTableTypeDes,
            @NonNull TextView tvToPlayAttention, @NonNull TextView tvTogetherPlayDes) {
        this.rootView = rootView;
        this.cdFriendHeader = cdFriendHeader;
        this.flFollowRoom = flFollowRoom;
        this.itemRoot = itemRoot;
        this.ivChatIcon = ivChatIcon;
        this.ivFriendHeader = ivFriendHeader;
        this.ivFriendSex = ivFriendSex;
        this.ivGamePlaying = ivGamePlaying;
        this.rlName = rlName;
        this.tvFollowRoom = tvFollowRoom;
        this.tvFriendName = tvFriendName;
        this.tvRatingName = tvRatingName;
        this.tvTableTypeDes = tvTableTypeDes;
        this.tvToPlayAttention = tvToPlayAttention;
        this.tvTogetherPlayDes = tvTogetherPlayDes;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a parent and is not
     * attached; the caller must add getRoot() to a view hierarchy itself.
     */
    @NonNull
    public static ItemWolfTogetherPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWolfTogetherPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can size the root's layout
        // params from it without adding it; adding happens below only on request, and bind runs on
        // the root either way.
        View root = inflater.inflate(R.layout.item_wolf_together_play, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWolfTogetherPlayBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when the block is left early, it still
        // holds the ID whose view was missing.
        int id;
        // Labeled block: any failed lookup breaks out to the throw after it and skips the
        // constructor; falling through to the return means every required child was found.
        missingId: {
            id = R.id.cd_friend_header;
            // findChildViewById searches the root's children for the ID and yields null when no
            // child matches.
            RoundFrameLayout cdFriendHeader = ViewBindings.findChildViewById(rootView, id);
            if (cdFriendHeader == null) {
                break missingId;
            }

            id = R.id.flFollowRoom;
            FrameLayout flFollowRoom = ViewBindings.findChildViewById(rootView, id);
            if (flFollowRoom == null) {
                break missingId;
            }

            // Casts the root itself instead of searching for it; a root that is not a
            // RelativeLayout fails here with ClassCastException, not with the missing-ID error.
            RelativeLayout itemRoot = (RelativeLayout) rootView;

            id = R.id.ivChatIcon;
            ImageView ivChatIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChatIcon == null) {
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

            id = R.id.ivGamePlaying;
            ImageView ivGamePlaying = ViewBindings.findChildViewById(rootView, id);
            if (ivGamePlaying == null) {
                break missingId;
            }

            id = R.id.rl_name;
            RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
            if (rlName == null) {
                break missingId;
            }

            id = R.id.tvFollowRoom;
            TextView tvFollowRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowRoom == null) {
                break missingId;
            }

            id = R.id.tv_friend_name;
            TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendName == null) {
                break missingId;
            }

            id = R.id.tv_rating_name;
            TextView tvRatingName = ViewBindings.findChildViewById(rootView, id);
            if (tvRatingName == null) {
                break missingId;
            }

            id = R.id.tv_table_type_des;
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

            // The root is cast again for the rootView field, so rootView and itemRoot end up as
            // the same view.
            return new ItemWolfTogetherPlayBinding((RelativeLayout) rootView, cdFriendHeader,
                    flFollowRoom, itemRoot, ivChatIcon, ivFriendHeader, ivFriendSex, ivGamePlaying,
                    rlName, tvFollowRoom, tvFriendName, tvRatingName, tvTableTypeDes,
                    tvToPlayAttention, tvTogetherPlayDes);
        }
        // Turns the numeric ID into its package-qualified resource name; for example, if only
        // tvFollowRoom was absent, id still holds R.id.tvFollowRoom and the message ends in
        // ":id/tvFollowRoom".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
