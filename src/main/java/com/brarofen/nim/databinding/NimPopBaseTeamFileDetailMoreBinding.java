/*
 * Binds the file-detail "more" popup layout, a LinearLayout root with five required children: two
 * FrameLayout rows and three text views. Either inflate overload builds the tree and passes it to
 * bind. bind resolves each child by id in declaration order and throws on the first absence. The
 * private constructor is used only by bind, so a returned binding always has all five views set.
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
 * A view binding that provides access to the views inside the
 * nim_pop_base_team_file_detail_more.xml file layout.
 */
public final class NimPopBaseTeamFileDetailMoreBinding implements ViewBinding {
    /**
     * The LinearLayout passed to bind, which getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flSaveToPhone;

    /**
     * Bound to R.id.fvDownload. The "fv" prefix stands as in the layout; it is a FrameLayout like
     * flSaveToPhone.
     */
    @NonNull
    public final FrameLayout fvDownload;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvReport;

    /**
     * Private and unchecked. bind guarantees every argument is non-null before calling it.
     */
    private NimPopBaseTeamFileDetailMoreBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flSaveToPhone, @NonNull FrameLayout fvDownload,
            @NonNull TextView tvCancel, @NonNull TextView tvDownload, @NonNull TextView tvReport) {
        this.rootView = rootView;
        this.flSaveToPhone = flSaveToPhone;
        this.fvDownload = fvDownload;
        this.tvCancel = tvCancel;
        this.tvDownload = tvDownload;
        this.tvReport = tvReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimPopBaseTeamFileDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The caller must insert getRoot() into a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimPopBaseTeamFileDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout's root, which bind casts
        // to LinearLayout. Returning the parent would make that cast wrong.
        View root = inflater.inflate(R.layout.nim_pop_base_team_file_detail_more, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimPopBaseTeamFileDetailMoreBinding bind(@NonNull View rootView) {
        // Set before each lookup, so on failure it holds the id that was not found.
        int id;
        // Any null result breaks to the shared throw after the block. Only a full set of five
        // lookups reaches the return inside.
        missingId: {
            id = R.id.flSaveToPhone;
            // findChildViewById searches the descendants of rootView, not rootView itself.
            FrameLayout flSaveToPhone = ViewBindings.findChildViewById(rootView, id);
            if (flSaveToPhone == null) {
                break missingId;
            }

            id = R.id.fvDownload;
            FrameLayout fvDownload = ViewBindings.findChildViewById(rootView, id);
            if (fvDownload == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tvReport;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            // The root passed to bind must be a LinearLayout; otherwise this cast throws
            // ClassCastException.
            return new NimPopBaseTeamFileDetailMoreBinding((LinearLayout) rootView, flSaveToPhone,
                    fvDownload, tvCancel, tvDownload, tvReport);
        }
        // For example, with every view present except tvReport, id is R.id.tvReport here, and the
        // message carries its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
