/*
 * Binds the cl_layout_post_item_bottom layout, whose root is a LinearLayout, to thirteen public
 * fields: a CardView, two FrameLayouts, two ImageViews, a RelativeLayout, a ShineButton, four
 * TextViews, a plain View and the root itself as llBottom. inflate builds the tree and hands it to
 * bind. bind resolves twelve children by id in a fixed order, takes llBottom straight from the
 * root, and stops at the first absent id. A caller therefore gets either a fully populated binding
 * or a NullPointerException naming that id.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.brarofen.commonlist.R;

public final class ClLayoutPostItemBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cdGroupName;

    @NonNull
    public final FrameLayout flReview;

    @NonNull
    public final FrameLayout flShare;

    @NonNull
    public final ImageView ivIcComment;

    @NonNull
    public final ImageView ivIcShare;

    /**
     * The same object as the one getRoot returns; it is not a child found by id.
     */
    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final RelativeLayout rlAttent;

    @NonNull
    public final ShineButton sbLike;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvReviewNum;

    @NonNull
    public final TextView tvShareNum;

    /**
     * Typed only as View, so a view of any class carrying the view_like id satisfies the lookup.
     */
    @NonNull
    public final View viewLike;

    private ClLayoutPostItemBottomBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cdGroupName, @NonNull FrameLayout flReview,
            @NonNull FrameLayout flShare, @NonNull ImageView ivIcComment,
            @NonNull ImageView ivIcShare, @NonNull LinearLayout llBottom,
            @NonNull RelativeLayout rlAttent, @NonNull ShineButton sbLike,
            @NonNull TextView tvGroupName, @NonNull TextView tvLikeNum,
            @NonNull TextView tvReviewNum, @NonNull TextView tvShareNum, @NonNull View viewLike) {
        this.rootView = rootView;
        this.cdGroupName = cdGroupName;
        this.flReview = flReview;
        this.flShare = flShare;
        this.ivIcComment = ivIcComment;
        this.ivIcShare = ivIcShare;
        this.llBottom = llBottom;
        this.rlAttent = rlAttent;
        this.sbLike = sbLike;
        this.tvGroupName = tvGroupName;
        this.tvLikeNum = tvLikeNum;
        this.tvReviewNum = tvReviewNum;
        this.tvShareNum = tvShareNum;
        this.viewLike = viewLike;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClLayoutPostItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutPostItemBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root rather than parent because attachToRoot is false, and attaches
        // it manually only when asked.
        View root = inflater.inflate(R.layout.cl_layout_post_item_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClLayoutPostItemBottomBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // The lookups follow the field order. If fl_review and tv_like_num are both missing,
            // the exception names fl_review, because the block is left at the first failure.
            id = R.id.cd_group_name;
            CardView cdGroupName = ViewBindings.findChildViewById(rootView, id);
            if (cdGroupName == null) {
                break missingId;
            }

            id = R.id.fl_review;
            FrameLayout flReview = ViewBindings.findChildViewById(rootView, id);
            if (flReview == null) {
                break missingId;
            }

            id = R.id.fl_share;
            FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
            if (flShare == null) {
                break missingId;
            }

            id = R.id.ivIcComment;
            ImageView ivIcComment = ViewBindings.findChildViewById(rootView, id);
            if (ivIcComment == null) {
                break missingId;
            }

            id = R.id.ivIcShare;
            ImageView ivIcShare = ViewBindings.findChildViewById(rootView, id);
            if (ivIcShare == null) {
                break missingId;
            }

            // No lookup or null check is needed here: the root view doubles as this field, so it
            // cannot be missing. A non-LinearLayout root throws ClassCastException at this point.
            LinearLayout llBottom = (LinearLayout) rootView;

            id = R.id.rl_attent;
            RelativeLayout rlAttent = ViewBindings.findChildViewById(rootView, id);
            if (rlAttent == null) {
                break missingId;
            }

            id = R.id.sbLike;
            // findChildViewById is generic, so assigning its result casts it to ShineButton. A
            // view with this id but another type throws ClassCastException instead of reaching the
            // null check. The same holds for every typed lookup in this method.
            ShineButton sbLike = ViewBindings.findChildViewById(rootView, id);
            if (sbLike == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.tv_like_num;
            TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeNum == null) {
                break missingId;
            }

            id = R.id.tv_review_num;
            TextView tvReviewNum = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewNum == null) {
                break missingId;
            }

            id = R.id.tv_share_num;
            TextView tvShareNum = ViewBindings.findChildViewById(rootView, id);
            if (tvShareNum == null) {
                break missingId;
            }

            id = R.id.view_like;
            View viewLike = ViewBindings.findChildViewById(rootView, id);
            if (viewLike == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once through llBottom, so both refer
            // to one view.
            return new ClLayoutPostItemBottomBinding((LinearLayout) rootView, cdGroupName, flReview,
                    flShare, ivIcComment, ivIcShare, llBottom, rlAttent, sbLike, tvGroupName,
                    tvLikeNum, tvReviewNum, tvShareNum, viewLike);
        }
        // Reached only through a break, so id holds the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
