/*
 * Binds the activity_txc_im_chat layout, whose ConstraintLayout root holds a single required
 * FrameLayout, flContent. inflate builds the layout and passes its root to bind, which throws a
 * NullPointerException naming the id if flContent is absent.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

/**
 * A ViewBinding implementation for the activity_txc_im_chat XML layout.
 */
public final class ActivityTxcImChatBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only bound child, assigned once from the lookup in bind and non-null afterwards.
     */
    @NonNull
    public final FrameLayout flContent;

    private ActivityTxcImChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTxcImChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTxcImChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand so that bind receives the layout root, not the parent. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_txc_im_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTxcImChatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.flContent;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            // The root is cast only after flContent is found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ActivityTxcImChatBinding((ConstraintLayout) rootView, flContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
