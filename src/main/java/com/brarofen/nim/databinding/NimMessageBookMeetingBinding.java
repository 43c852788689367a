/*
 * Turns the booking-meeting message layout into an object with one final field per child view, so
 * callers look each view up only once. Either inflate overload builds the view tree from the
 * layout resource and hands its root to bind. bind looks up seven children by id and stops at the
 * first one that is absent. The constructor is private, so bind is the only way to create an
 * instance, and every instance holds non-null references to all seven children and the
 * RelativeLayout root.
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
import com.brarofen.nim.R;

/**
 * A view binding that provides access to the views inside the nim_message_book_meeting.xml file 
 * layout.
 */
public final class NimMessageBookMeetingBinding implements ViewBinding {
    /**
     * The view given to bind, returned by getRoot. It is not the same object as the public root
     * field, which is a descendant found by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundTextView btnMeeting;

    @NonNull
    public final ImageView ivBook;

    /**
     * A RoundLinearLayout found under rootView by R.id.root; despite its name, getRoot does not
     * return it.
     */
    @NonNull
    public final RoundLinearLayout root;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvMeetingDesc;

    @NonNull
    public final TextView tvMeetingName;

    @NonNull
    public final TextView tvMeetingTime;

    /**
     * Stores its arguments without checks because bind has already rejected every null lookup
     * before calling here.
     */
    private NimMessageBookMeetingBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundTextView btnMeeting, @NonNull ImageView ivBook,
            @NonNull RoundLinearLayout root, @NonNull TextView tvContent,
            @NonNull TextView tvMeetingDesc, @NonNull TextView tvMeetingName,
            @NonNull TextView tvMeetingTime) {
        this.rootView = rootView;
        this.btnMeeting = btnMeeting;
        this.ivBook = ivBook;
        this.root = root;
        this.tvContent = tvContent;
        this.tvMeetingDesc = tvMeetingDesc;
        this.tvMeetingName = tvMeetingName;
        this.tvMeetingTime = tvMeetingTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimMessageBookMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root view is left unattached; the caller must
        // add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimMessageBookMeetingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent.
        // The parent, if given, still supplies layout params.
        View root = inflater.inflate(R.layout.nim_message_book_meeting, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimMessageBookMeetingBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that, after a break, it holds the id of the view that
        // was not found.
        int id;
        // Any failed lookup breaks out of this block to the throw below; the block returns only if
        // all seven lookups succeed.
        missingId: {
            id = R.id.btnMeeting;
            // findChildViewById searches the children of rootView and their subtrees, never
            // rootView itself.
            RoundTextView btnMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnMeeting == null) {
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

            id = R.id.tvMeetingTime;
            TextView tvMeetingTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingTime == null) {
                break missingId;
            }

            // The cast needs the view passed to bind to be a RelativeLayout; any other root type
            // throws ClassCastException here.
            return new NimMessageBookMeetingBinding((RelativeLayout) rootView, btnMeeting, ivBook,
                    root, tvContent, tvMeetingDesc, tvMeetingName, tvMeetingTime);
        }
        // For example, if btnMeeting and ivBook are found but root is not, id still equals
        // R.id.root, and getResourceName turns it into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
