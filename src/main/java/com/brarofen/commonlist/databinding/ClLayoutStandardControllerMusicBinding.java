/*
 * Gives typed, direct access to the views of the cl_layout_standard_controller_music layout, so
 * callers read fields instead of repeating id lookups. Control runs from either inflate overload,
 * which inflates the layout and optionally attaches it, into bind. bind looks up 23 required child
 * views in a fixed order and calls the private constructor only after every lookup has succeeded.
 * If any lookup returns null, bind throws instead of returning, so an instance exists only when
 * all views were found. Instances hold nothing but these final references, set once and never
 * reassigned.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.commonlist.R;

public final class ClLayoutStandardControllerMusicBinding implements ViewBinding {
    /**
     * Top view of the inflated layout. It is kept private and exposed only through getRoot. bind
     * casts whatever view it receives to FrameLayout before storing it here.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field below is final and assigned only in the constructor. bind calls that
     * constructor only once its lookup for every field has returned non-null, which is what backs
     * the NonNull annotations.
     */
    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final ProgressBar bottomProgress;

    @NonNull
    public final LinearLayout completeContainer;

    @NonNull
    public final TextView currTime;

    /**
     * The only field typed as RoundFrameLayout rather than a platform widget. The view with id
     * fl_bottom_container in the layout must be of that class for the field to hold it.
     */
    @NonNull
    public final RoundFrameLayout flBottomContainer;

    @NonNull
    public final FrameLayout flFullScreen;

    @NonNull
    public final ImageView fullscreen;

    @NonNull
    public final ImageView ivBattery;

    @NonNull
    public final ImageView ivFullscreen;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ImageView ivReplay;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final ImageView lock;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final ImageView startPlay;

    @NonNull
    public final TextView sysTime;

    @NonNull
    public final ImageView thumb;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final TextView totalTime;

    @NonNull
    public final TextView tvVideoTitle;

    /**
     * Private, so bind is the only way to create an instance. Ten parameters are ImageViews and
     * five are TextViews. Swapping two same-typed arguments in bind's call would still compile but
     * would attach fields to the wrong views, so that call must follow this parameter order
     * exactly.
     */
    private ClLayoutStandardControllerMusicBinding(@NonNull FrameLayout rootView,
                                                   @NonNull ImageView back, @NonNull LinearLayout bottomContainer,
                                                   @NonNull ProgressBar bottomProgress, @NonNull LinearLayout completeContainer,
                                                   @NonNull TextView currTime, @NonNull RoundFrameLayout flBottomContainer,
                                                   @NonNull FrameLayout flFullScreen, @NonNull ImageView fullscreen,
                                                   @NonNull ImageView ivBattery, @NonNull ImageView ivFullscreen,
                                                   @NonNull ImageView ivPlay, @NonNull ImageView ivRefresh,
                                                   @NonNull ImageView ivReplay, @NonNull ProgressBar loading,
                                                   @NonNull ImageView lock, @NonNull SeekBar seekBar,
                                                   @NonNull ImageView startPlay, @NonNull TextView sysTime,
                                                   @NonNull ImageView thumb, @NonNull TextView title,
                                                   @NonNull LinearLayout topContainer, @NonNull TextView totalTime,
                                                   @NonNull TextView tvVideoTitle) {
        this.rootView = rootView;
        this.back = back;
        this.bottomContainer = bottomContainer;
        this.bottomProgress = bottomProgress;
        this.completeContainer = completeContainer;
        this.currTime = currTime;
        this.flBottomContainer = flBottomContainer;
        this.flFullScreen = flFullScreen;
        this.fullscreen = fullscreen;
        this.ivBattery = ivBattery;
        this.ivFullscreen = ivFullscreen;
        this.ivPlay = ivPlay;
        this.ivRefresh = ivRefresh;
        this.ivReplay = ivReplay;
        this.loading = loading;
        this.lock = lock;
        this.seekBar = seekBar;
        this.startPlay = startPlay;
        this.sysTime = sysTime;
        this.thumb = thumb;
        this.title = title;
        this.topContainer = topContainer;
        this.totalTime = totalTime;
        this.tvVideoTitle = tvVideoTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Always the same view that was passed to bind, already cast to FrameLayout.
        return rootView;
    }

    @NonNull
    public static ClLayoutStandardControllerMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is created without layout params from any container. The
        // caller must add it to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutStandardControllerMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here so that parent only supplies layout params. With
        // true, LayoutInflater would return parent instead of the layout's root, and bind would
        // then search and cast the wrong view.
        View root = inflater.inflate(R.layout.cl_layout_standard_controller_music, parent, false);
        // Attaching is done by hand once the layout's own root is in hand. If attachToParent is
        // true and parent is null, the call below throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when every required view is present; otherwise it throws and never
     * returns a partly filled instance.
     */
    @NonNull
    public static ClLayoutStandardControllerMusicBinding bind(@NonNull View rootView) {
        // Leaves the labeled block with the id of the first missing view.
        int id;
        missingId:
        {
            // Each step stores the id before its lookup, so after a break id still holds the one
            // that failed. For example, if both the back and lock views are absent, id is
            // R.id.back when the block is left and the error names back, because back is checked
            // first.
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bottom_container;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.bottom_progress;
            ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
            if (bottomProgress == null) {
                break missingId;
            }

            id = R.id.complete_container;
            LinearLayout completeContainer = ViewBindings.findChildViewById(rootView, id);
            if (completeContainer == null) {
                break missingId;
            }

            id = R.id.curr_time;
            TextView currTime = ViewBindings.findChildViewById(rootView, id);
            if (currTime == null) {
                break missingId;
            }

            id = R.id.fl_bottom_container;
            RoundFrameLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (flBottomContainer == null) {
                break missingId;
            }

            id = R.id.fl_full_screen;
            FrameLayout flFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (flFullScreen == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.iv_battery;
            ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivBattery == null) {
                break missingId;
            }

            id = R.id.iv_fullscreen;
            ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreen == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.iv_replay;
            ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
            if (ivReplay == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.lock;
            ImageView lock = ViewBindings.findChildViewById(rootView, id);
            if (lock == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.start_play;
            ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
            if (startPlay == null) {
                break missingId;
            }

            id = R.id.sys_time;
            TextView sysTime = ViewBindings.findChildViewById(rootView, id);
            if (sysTime == null) {
                break missingId;
            }

            id = R.id.thumb;
            ImageView thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.top_container;
            LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.total_time;
            TextView totalTime = ViewBindings.findChildViewById(rootView, id);
            if (totalTime == null) {
                break missingId;
            }

            id = R.id.tv_video_title;
            TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTitle == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeeded. The cast throws a ClassCastException if
            // the root passed in is not a FrameLayout.
            return new ClLayoutStandardControllerMusicBinding((FrameLayout) rootView, back,
                    bottomContainer, bottomProgress, completeContainer, currTime, flBottomContainer,
                    flFullScreen, fullscreen, ivBattery, ivFullscreen, ivPlay, ivRefresh, ivReplay,
                    loading, lock, seekBar, startPlay, sysTime, thumb, title, topContainer,
                    totalTime, tvVideoTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so the message identifies the view rather than printing a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
