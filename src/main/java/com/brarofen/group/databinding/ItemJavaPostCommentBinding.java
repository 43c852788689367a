/*
 * Binds the item_java_post_comment layout, a ConstraintLayout root with nineteen required
 * children: seven TextViews, four ImageViews, two FrameLayouts, two LinearLayouts, a CardView, a
 * RecyclerView, a RoundImageView and a GifImageView. Both inflate overloads end in bind, which
 * looks up each child in a fixed order inside a labeled block and stops at the first one absent,
 * throwing with its resource name. The private constructor is reached only after every lookup
 * succeeds, so a returned binding never holds a null field. bind also accepts a root inflated
 * elsewhere, as long as it has the same children.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemJavaPostCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flLikePost;

    @NonNull
    public final CardView itemCardPostPic;

    @NonNull
    public final TextView itemPostDesc;

    @NonNull
    public final ImageView itemPostPic;

    @NonNull
    public final TextView itemPostTime;

    @NonNull
    public final FrameLayout itemReplyLevelOne;

    @NonNull
    public final RoundImageView itemUserAvatar;

    @NonNull
    public final TextView itemUserName;

    @NonNull
    public final ImageView itemVideoPauseIcon;

    @NonNull
    public final ImageView ivCommentPost;

    @NonNull
    public final ImageView ivItemUserSex;

    /**
     * This field and itemUserAvatar need those exact classes or subclasses in the layout, since
     * bind assigns each lookup result to the field's type and a mismatch throws ClassCastException
     * at that assignment.
     */
    @NonNull
    public final GifImageView ivLikePost;

    @NonNull
    public final LinearLayout llItemFirstReplay;

    @NonNull
    public final LinearLayout llSex;

    @NonNull
    public final RecyclerView rvItemSecondReplyList;

    @NonNull
    public final TextView tvCommentPost;

    @NonNull
    public final TextView tvItemFirstReplay;

    @NonNull
    public final TextView tvItemUserAge;

    @NonNull
    public final TextView tvLikePost;

    /**
     * Private, so instances come only from bind, which passes the root and nineteen views after
     * checking each; code using the fields needs no null checks.
     */
    private ItemJavaPostCommentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flLikePost, @NonNull CardView itemCardPostPic,
            @NonNull TextView itemPostDesc, @NonNull ImageView itemPostPic,
            @NonNull TextView itemPostTime, @NonNull FrameLayout itemReplyLevelOne,
            @NonNull RoundImageView itemUserAvatar, @NonNull TextView itemUserName,
            @NonNull ImageView itemVideoPauseIcon, @NonNull ImageView ivCommentPost,
            @NonNull ImageView ivItemUserSex, @NonNull GifImageView ivLikePost,
            @NonNull LinearLayout llItemFirstReplay, @NonNull LinearLayout llSex,
            @NonNull RecyclerView rvItemSecondReplyList, @NonNull TextView tvCommentPost,
            @NonNull TextView tvItemFirstReplay, @NonNull TextView tvItemUserAge,
            @NonNull TextView tvLikePost) {
        this.rootView = rootView;
        this.flLikePost = flLikePost;
        this.itemCardPostPic = itemCardPostPic;
        this.itemPostDesc = itemPostDesc;
        this.itemPostPic = itemPostPic;
        this.itemPostTime = itemPostTime;
        this.itemReplyLevelOne = itemReplyLevelOne;
        this.itemUserAvatar = itemUserAvatar;
        this.itemUserName = itemUserName;
        this.itemVideoPauseIcon = itemVideoPauseIcon;
        this.ivCommentPost = ivCommentPost;
        this.ivItemUserSex = ivItemUserSex;
        this.ivLikePost = ivLikePost;
        this.llItemFirstReplay = llItemFirstReplay;
        this.llSex = llSex;
        this.rvItemSecondReplyList = rvItemSecondReplyList;
        this.tvCommentPost = tvCommentPost;
        this.tvItemFirstReplay = tvItemFirstReplay;
        this.tvItemUserAge = tvItemUserAge;
        this.tvLikePost = tvLikePost;
    }

    /**
     * The return type is narrowed from the View declared by ViewBinding to ConstraintLayout, so
     * callers can use the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJavaPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJavaPostCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lets the inflater build layout params for that container, while false keeps the
        // returned view the inflated root rather than parent; attaching is then done below, and a
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_java_post_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJavaPostCommentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups follow the field order and reassign id before each one, so a layout missing both
        // itemPostTime and tvLikePost reports itemPostTime and stops there, without searching the
        // remaining ids.
        missingId: {
            id = R.id.flLikePost;
            FrameLayout flLikePost = ViewBindings.findChildViewById(rootView, id);
            if (flLikePost == null) {
                break missingId;
            }

            id = R.id.itemCardPostPic;
            CardView itemCardPostPic = ViewBindings.findChildViewById(rootView, id);
            if (itemCardPostPic == null) {
                break missingId;
            }

            id = R.id.itemPostDesc;
            TextView itemPostDesc = ViewBindings.findChildViewById(rootView, id);
            if (itemPostDesc == null) {
                break missingId;
            }

            id = R.id.itemPostPic;
            ImageView itemPostPic = ViewBindings.findChildViewById(rootView, id);
            if (itemPostPic == null) {
                break missingId;
            }

            id = R.id.itemPostTime;
            TextView itemPostTime = ViewBindings.findChildViewById(rootView, id);
            if (itemPostTime == null) {
                break missingId;
            }

            id = R.id.itemReplyLevelOne;
            FrameLayout itemReplyLevelOne = ViewBindings.findChildViewById(rootView, id);
            if (itemReplyLevelOne == null) {
                break missingId;
            }

            id = R.id.itemUserAvatar;
            RoundImageView itemUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (itemUserAvatar == null) {
                break missingId;
            }

            id = R.id.itemUserName;
            TextView itemUserName = ViewBindings.findChildViewById(rootView, id);
            if (itemUserName == null) {
                break missingId;
            }

            id = R.id.itemVideoPauseIcon;
            ImageView itemVideoPauseIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoPauseIcon == null) {
                break missingId;
            }

            id = R.id.ivCommentPost;
            ImageView ivCommentPost = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentPost == null) {
                break missingId;
            }

            id = R.id.ivItemUserSex;
            ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
            if (ivItemUserSex == null) {
                break missingId;
            }

            id = R.id.ivLikePost;
            GifImageView ivLikePost = ViewBindings.findChildViewById(rootView, id);
            if (ivLikePost == null) {
                break missingId;
            }

            id = R.id.llItemFirstReplay;
            LinearLayout llItemFirstReplay = ViewBindings.findChildViewById(rootView, id);
            if (llItemFirstReplay == null) {
                break missingId;
            }

            // ll_sex is the only snake_case id among these, while the field is llSex; the
            // exception text shows the id's exact spelling to look for in the layout.
            id = R.id.ll_sex;
            LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
            if (llSex == null) {
                break missingId;
            }

            id = R.id.rvItemSecondReplyList;
            RecyclerView rvItemSecondReplyList = ViewBindings.findChildViewById(rootView, id);
            if (rvItemSecondReplyList == null) {
                break missingId;
            }

            id = R.id.tvCommentPost;
            TextView tvCommentPost = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentPost == null) {
                break missingId;
            }

            id = R.id.tvItemFirstReplay;
            TextView tvItemFirstReplay = ViewBindings.findChildViewById(rootView, id);
            if (tvItemFirstReplay == null) {
                break missingId;
            }

            id = R.id.tvItemUserAge;
            TextView tvItemUserAge = ViewBindings.findChildViewById(rootView, id);
            if (tvItemUserAge == null) {
                break missingId;
            }

            id = R.id.tvLikePost;
            TextView tvLikePost = ViewBindings.findChildViewById(rootView, id);
            if (tvLikePost == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups succeed; the cast to ConstraintLayout throws
            // ClassCastException if the layout root is another type.
            return new ItemJavaPostCommentBinding((ConstraintLayout) rootView, flLikePost,
                    itemCardPostPic, itemPostDesc, itemPostPic, itemPostTime, itemReplyLevelOne,
                    itemUserAvatar, itemUserName, itemVideoPauseIcon, ivCommentPost, ivItemUserSex,
                    ivLikePost, llItemFirstReplay, llSex, rvItemSecondReplyList, tvCommentPost,
                    tvItemFirstReplay, tvItemUserAge, tvLikePost);
        }
        // The single throw covers every lookup above, turning the int left in id into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
