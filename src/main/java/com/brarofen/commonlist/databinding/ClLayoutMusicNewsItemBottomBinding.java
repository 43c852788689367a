/*
 * Binds the cl_layout_music_news_item_bottom layout, a LinearLayout root holding several frames, a
 * GIF view, an image, a nested LinearLayout and a title text. Both inflate overloads end in bind,
 * which also accepts a root inflated elsewhere. bind finds nine children by id in a fixed order
 * and fills llBottom from the root itself. If any lookup returns null, it throws
 * NullPointerException naming the first missing id, so a holder is built only when every field can
 * be filled.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

import pl.droidsonroids.gif.GifImageView;

public final class ClLayoutMusicNewsItemBottomBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; llBottom refers to this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flRoomTitle;

    @NonNull
    public final FrameLayout fvIm;

    @NonNull
    public final FrameLayout fvLike;

    @NonNull
    public final FrameLayout fvMore;

    @NonNull
    public final FrameLayout fvShare;

    /**
     * Stored as a GifImageView, so the view under R.id.gfv_room must be of that type or bind
     * throws ClassCastException.
     */
    @NonNull
    public final GifImageView gfvRoom;

    @NonNull
    public final ImageView ivLike;

    /**
     * Set from the root by a cast in bind, not by an id lookup, so it equals rootView.
     */
    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llRoomInfo;

    @NonNull
    public final TextView tvRoomTitle;

    /**
     * Called only from bind, after all lookups succeeded, so no argument is null.
     */
    private ClLayoutMusicNewsItemBottomBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flRoomTitle, @NonNull FrameLayout fvIm,
            @NonNull FrameLayout fvLike, @NonNull FrameLayout fvMore,
            @NonNull FrameLayout fvShare, @NonNull GifImageView gfvRoom,
            @NonNull ImageView ivLike, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llRoomInfo, @NonNull TextView tvRoomTitle) {
        this.rootView = rootView;
        this.flRoomTitle = flRoomTitle;
        this.fvIm = fvIm;
        this.fvLike = fvLike;
        this.fvMore = fvMore;
        this.fvShare = fvShare;
        this.gfvRoom = gfvRoom;
        this.ivLike = ivLike;
        this.llBottom = llBottom;
        this.llRoomInfo = llRoomInfo;
        this.tvRoomTitle = tvRoomTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClLayoutMusicNewsItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutMusicNewsItemBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout params; attachToRoot is false so that the
        // explicit addView below is the single attach.
        View root = inflater.inflate(R.layout.cl_layout_music_news_item_bottom, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClLayoutMusicNewsItemBottomBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a break it holds the id that was not found.
        int id;
        missingId: {
            id = R.id.fl_room_title;
            // findChildViewById looks among the root's descendants and yields null when no view
            // has this id.
            FrameLayout flRoomTitle = ViewBindings.findChildViewById(rootView, id);
            if (flRoomTitle == null) {
                break missingId;
            }

            id = R.id.fv_im;
            FrameLayout fvIm = ViewBindings.findChildViewById(rootView, id);
            if (fvIm == null) {
                break missingId;
            }

            id = R.id.fv_like;
            FrameLayout fvLike = ViewBindings.findChildViewById(rootView, id);
            if (fvLike == null) {
                break missingId;
            }

            id = R.id.fv_more;
            FrameLayout fvMore = ViewBindings.findChildViewById(rootView, id);
            if (fvMore == null) {
                break missingId;
            }

            id = R.id.fv_share;
            FrameLayout fvShare = ViewBindings.findChildViewById(rootView, id);
            if (fvShare == null) {
                break missingId;
            }

            id = R.id.gfv_room;
            GifImageView gfvRoom = ViewBindings.findChildViewById(rootView, id);
            if (gfvRoom == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            // The root is cast rather than looked up, since findChildViewById searches only below
            // the root; a root of another type throws ClassCastException here, after the first
            // seven lookups passed.
            LinearLayout llBottom = (LinearLayout) rootView;

            id = R.id.ll_room_info;
            LinearLayout llRoomInfo = ViewBindings.findChildViewById(rootView, id);
            if (llRoomInfo == null) {
                break missingId;
            }

            id = R.id.tv_room_title;
            TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomTitle == null) {
                break missingId;
            }

            // The root goes in twice, as rootView and as llBottom.
            return new ClLayoutMusicNewsItemBottomBinding((LinearLayout) rootView, flRoomTitle, fvIm,
                    fvLike, fvMore, fvShare, gfvRoom, ivLike, llBottom, llRoomInfo, tvRoomTitle);
        }
        // The message carries the resource name of the first missing id, for example one ending in
        // id/fv_share when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
