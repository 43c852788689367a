/*
 * Binds the cl_fragment_sub_wolf_room layout and exposes its children as final fields: a list, a
 * refresh container, an empty-state view and the filter controls (two tag rows, six filter tag
 * texts, a more-filter row and a divider). Callers either inflate a new tree through one of the
 * inflate overloads or pass an existing root to bind. Both paths end in bind, which resolves every
 * child in a fixed order and fails on the first one that is absent. After construction the object
 * only holds references and does no further lookups.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;

public final class ClFragmentSubWolfRoomBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. Every public field is a view found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmptyStatusView emptyStatusView;

    /**
     * This is a ConstraintLayout Group, so setting its visibility affects all the views it
     * references in the layout, not a single child.
     */
    @NonNull
    public final Group gpSimpleFilter;

    @NonNull
    public final ImageView ivR;

    @NonNull
    public final LinearLayout llMoreFilter;

    @NonNull
    public final LinearLayout llTag1;

    @NonNull
    public final LinearLayout llTag2;

    @NonNull
    public final RecyclerView rvCommonList;

    @NonNull
    public final SmartRefreshLayout srlRefresh;

    @NonNull
    public final TextView tvFilterTag1;

    @NonNull
    public final TextView tvFilterTag2;

    @NonNull
    public final TextView tvFilterTag3;

    @NonNull
    public final TextView tvFilterTag4;

    @NonNull
    public final TextView tvFilterTag5;

    @NonNull
    public final TextView tvFilterTag6;

    @NonNull
    public final TextView tvMOre;

    @NonNull
    public final View vFilterLine;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null
     * before calling here.
     */
    private ClFragmentSubWolfRoomBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull EmptyStatusView emptyStatusView,
            @NonNull Group gpSimpleFilter,
            @NonNull ImageView ivR,
            @NonNull LinearLayout llMoreFilter,
            @NonNull LinearLayout llTag1,
            @NonNull LinearLayout llTag2,
            @NonNull RecyclerView rvCommonList,
            @NonNull SmartRefreshLayout srlRefresh,
            @NonNull TextView tvFilterTag1,
            @NonNull TextView tvFilterTag2,
            @NonNull TextView tvFilterTag3,
            @NonNull TextView tvFilterTag4,
            @NonNull TextView tvFilterTag5,
            @NonNull TextView tvFilterTag6,
            @NonNull TextView tvMOre,
            @NonNull View vFilterLine) {
        this.rootView = rootView;
        this.emptyStatusView = emptyStatusView;
        this.gpSimpleFilter = gpSimpleFilter;
        this.ivR = ivR;
        this.llMoreFilter = llMoreFilter;
        this.llTag1 = llTag1;
        this.llTag2 = llTag2;
        this.rvCommonList = rvCommonList;
        this.srlRefresh = srlRefresh;
        this.tvFilterTag1 = tvFilterTag1;
        this.tvFilterTag2 = tvFilterTag2;
        this.tvFilterTag3 = tvFilterTag3;
        this.tvFilterTag4 = tvFilterTag4;
        this.tvFilterTag5 = tvFilterTag5;
        this.tvFilterTag6 = tvFilterTag6;
        this.tvMOre = tvMOre;
        this.vFilterLine = vFilterLine;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClFragmentSubWolfRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params from the XML are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClFragmentSubWolfRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params suited to the
        // parent's type, while the add itself is done in the step below. attachToParent true
        // therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.cl_fragment_sub_wolf_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClFragmentSubWolfRoomBinding bind(@NonNull View rootView) {
        // id always holds the ID of the most recent lookup. For example, if tvFilterTag3 is
        // absent, the first ten lookups succeed, the eleventh breaks, and id is left at
        // R.id.tvFilterTag3 for the message.
        int id;
        missingId:
        {
            id = R.id.emptyStatusView;
            // findChildViewById searches the root's descendants and returns null when nothing
            // matches. The null check turns that into a break out of the labeled block.
            EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStatusView == null) {
                break missingId;
            }

            id = R.id.gpSimpleFilter;
            Group gpSimpleFilter = ViewBindings.findChildViewById(rootView, id);
            if (gpSimpleFilter == null) {
                break missingId;
            }

            id = R.id.ivR;
            ImageView ivR = ViewBindings.findChildViewById(rootView, id);
            if (ivR == null) {
                break missingId;
            }

            id = R.id.llMoreFilter;
            LinearLayout llMoreFilter = ViewBindings.findChildViewById(rootView, id);
            if (llMoreFilter == null) {
                break missingId;
            }

            id = R.id.llTag1;
            LinearLayout llTag1 = ViewBindings.findChildViewById(rootView, id);
            if (llTag1 == null) {
                break missingId;
            }

            id = R.id.llTag2;
            LinearLayout llTag2 = ViewBindings.findChildViewById(rootView, id);
            if (llTag2 == null) {
                break missingId;
            }

            id = R.id.rvCommonList;
            RecyclerView rvCommonList = ViewBindings.findChildViewById(rootView, id);
            if (rvCommonList == null) {
                break missingId;
            }

            id = R.id.srl_refresh;
            SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            id = R.id.tvFilterTag1;
            TextView tvFilterTag1 = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterTag1 == null) {
                break missingId;
            }

            id = R.id.tvFilterTag2;
            TextView tvFilterTag2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterTag2 == null) {
                break missingId;
            }

            id = R.id.tvFilterTag3;
            TextView tvFilterTag3 = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterTag3 == null) {
                break missingId;
            }

            id = R.id.tvFilterTag4;
            TextView tvFilterTag4 = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterTag4 == null) {
                break missingId;
            }

            id = R.id.tvFilterTag5;
            TextView tvFilterTag5 = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterTag5 == null) {
                break missingId;
            }

            id = R.id.tvFilterTag6;
            TextView tvFilterTag6 = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterTag6 == null) {
                break missingId;
            }

            id = R.id.tvMOre;
            TextView tvMOre = ViewBindings.findChildViewById(rootView, id);
            if (tvMOre == null) {
                break missingId;
            }

            id = R.id.vFilterLine;
            View vFilterLine = ViewBindings.findChildViewById(rootView, id);
            if (vFilterLine == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups returned non-null. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ClFragmentSubWolfRoomBinding((ConstraintLayout) rootView, emptyStatusView,
                    gpSimpleFilter, ivR, llMoreFilter, llTag1, llTag2, rvCommonList, srlRefresh,
                    tvFilterTag1, tvFilterTag2, tvFilterTag3, tvFilterTag4, tvFilterTag5,
                    tvFilterTag6, tvMOre, vFilterLine);
        }
        // getResourceName turns the numeric ID into its full package:type/name form, so the
        // message identifies the absent child by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
