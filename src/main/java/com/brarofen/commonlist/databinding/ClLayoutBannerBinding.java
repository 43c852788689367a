/*
 * Binds the cl_layout_banner layout, a FrameLayout root that holds one Banner child. Both inflate
 * overloads end in bind, which finds the Banner by id or throws NullPointerException naming that
 * id.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;
import com.youth.banner.Banner;

public final class ClLayoutBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Banner banner;

    /**
     * Same object as rootView; bind fills it by casting the root rather than by a lookup.
     */
    @NonNull
    public final FrameLayout flBanner;

    private ClLayoutBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
            @NonNull FrameLayout flBanner) {
        this.rootView = rootView;
        this.banner = banner;
        this.flBanner = flBanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClLayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClLayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; if attachToParent is set, the next lines attach
        // the root, and parent must then be non-null.
        View root = inflater.inflate(R.layout.cl_layout_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClLayoutBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.banner;
            // Searched among the root's descendants only; a null result leads to the exception
            // below.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // The cast comes after the Banner lookup, so a root that is not a FrameLayout throws
            // ClassCastException only once the Banner was found.
            FrameLayout flBanner = (FrameLayout) rootView;

            return new ClLayoutBannerBinding((FrameLayout) rootView, banner, flBanner);
        }
        // Reached only when the Banner lookup failed, so id is R.id.banner here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
