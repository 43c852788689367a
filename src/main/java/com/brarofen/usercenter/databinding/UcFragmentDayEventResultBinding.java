/*
 * Exposes the views of the uc_fragment_day_event_result layout under a NestedScrollView root: two
 * RecyclerViews and two title TextViews, split into Light and Night pairs. inflate creates the
 * view tree and passes its root to bind. bind resolves the four ids in order and either returns a
 * binding with every field set or throws for the first id it cannot find.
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

import com.brarofen.usercenter.R;

public final class UcFragmentDayEventResultBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The lists and titles come in Light and Night pairs. This class links a title to its list
     * only by name and sets no content on either.
     */
    @NonNull
    public final RecyclerView rvLightEvent;

    @NonNull
    public final RecyclerView rvNightEvent;

    @NonNull
    public final TextView tvTitleLight;

    @NonNull
    public final TextView tvTitleNight;

    private UcFragmentDayEventResultBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView rvLightEvent, @NonNull RecyclerView rvNightEvent,
            @NonNull TextView tvTitleLight, @NonNull TextView tvTitleNight) {
        this.rootView = rootView;
        this.rvLightEvent = rvLightEvent;
        this.rvNightEvent = rvNightEvent;
        this.tvTitleLight = tvTitleLight;
        this.tvTitleNight = tvTitleNight;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static UcFragmentDayEventResultBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is detached and its layout parameters from the XML have no
        // container to apply to yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcFragmentDayEventResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below rather than by the inflater, so both inflate paths end
        // in the same bind call.
        View root = inflater.inflate(R.layout.uc_fragment_day_event_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcFragmentDayEventResultBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is rvLightEvent, rvNightEvent, tvTitleLight, tvTitleNight. For example,
        // with only tvTitleNight absent, three views are found and the exception names
        // tvTitleNight.
        missingId: {
            id = R.id.rvLightEvent;
            RecyclerView rvLightEvent = ViewBindings.findChildViewById(rootView, id);
            if (rvLightEvent == null) {
                break missingId;
            }

            id = R.id.rvNightEvent;
            RecyclerView rvNightEvent = ViewBindings.findChildViewById(rootView, id);
            if (rvNightEvent == null) {
                break missingId;
            }

            id = R.id.tvTitleLight;
            TextView tvTitleLight = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLight == null) {
                break missingId;
            }

            id = R.id.tvTitleNight;
            TextView tvTitleNight = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleNight == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast throws ClassCastException if
            // the root is not a NestedScrollView.
            return new UcFragmentDayEventResultBinding((NestedScrollView) rootView, rvLightEvent,
                    rvNightEvent, tvTitleLight, tvTitleNight);
        }
        // id still holds the failed lookup, and getResourceName turns it into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
