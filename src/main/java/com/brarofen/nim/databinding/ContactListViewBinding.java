/*
 * Binds the contact_list_view layout: a ConstraintLayout root with six required children, namely
 * an IndexBar, a LinearLayout, two RecyclerViews and two TextViews. inflate creates the layout and
 * hands its root to bind. bind looks the ids up in declaration order and throws a
 * NullPointerException naming the first one it cannot find. Only a complete set of views reaches
 * the private constructor, so every field of a returned instance is non-null.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;
import com.brarofen.nim.view.indexbar.IndexBar;

/**
 * A ViewBinding implementation for the contact_list_view XML layout.
 */
public final class ContactListViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * IndexBar is a class from com.brarofen.nim.view.indexbar. The layout must declare that class
     * for this id, or bind throws ClassCastException.
     */
    @NonNull
    public final IndexBar indexBar;

    @NonNull
    public final LinearLayout llContactListSearch;

    /**
     * The two RecyclerView fields share a type, so their order in the constructor and in the call
     * from bind must be matched by hand. A swap compiles but binds each field to the other list.
     */
    @NonNull
    public final RecyclerView rvContactList;

    @NonNull
    public final RecyclerView rvContactListSearch;

    @NonNull
    public final TextView tvSearchTitle;

    @NonNull
    public final TextView tvSideBarHint;

    /**
     * Private; bind is the only caller.
     */
    private ContactListViewBinding(@NonNull ConstraintLayout rootView, @NonNull IndexBar indexBar,
            @NonNull LinearLayout llContactListSearch, @NonNull RecyclerView rvContactList,
            @NonNull RecyclerView rvContactListSearch, @NonNull TextView tvSearchTitle,
            @NonNull TextView tvSideBarHint) {
        this.rootView = rootView;
        this.indexBar = indexBar;
        this.llContactListSearch = llContactListSearch;
        this.rvContactList = rvContactList;
        this.rvContactListSearch = rvContactListSearch;
        this.tvSearchTitle = tvSearchTitle;
        this.tvSideBarHint = tvSideBarHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root. A true attachToParent then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.contact_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactListViewBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks here to the throw, with id still holding the id that failed.
        missingId: {
            id = R.id.indexBar;
            IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
            if (indexBar == null) {
                break missingId;
            }

            id = R.id.llContactListSearch;
            LinearLayout llContactListSearch = ViewBindings.findChildViewById(rootView, id);
            if (llContactListSearch == null) {
                break missingId;
            }

            id = R.id.rvContactList;
            RecyclerView rvContactList = ViewBindings.findChildViewById(rootView, id);
            if (rvContactList == null) {
                break missingId;
            }

            id = R.id.rvContactListSearch;
            RecyclerView rvContactListSearch = ViewBindings.findChildViewById(rootView, id);
            if (rvContactListSearch == null) {
                break missingId;
            }

            id = R.id.tvSearchTitle;
            TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchTitle == null) {
                break missingId;
            }

            id = R.id.tvSideBarHint;
            TextView tvSideBarHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSideBarHint == null) {
                break missingId;
            }

            // rootView is cast only now, after all six children are found, so a root of another
            // type fails with ClassCastException.
            return new ContactListViewBinding((ConstraintLayout) rootView, indexBar,
                    llContactListSearch, rvContactList, rvContactListSearch, tvSearchTitle,
                    tvSideBarHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
