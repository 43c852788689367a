/*
 * Wraps the meeting-ended message layout and exposes seven required child views, including the
 * avatar, as final fields on a single object. inflate builds the views from the layout resource,
 * optionally adds them to a parent, and passes the root to bind. bind checks every id in a fixed
 * order and throws on the first one it cannot find. The private constructor is reached only from
 * bind, so a returned binding never holds a null view.
 */
package com.brarofen.nim.databinding;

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

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.nim.R;

/**
 * A view binding that provides access to the views inside the nim_message_meeting_end.xml file 
 * layout.
 */
public final class NimMessageMeetingEndBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. It is separate from the root field below,
     * which is a child found by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundTextView btnMeeting;

    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final ImageView ivBook;

    /**
     * A descendant located by R.id.root, not the binding's root view.
     */
    @NonNull
    public final RoundLinearLayout root;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvMeetingDesc;

    @NonNull
    public final TextView tvMeetingName;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private NimMessageMeetingEndBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundTextView btnMeeting, @NonNull RoundImageView ivAvatar,
            @NonNull ImageView ivBook, @NonNull RoundLinearLayout root,
            @NonNull TextView tvContent, @NonNull TextView tvMeetingDesc,
            @NonNull TextView tvMeetingName) {
        this.rootView = rootView;
        this.btnMeeting = btnMeeting;
        this.ivAvatar = ivAvatar;
        this.ivBook = ivBook;
        this.root = root;
        this.tvContent = tvContent;
        this.tvMeetingDesc = tvMeetingDesc;
        this.tvMeetingName = tvMeetingName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimMessageMeetingEndBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The view is not attached anywhere and gets no layout params
        // from a container until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimMessageMeetingEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout's root instead of the parent, which
        // bind needs. Attaching is done separately below.
        View root = inflater.inflate(R.layout.nim_message_meeting_end, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimMessageMeetingEndBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the throw can report which one failed.
        int id;
        // The order of the lookups decides which id is reported: if ivAvatar and tvContent are
        // both missing, the message names ivAvatar, because the break happens at the first
        // failure.
        missingId: {
            id = R.id.btnMeeting;
            // Searches only the descendants of rootView, not rootView itself.
            RoundTextView btnMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnMeeting == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBook;
            ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
            if (ivBook == null) {
                break missingId;
            }

            id = R.id.root;
            RoundLinearLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvMeetingDesc;
            TextView tvMeetingDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingDesc == null) {
                break missingId;
            }

            id = R.id.tvMeetingName;
            TextView tvMeetingName = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingName == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout; a different root class fails this cast with
            // ClassCastException.
            return new NimMessageMeetingEndBinding((RelativeLayout) rootView, btnMeeting, ivAvatar,
                    ivBook, root, tvContent, tvMeetingDesc, tvMeetingName);
        }
        // Reached only after a break, when id is the first absent view. getResourceName gives its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
