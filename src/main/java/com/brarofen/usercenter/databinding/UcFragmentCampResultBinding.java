/*
 * Holds typed references to the views of the uc_fragment_camp_result layout, whose root is a
 * NestedScrollView. The views come in three parallel sets named CupidMan, GoodMan and WolfMan, and
 * each set has a RoundRelativeLayout, a RecyclerView and a title TextView. inflate builds the tree
 * and delegates to bind, which resolves all nine views by id. The first missing view stops binding
 * with an exception naming it, so a binding that is returned has every field set.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.usercenter.R;

public final class UcFragmentCampResultBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The containers for the three sets, bound from the ids rlCupidMan, rlGoodMan and rlWolfMan.
     */
    @NonNull
    public final RoundRelativeLayout rlCupidMan;

    @NonNull
    public final RoundRelativeLayout rlGoodMan;

    @NonNull
    public final RoundRelativeLayout rlWolfMan;

    /**
     * The lists for the three sets. The binding only exposes them and sets no adapter or layout
     * manager on them.
     */
    @NonNull
    public final RecyclerView rvCupidMans;

    @NonNull
    public final RecyclerView rvGoodMans;

    @NonNull
    public final RecyclerView rvWolfMans;

    /**
     * The title text views for the three sets. Their text is not set here.
     */
    @NonNull
    public final TextView tvTitleCupidMan;

    @NonNull
    public final TextView tvTitleGoodMan;

    @NonNull
    public final TextView tvTitleWolfMan;

    private UcFragmentCampResultBinding(@NonNull NestedScrollView rootView,
            @NonNull RoundRelativeLayout rlCupidMan, @NonNull RoundRelativeLayout rlGoodMan,
            @NonNull RoundRelativeLayout rlWolfMan, @NonNull RecyclerView rvCupidMans,
            @NonNull RecyclerView rvGoodMans, @NonNull RecyclerView rvWolfMans,
            @NonNull TextView tvTitleCupidMan, @NonNull TextView tvTitleGoodMan,
            @NonNull TextView tvTitleWolfMan) {
        this.rootView = rootView;
        this.rlCupidMan = rlCupidMan;
        this.rlGoodMan = rlGoodMan;
        this.rlWolfMan = rlWolfMan;
        this.rvCupidMans = rvCupidMans;
        this.rvGoodMans = rvGoodMans;
        this.rvWolfMans = rvWolfMans;
        this.tvTitleCupidMan = tvTitleCupidMan;
        this.tvTitleGoodMan = tvTitleGoodMan;
        this.tvTitleWolfMan = tvTitleWolfMan;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static UcFragmentCampResultBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root is detached and has no layout parameters from a parent until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcFragmentCampResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout parameters only. The root is attached by addView below, and only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.uc_fragment_camp_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcFragmentCampResultBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: containers first, then lists, then titles. If rvGoodMans
        // is absent, for example, the three containers and rvCupidMans are found and id is left at
        // rvGoodMans, so the message names it and the three views after it are never checked.
        missingId: {
            id = R.id.rlCupidMan;
            RoundRelativeLayout rlCupidMan = ViewBindings.findChildViewById(rootView, id);
            if (rlCupidMan == null) {
                break missingId;
            }
            id = R.id.rlGoodMan;
            RoundRelativeLayout rlGoodMan = ViewBindings.findChildViewById(rootView, id);
            if (rlGoodMan == null) {
                break missingId;
            }
            id = R.id.rlWolfMan;
            RoundRelativeLayout rlWolfMan = ViewBindings.findChildViewById(rootView, id);
            if (rlWolfMan == null) {
                break missingId;
            }
            id = R.id.rvCupidMans;
            RecyclerView rvCupidMans = ViewBindings.findChildViewById(rootView, id);
            if (rvCupidMans == null) {
                break missingId;
            }
            id = R.id.rvGoodMans;
            RecyclerView rvGoodMans = ViewBindings.findChildViewById(rootView, id);
            if (rvGoodMans == null) {
                break missingId;
            }
            id = R.id.rvWolfMans;
            RecyclerView rvWolfMans = ViewBindings.findChildViewById(rootView, id);
            if (rvWolfMans == null) {
                break missingId;
            }
            id = R.id.tvTitleCupidMan;
            TextView tvTitleCupidMan = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCupidMan == null) {
                break missingId;
            }
            id = R.id.tvTitleGoodMan;
            TextView tvTitleGoodMan = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleGoodMan == null) {
                break missingId;
            }
            id = R.id.tvTitleWolfMan;
            TextView tvTitleWolfMan = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleWolfMan == null) {
                break missingId;
            }
            // All nine lookups succeeded. The root must be a NestedScrollView, or this cast throws
            // ClassCastException.
            return new UcFragmentCampResultBinding((NestedScrollView) rootView, rlCupidMan, rlGoodMan,
                    rlWolfMan, rvCupidMans, rvGoodMans, rvWolfMans, tvTitleCupidMan, tvTitleGoodMan,
                    tvTitleWolfMan);
        }
        // Resolves whichever id the break left behind into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
