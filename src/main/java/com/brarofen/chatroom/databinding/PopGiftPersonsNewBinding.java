/*
 * Gives typed access to the views of the pop_gift_persons_new layout. flContent is a FrameLayout
 * found by id fl_content inside the tree, while flContent1 is the root itself, so the two fields
 * are different views. inflate builds the tree and calls bind. bind checks fl_content first and
 * rv_gift_person second, and throws NullPointerException with the resource name of the first one
 * not found.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.MaxHeightRecyclerView;

public final class PopGiftPersonsNewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Child container found by id fl_content, distinct from the root.
     */
    @NonNull
    public final FrameLayout flContent;

    /**
     * Not looked up by id: it is the root itself, the same object getRoot returns.
     */
    @NonNull
    public final FrameLayout flContent1;

    @NonNull
    public final MaxHeightRecyclerView rvGiftPerson;

    private PopGiftPersonsNewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
            @NonNull FrameLayout flContent1, @NonNull MaxHeightRecyclerView rvGiftPerson) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.flContent1 = flContent1;
        this.rvGiftPerson = rvGiftPerson;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopGiftPersonsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopGiftPersonsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching; the root is added to parent below only when attachToParent
        // is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.pop_gift_persons_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopGiftPersonsNewBinding bind(@NonNull View rootView) {
        // Checked before the root is cast, so a missing fl_content is reported as a
        // NullPointerException even if the root is also not a FrameLayout.
        int id = R.id.fl_content;
        FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
        if (flContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the layout root is not a FrameLayout.
        FrameLayout flContent1 = (FrameLayout) rootView;

        // id is reused for the second lookup, and each failure throws immediately with the
        // resource name of the id that was not found.
        id = R.id.rv_gift_person;
        MaxHeightRecyclerView rvGiftPerson = ViewBindings.findChildViewById(rootView, id);
        if (rvGiftPerson == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is passed twice, as rootView and as flContent1, so both refer to the same
        // object.
        return new PopGiftPersonsNewBinding((FrameLayout) rootView, flContent, flContent1, rvGiftPerson);
    }
}
