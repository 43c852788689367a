/*
 * Holds typed references to the views of the activity_leyuan_daily_task layout. Its
 * ConstraintLayout root holds an empty-state view, an indicator FrameLayout, a MagicIndicator, a
 * back image, a title text view, a top view and a ViewPager. Both inflate overloads end in bind,
 * which searches for seven required children in a fixed order. bind either builds the binding or
 * throws an exception naming the first missing id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLeyuanDailyTaskBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmptyStatusView emptyStatusView;

    @NonNull
    public final FrameLayout flIndicator;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView ivTitle;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final View topView;

    @NonNull
    public final ViewPager vpViewpager;

    /**
     * The constructor is private; each field is assigned once here and never changes afterwards.
     */
    private ActivityLeyuanDailyTaskBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyStatusView emptyStatusView, @NonNull FrameLayout flIndicator, @NonNull ImageView ivBack, @NonNull TextView ivTitle, @NonNull MagicIndicator magicIndicator, @NonNull View topView, @NonNull ViewPager vpViewpager) {
        this.rootView = rootView;
        this.emptyStatusView = emptyStatusView;
        this.flIndicator = flIndicator;
        this.ivBack = ivBack;
        this.ivTitle = ivTitle;
        this.magicIndicator = magicIndicator;
        this.topView = topView;
        this.vpViewpager = vpViewpager;
    }

    /**
     * Returns the root as its concrete ConstraintLayout type, so callers can use it without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLeyuanDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLeyuanDailyTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching the root. Attaching happens at addView
        // only when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_leyuan_daily_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLeyuanDailyTaskBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id always holds the id being searched for. For example, if magicIndicator is missing, id
        // stays at R.id.magicIndicator after flIndicator, ivBack and ivTitle have been found, and
        // the break skips topView and vpViewpager.
        missingId:
        {
            id = R.id.emptyStatusView;
            EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStatusView == null) {
                break missingId;
            }

            id = R.id.flIndicator;
            FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, id);
            if (flIndicator == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.vpViewpager;
            ViewPager vpViewpager = ViewBindings.findChildViewById(rootView, id);
            if (vpViewpager == null) {
                break missingId;
            }

            // This line is reached only after all seven lookups succeed; the root is cast to
            // ConstraintLayout, so any other root type throws ClassCastException here.
            return new ActivityLeyuanDailyTaskBinding((ConstraintLayout) rootView, emptyStatusView,
                    flIndicator, ivBack, ivTitle, magicIndicator, topView, vpViewpager);
        }
        // Turns the numeric id into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
