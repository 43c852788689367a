/*
 * Binds a small popup layout whose LinearLayout root holds three required children: two
 * FrameLayout delete options and a cancel text. inflate creates the tree and passes it to bind,
 * which looks up each child by id and throws on the first one missing. Because the constructor is
 * private and only bind calls it, every instance holds non-null views.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

/**
 * A view binding that provides access to the views inside the nim_pop_base_team_file_delete.xml 
 * file layout.
 */
public final class NimPopBaseTeamFileDeleteBinding implements ViewBinding {
    /**
     * The LinearLayout given to bind, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flDeleteFromDevice;

    @NonNull
    public final FrameLayout flDeleteFromFile;

    @NonNull
    public final TextView tvCancel;

    /**
     * Only bind calls this, after each lookup has been checked for null.
     */
    private NimPopBaseTeamFileDeleteBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flDeleteFromDevice, @NonNull FrameLayout flDeleteFromFile,
            @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.flDeleteFromDevice = flDeleteFromDevice;
        this.flDeleteFromFile = flDeleteFromFile;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimPopBaseTeamFileDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root stays unattached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimPopBaseTeamFileDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value. parent, if non-null, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.nim_pop_base_team_file_delete, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimPopBaseTeamFileDeleteBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so that after a break it identifies the missing view.
        int id;
        // For example, if flDeleteFromDevice is found but flDeleteFromFile is not, the break
        // leaves id equal to R.id.flDeleteFromFile and tvCancel is never looked up.
        missingId: {
            id = R.id.flDeleteFromDevice;
            FrameLayout flDeleteFromDevice = ViewBindings.findChildViewById(rootView, id);
            if (flDeleteFromDevice == null) {
                break missingId;
            }

            id = R.id.flDeleteFromFile;
            FrameLayout flDeleteFromFile = ViewBindings.findChildViewById(rootView, id);
            if (flDeleteFromFile == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new NimPopBaseTeamFileDeleteBinding((LinearLayout) rootView, flDeleteFromDevice,
                    flDeleteFromFile, tvCancel);
        }
        // Turns the failing id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
