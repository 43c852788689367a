/*
 * Gives typed, direct access to the views of the cl_layout_standard_controller_post_list layout.
 * Either inflate overload creates the layout's root and hands it to bind. bind fetches 20 required
 * child views one after another and builds the binding only when none of them is missing. If one
 * is missing, the method throws a NullPointerException naming the first absent id instead of
 * returning. Each instance keeps only final references to the found views and never changes them.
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

import com.brarofen.commonlist.R;

public final class ClLayoutStandardControllerPostListBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is typed FrameLayout because bind casts
     * the view it receives to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * All public fields are final and set once by the constructor. bind invokes the constructor
     * only after checking each lookup for null, so the NonNull annotations hold for every
     * instance.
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

    @NonNull
    public final ImageView fullscreen;

    @NonNull
    public final ImageView ivBattery;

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

    /**
     * The last view bind checks. A layout lacking only tv_limit_duration still runs all 19 earlier
     * lookups before failing.
     */
    @NonNull
    public final TextView tvLimitDuration;

    /**
     * Private, so instances come only from bind. Nine parameters are ImageViews and five are
     * TextViews. Reordering same-typed arguments in bind's call would compile silently and bind
     * fields to the wrong views, so that call must keep this parameter order.
     */
    private ClLayoutStandardControllerPostListBinding(@NonNull FrameLayout rootView,
                                                      @NonNull ImageView back, @NonNull LinearLayout bottomContainer,
                                                      @NonNull ProgressBar bottomProgress, @NonNull LinearLayout completeContainer,
                                                      @NonNull TextView currTime, @NonNull ImageView fullscreen,
                                                      @NonNull ImageView ivBattery, @NonNull ImageView ivPlay,
                                                      @NonNull ImageView ivRefresh, @NonNull ImageView ivReplay,
                                                      @NonNull ProgressBar loading, @NonNull ImageView lock,
                                                      @NonNull SeekBar seekBar, @NonNull ImageView startPlay,
                                                      @NonNull TextView sysTime, @NonNull ImageView thumb,
                                                      @NonNull TextView title, @NonNull LinearLayout topContainer,
                                                      @NonNull TextView totalTime, @NonNull TextView tvLimitDuration) {
        this.rootView = rootView;
        this.back = back;
        this.bottomContainer = bottomContainer;
        this.bottomProgress = bottomProgress;
        this.completeContainer = completeContainer;
        this.currTime = currTime;
        this.fullscreen = fullscreen;
        this.ivBattery = ivBattery;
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
        this.tvLimitDuration = tvLimitDuration;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the view given to bind, already typed as FrameLayout.
        return rootView;
    }

    @NonNull
    public static ClLayoutStandardControllerPostListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no container layout params. Attaching it is left
        // entirely to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutStandardControllerPostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the layout's own root while still letting parent supply
        // layout params. Passing true would make LayoutInflater return parent, and bind would then
        // look up and cast the wrong view.
        View root = inflater.inflate(R.layout.cl_layout_standard_controller_post_list, parent, false);
        // Attaches manually after inflation when requested. A true flag with a null parent fails
        // here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when every required view is present; otherwise it throws rather than
     * returning a partly filled instance.
     */
    @NonNull
    public static ClLayoutStandardControllerPostListBinding bind(@NonNull View rootView) {
        // Leaves the labeled block with the id of the first missing view.
        int id;
        missingId:
        {
            // id is assigned before each lookup so that a break leaves it naming the failed view.
            // For example, if the seekBar and title views are both absent, the error reports
            // seekBar, since it is checked earlier in this sequence.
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

            id = R.id.tv_limit_duration;
            TextView tvLimitDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitDuration == null) {
                break missingId;
            }

            // Only reachable once all 20 lookups returned non-null. The cast throws a
            // ClassCastException if the root passed in is not a FrameLayout.
            return new ClLayoutStandardControllerPostListBinding((FrameLayout) rootView, back,
                    bottomContainer, bottomProgress, completeContainer, currTime, fullscreen,
                    ivBattery, ivPlay, ivRefresh, ivReplay, loading, lock, seekBar, startPlay,
                    sysTime, thumb, title, topContainer, totalTime, tvLimitDuration);
        }
        // Only reachable through a break. Converting id to its package:type/entry resource name
        // makes the exception message point to the missing view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
