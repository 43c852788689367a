/*
 * Holds typed references to the views of the activity_bgm_net_list layout, whose RelativeLayout
 * root contains a back-button include, a tab layout, a pager, and several containers, images and
 * text views. Callers either inflate the layout through inflate, which ends in bind, or pass an
 * already inflated root to bind directly. bind looks up each required child by id in a fixed
 * order. It either builds the binding from all of them or throws an exception naming the first one
 * it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.chatroom.R;

public final class ActivityBgmNetListBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public view field is final and is set once by the private constructor, which only bind
     * calls, so each field is non-null on a returned binding.
     */
    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final ImageView ivHeaderBgm;

    @NonNull
    public final ImageView ivStartOrPause;

    /**
     * This is not a view but the binding of the included layout, so the inner views of that layout
     * are reached through this object.
     */
    @NonNull
    public final IncludeBlackBackBtnBinding rlBackInclude;

    @NonNull
    public final RelativeLayout rlBgmPannel;

    @NonNull
    public final RelativeLayout rlPlayList;

    @NonNull
    public final RelativeLayout rlStartOrPause;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RelativeLayout rlVoice;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final TextView tvAuthorSong;

    @NonNull
    public final TextView tvNameSong;

    @NonNull
    public final TextView tvTOLocal;

    @NonNull
    public final View viewVoice;

    @NonNull
    public final NoScrollViewPager vpViewpager;

    /**
     * The constructor is private, so instances come only from bind, after every lookup has
     * succeeded.
     */
    private ActivityBgmNetListBinding(@NonNull RelativeLayout rootView,
                                      @NonNull View fakeStatusBar, @NonNull ImageView ivHeaderBgm, @NonNull ImageView ivStartOrPause,
                                      @NonNull IncludeBlackBackBtnBinding rlBackInclude, @NonNull RelativeLayout rlBgmPannel, @NonNull RelativeLayout rlPlayList,
                                      @NonNull RelativeLayout rlStartOrPause, @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlVoice,
                                      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvAuthorSong, @NonNull TextView tvNameSong,
                                      @NonNull TextView tvTOLocal, @NonNull View viewVoice, @NonNull NoScrollViewPager vpViewpager) {
        this.rootView = rootView;
        this.fakeStatusBar = fakeStatusBar;
        this.ivHeaderBgm = ivHeaderBgm;
        this.ivStartOrPause = ivStartOrPause;
        this.rlBackInclude = rlBackInclude;
        this.rlBgmPannel = rlBgmPannel;
        this.rlPlayList = rlPlayList;
        this.rlStartOrPause = rlStartOrPause;
        this.rlTop = rlTop;
        this.rlVoice = rlVoice;
        this.tabLayout = tabLayout;
        this.tvAuthorSong = tvAuthorSong;
        this.tvNameSong = tvNameSong;
        this.tvTOLocal = tvTOLocal;
        this.viewVoice = viewVoice;
        this.vpViewpager = vpViewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root that was passed to bind, already cast to RelativeLayout.
        return rootView;
    }

    @NonNull
    public static ActivityBgmNetListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to resolve against, and the
        // view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBgmNetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent still supplies layout params while
        // the attaching happens below. When attachToParent is true, parent must be non-null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_bgm_net_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBgmNetListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup sets id before it searches, so at a break id holds exactly the missing view.
        // For example, if fake_status_bar is found and iv_header_bgm is absent, the exception
        // names iv_header_bgm and no later id is tried.
        missingId:
        {
            id = R.id.fake_status_bar;
            View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.iv_header_bgm;
            ImageView ivHeaderBgm = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderBgm == null) {
                break missingId;
            }

            id = R.id.iv_start_or_pause;
            ImageView ivStartOrPause = ViewBindings.findChildViewById(rootView, id);
            if (ivStartOrPause == null) {
                break missingId;
            }

            id = R.id.rlBackInclude;
            View rlBackInclude = ViewBindings.findChildViewById(rootView, id);
            if (rlBackInclude == null) {
                break missingId;
            }
            // The include's root view is wrapped in its own binding here, before the remaining
            // lookups continue.
            IncludeBlackBackBtnBinding binding_rlBackInclude = IncludeBlackBackBtnBinding.bind(rlBackInclude);

            id = R.id.rlBgmPannel;
            RelativeLayout rlBgmPannel = ViewBindings.findChildViewById(rootView, id);
            if (rlBgmPannel == null) {
                break missingId;
            }

            id = R.id.rl_play_list;
            RelativeLayout rlPlayList = ViewBindings.findChildViewById(rootView, id);
            if (rlPlayList == null) {
                break missingId;
            }

            id = R.id.rl_start_or_pause;
            RelativeLayout rlStartOrPause = ViewBindings.findChildViewById(rootView, id);
            if (rlStartOrPause == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.rl_voice;
            RelativeLayout rlVoice = ViewBindings.findChildViewById(rootView, id);
            if (rlVoice == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_author_song;
            TextView tvAuthorSong = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorSong == null) {
                break missingId;
            }

            id = R.id.tv_name_song;
            TextView tvNameSong = ViewBindings.findChildViewById(rootView, id);
            if (tvNameSong == null) {
                break missingId;
            }

            id = R.id.tvTOLocal;
            TextView tvTOLocal = ViewBindings.findChildViewById(rootView, id);
            if (tvTOLocal == null) {
                break missingId;
            }

            id = R.id.view_voice;
            View viewVoice = ViewBindings.findChildViewById(rootView, id);
            if (viewVoice == null) {
                break missingId;
            }

            id = R.id.vp_viewpager;
            NoScrollViewPager vpViewpager = ViewBindings.findChildViewById(rootView, id);
            if (vpViewpager == null) {
                break missingId;
            }

            // This line is reached only when all fifteen lookups succeed; rootView must itself be
            // a RelativeLayout, or this cast throws ClassCastException.
            return new ActivityBgmNetListBinding((RelativeLayout) rootView, fakeStatusBar, ivHeaderBgm,
                    ivStartOrPause, binding_rlBackInclude, rlBgmPannel, rlPlayList, rlStartOrPause,
                    rlTop, rlVoice, tabLayout, tvAuthorSong, tvNameSong, tvTOLocal, viewVoice,
                    vpViewpager);
        }
        // The numeric id is turned into its full resource name, in package:id/name form, so the
        // message names the view rather than showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
