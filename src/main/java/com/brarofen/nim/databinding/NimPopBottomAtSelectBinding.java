/*
 * Binds the bottom sheet for choosing contacts to mention, exposing fifteen required child views
 * of a RelativeLayout root as final fields. These include an index bar, a recycler view, a search
 * view, a GIF icon, a loading container, a ConstraintLayout Placeholder and several texts. inflate
 * builds the tree from the layout resource, optionally attaches it to a parent, and passes the
 * root to bind. bind resolves each id in a fixed order and throws on the first one missing.
 * Because bind is the only caller of the private constructor, every instance holds non-null
 * references to all fifteen views.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.nim.R;
import com.brarofen.nim.ui.at.BottomSheetRecycleView;
import com.brarofen.nim.ui.contactselector.SearchView;
import com.brarofen.nim.view.indexbar.AItInputIndexBar;

import pl.droidsonroids.gif.GifImageView;

/**
 * A view binding that provides access to the views inside the nim_pop_bottom_at_select.xml file 
 * layout.
 */
public final class NimPopBottomAtSelectBinding implements ViewBinding {
    /**
     * The RelativeLayout given to bind and returned by getRoot. rlAtAll is a separate
     * RelativeLayout found inside it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AItInputIndexBar indexBar;

    @NonNull
    public final ImageView ivAtAll;

    @NonNull
    public final ImageView ivClose;

    /**
     * A GifImageView from the android-gif-drawable library, bound to R.id.iv_icon rather than an
     * id matching the field name.
     */
    @NonNull
    public final GifImageView ivIcon;

    @NonNull
    public final LinearLayout llLoadingView;

    /**
     * An androidx ConstraintLayout Placeholder. Like every other field, it must exist in the
     * layout or bind throws.
     */
    @NonNull
    public final Placeholder placeHolder;

    @NonNull
    public final RelativeLayout rlAtAll;

    @NonNull
    public final BottomSheetRecycleView rvAtContracts;

    @NonNull
    public final SearchView searchSelector;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvMultipleSelect;

    @NonNull
    public final RoundTextView tvMultipleSelectComplete;

    @NonNull
    public final TextView tvSearchTip;

    @NonNull
    public final TextView tvSideBarHint;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the fifteen views in the same order bind looks them up. Because it is private, a new
     * view must be added here, as a field, and in bind together.
     */
    private NimPopBottomAtSelectBinding(@NonNull RelativeLayout rootView,
            @NonNull AItInputIndexBar indexBar, @NonNull ImageView ivAtAll,
            @NonNull ImageView ivClose, @NonNull GifImageView ivIcon,
            @NonNull LinearLayout llLoadingView, @NonNull Placeholder placeHolder,
            @NonNull RelativeLayout rlAtAll, @NonNull BottomSheetRecycleView rvAtContracts,
            @NonNull SearchView searchSelector, @NonNull TextView tvCancel,
            @NonNull TextView tvMultipleSelect, @NonNull RoundTextView tvMultipleSelectComplete,
            @NonNull TextView tvSearchTip, @NonNull TextView tvSideBarHint,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.indexBar = indexBar;
        this.ivAtAll = ivAtAll;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.llLoadingView = llLoadingView;
        this.placeHolder = placeHolder;
        this.rlAtAll = rlAtAll;
        this.rvAtContracts = rvAtContracts;
        this.searchSelector = searchSelector;
        this.tvCancel = tvCancel;
        this.tvMultipleSelect = tvMultipleSelect;
        this.tvMultipleSelectComplete = tvMultipleSelectComplete;
        this.tvSearchTip = tvSearchTip;
        this.tvSideBarHint = tvSideBarHint;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimPopBottomAtSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching. The sheet's root is left for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimPopBottomAtSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout's own root; passing true would return parent
        // instead, and the RelativeLayout cast in bind would then depend on the parent's type.
        View root = inflater.inflate(R.layout.nim_pop_bottom_at_select, parent, false);
        if (attachToParent) {
            // parent must be non-null if attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimPopBottomAtSelectBinding bind(@NonNull View rootView) {
        // Assigned before each of the fifteen lookups, so after a break it names the first view
        // that was not found.
        int id;
        // Labeled block with one exit for failure. Any null lookup breaks to the throw below, and
        // the return inside is reached only when all fifteen succeed.
        missingId: {
            id = R.id.indexBar;
            // findChildViewById is generic and searches only the children of rootView and their
            // subtrees. If the view under this id is not an AItInputIndexBar, the assignment
            // throws ClassCastException instead of taking the missing-id path.
            AItInputIndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
            if (indexBar == null) {
                break missingId;
            }

            id = R.id.ivAtAll;
            ImageView ivAtAll = ViewBindings.findChildViewById(rootView, id);
            if (ivAtAll == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // This is the only lookup whose id name differs from its field name, so renaming
            // either one means changing this line to match.
            id = R.id.iv_icon;
            GifImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.llLoadingView;
            LinearLayout llLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (llLoadingView == null) {
                break missingId;
            }

            id = R.id.placeHolder;
            Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
            if (placeHolder == null) {
                break missingId;
            }

            id = R.id.rlAtAll;
            RelativeLayout rlAtAll = ViewBindings.findChildViewById(rootView, id);
            if (rlAtAll == null) {
                break missingId;
            }

            id = R.id.rvAtContracts;
            // As with indexBar, the found view must be a BottomSheetRecycleView; a plain
            // RecyclerView under this id throws ClassCastException.
            BottomSheetRecycleView rvAtContracts = ViewBindings.findChildViewById(rootView, id);
            if (rvAtContracts == null) {
                break missingId;
            }

            id = R.id.searchSelector;
            // Resolved as this package's SearchView type, not the platform widget of the same
            // name.
            SearchView searchSelector = ViewBindings.findChildViewById(rootView, id);
            if (searchSelector == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvMultipleSelect;
            TextView tvMultipleSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvMultipleSelect == null) {
                break missingId;
            }

            id = R.id.tvMultipleSelectComplete;
            RoundTextView tvMultipleSelectComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvMultipleSelectComplete == null) {
                break missingId;
            }

            id = R.id.tvSearchTip;
            TextView tvSearchTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchTip == null) {
                break missingId;
            }

            id = R.id.tvSideBarHint;
            TextView tvSideBarHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSideBarHint == null) {
                break missingId;
            }

            // The last lookup. If the earlier fourteen succeed and this fails, the exception names
            // tvTitle.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or this cast throws ClassCastException.
            return new NimPopBottomAtSelectBinding((RelativeLayout) rootView, indexBar, ivAtAll,
                    ivClose, ivIcon, llLoadingView, placeHolder, rlAtAll, rvAtContracts,
                    searchSelector, tvCancel, tvMultipleSelect, tvMultipleSelectComplete,
                    tvSearchTip, tvSideBarHint, tvTitle);
        }
        // For example, if indexBar through placeHolder are found but rlAtAll is missing, id is
        // R.id.rlAtAll here, and getResourceName gives the package:type/entry name placed in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
