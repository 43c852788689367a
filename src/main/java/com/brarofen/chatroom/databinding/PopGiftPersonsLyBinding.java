/*
 * Gives typed access to the views of the pop_gift_persons_ly layout. The root FrameLayout is
 * exposed both through getRoot and as flContent, and it must contain a MaxHeightRecyclerView with
 * id rv_gift_person. inflate builds the tree and calls bind, which throws NullPointerException
 * naming that id if the list is absent.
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

public final class PopGiftPersonsLyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as the root; bind obtains it by casting rather than by an id lookup.
     */
    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final MaxHeightRecyclerView rvGiftPerson;

    private PopGiftPersonsLyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
            @NonNull MaxHeightRecyclerView rvGiftPerson) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.rvGiftPerson = rvGiftPerson;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopGiftPersonsLyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopGiftPersonsLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true the root is added to parent
        // below, so parent must be non-null then.
        View root = inflater.inflate(R.layout.pop_gift_persons_ly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopGiftPersonsLyBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the layout root is not a FrameLayout, before the
        // list lookup runs.
        FrameLayout flContent = (FrameLayout) rootView;

        // With only one required child, the check and the throw are written inline instead of in a
        // labeled block.
        int id = R.id.rv_gift_person;
        MaxHeightRecyclerView rvGiftPerson = ViewBindings.findChildViewById(rootView, id);
        if (rvGiftPerson == null) {
            // The message carries the full resource name of rv_gift_person.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new PopGiftPersonsLyBinding((FrameLayout) rootView, flContent, rvGiftPerson);
    }
}
