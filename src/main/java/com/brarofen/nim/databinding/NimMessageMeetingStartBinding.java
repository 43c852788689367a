/*
 * Wraps the meeting-started message layout and exposes eight required child views as final fields,
 * including an avatar and a status text. The inflate overloads build the tree from the layout
 * resource and send its root to bind. bind looks up each child by id in a fixed order and throws
 * on the first absence. The constructor is private and only bind calls it, so every binding
 * carries non-null references to all eight views plus the RelativeLayout root.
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
 * A view binding that provides access to the views inside the nim_message_meeting_start.xml file 
 * layout.
 */
public final class NimMessageMeetingStartBinding implements ViewBinding {
    /**
     * The top view of the tree handed to bind, returned by getRoot. It is different from the
     * public root field.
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
     * Found by R.id.root inside rootView. It is a child container, not what getRoot returns.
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
     * The only view this layout requires beyond the set in the meeting-ended binding. A layout
     * without it makes bind throw.
     */
    @NonNull
    public final TextView tvMeetingStatus;

    /**
     * Assigns its arguments unchecked. This is sound only because bind is the sole caller and has
     * already rejected nulls.
     */
    private NimMessageMeetingStartBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundTextView btnMeeting, @NonNull RoundImageView ivAvatar,
            @NonNull ImageView ivBook, @NonNull RoundLinearLayout root,
            @NonNull TextView tvContent, @NonNull TextView tvMeetingDesc,
            @NonNull TextView tvMeetingName, @NonNull TextView tvMeetingStatus) {
        this.rootView = rootView;
        this.btnMeeting = btnMeeting;
        this.ivAvatar = ivAvatar;
        this.ivBook = ivBook;
        this.root = root;
        this.tvContent = tvContent;
        this.tvMeetingDesc = tvMeetingDesc;
        this.tvMeetingName = tvMeetingName;
        this.tvMeetingStatus = tvMeetingStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimMessageMeetingStartBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching. The caller places getRoot() into a
        // container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimMessageMeetingStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root itself, and parent only
        // contributes layout params. Attaching through inflate would instead return the parent.
        View root = inflater.inflate(R.layout.nim_message_meeting_start, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because it is used directly
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimMessageMeetingStartBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that it names the failing view when control leaves the
        // block.
        int id;
        // A labeled block gives one shared failure path: any null lookup breaks to the throw after
        // the block, and success returns from inside it.
        missingId: {
            id = R.id.btnMeeting;
            // findChildViewById walks the children of rootView and their subtrees. It does not
            // match rootView's own id.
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

            // The final lookup. If the earlier seven succeed and this one fails, the exception
            // names tvMeetingStatus.
            id = R.id.tvMeetingStatus;
            TextView tvMeetingStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingStatus == null) {
                break missingId;
            }

            // rootView must actually be a RelativeLayout, or this cast throws ClassCastException.
            return new NimMessageMeetingStartBinding((RelativeLayout) rootView, btnMeeting, ivAvatar,
                    ivBook, root, tvContent, tvMeetingDesc, tvMeetingName, tvMeetingStatus);
        }
        // id here is the first missing view's id, converted by getResourceName into a
        // package:type/entry string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
