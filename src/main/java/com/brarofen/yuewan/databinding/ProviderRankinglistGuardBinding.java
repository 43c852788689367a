/*
 * Binds the views of the provider_rankinglist_guard layout to typed fields. inflate builds the
 * view tree from that layout, and bind looks up nine child views by id and wraps them, together
 * with the RelativeLayout root, in a holder whose references never change. Callers can either
 * inflate through this class or pass an already inflated root to bind. Both paths end in bind, so
 * the same checks run either way. A missing child makes bind throw instead of returning a partly
 * filled holder, so every public field is non-null once an instance exists.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

/**
 * Instances come only from bind through the private constructor, and all fields are final
 * references fixed at construction.
 */
public final class ProviderRankinglistGuardBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is kept private so callers reach it
     * only through the ViewBinding interface.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flAvartContainer;

    @NonNull
    public final ImageView ivItemRangklingListAvart;

    @NonNull
    public final ImageView ivItemRangklingListAvartBg;

    @NonNull
    public final TextView tvItemRangklingListAge;

    @NonNull
    public final TextView tvItemRangklingListDevote;

    @NonNull
    public final TextView tvItemRangklingListName;

    @NonNull
    public final TextView tvItemRangklingListNumber;

    @NonNull
    public final TextView tvItemRangklingListNumberSmall;

    @NonNull
    public final TextView tvItemRangklingListViplevel;

    /**
     * Stores references only. Every lookup and null check has already happened in bind before this
     * runs.
     */
    private ProviderRankinglistGuardBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flAvartContainer, @NonNull ImageView ivItemRangklingListAvart,
            @NonNull ImageView ivItemRangklingListAvartBg, @NonNull TextView tvItemRangklingListAge,
            @NonNull TextView tvItemRangklingListDevote, @NonNull TextView tvItemRangklingListName,
            @NonNull TextView tvItemRangklingListNumber,
            @NonNull TextView tvItemRangklingListNumberSmall,
            @NonNull TextView tvItemRangklingListViplevel) {
        this.rootView = rootView;
        this.flAvartContainer = flAvartContainer;
        this.ivItemRangklingListAvart = ivItemRangklingListAvart;
        this.ivItemRangklingListAvartBg = ivItemRangklingListAvartBg;
        this.tvItemRangklingListAge = tvItemRangklingListAge;
        this.tvItemRangklingListDevote = tvItemRangklingListDevote;
        this.tvItemRangklingListName = tvItemRangklingListName;
        this.tvItemRangklingListNumber = tvItemRangklingListNumber;
        this.tvItemRangklingListNumberSmall = tvItemRangklingListNumberSmall;
        this.tvItemRangklingListViplevel = tvItemRangklingListViplevel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ProviderRankinglistGuardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProviderRankinglistGuardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false. This lets the inflater use it for the
        // root's layout params without adding the view, so bind receives the layout's own root
        // rather than the parent. If attachToParent is true, parent must be non-null, because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.provider_rankinglist_guard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProviderRankinglistGuardBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error code after it. id
        // is reassigned before every lookup, so after a break it holds the id of the first view
        // not found, checked in the order written here.
        missingId: {
            id = R.id.fl_avart_container;
            // A null result means no view under the root has this id. If a view with this id
            // exists but has another type, the assignment to the typed local throws
            // ClassCastException instead of breaking.
            FrameLayout flAvartContainer = ViewBindings.findChildViewById(rootView, id);
            if (flAvartContainer == null) {
                break missingId;
            }

            id = R.id.iv_item_rangkling_list_avart;
            ImageView ivItemRangklingListAvart = ViewBindings.findChildViewById(rootView, id);
            if (ivItemRangklingListAvart == null) {
                break missingId;
            }

            id = R.id.iv_item_rangkling_list_avart_bg;
            ImageView ivItemRangklingListAvartBg = ViewBindings.findChildViewById(rootView, id);
            if (ivItemRangklingListAvartBg == null) {
                break missingId;
            }

            id = R.id.tv_item_rangkling_list_age;
            TextView tvItemRangklingListAge = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRangklingListAge == null) {
                break missingId;
            }

            id = R.id.tv_item_rangkling_list_devote;
            TextView tvItemRangklingListDevote = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRangklingListDevote == null) {
                break missingId;
            }

            id = R.id.tv_item_rangkling_list_name;
            TextView tvItemRangklingListName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRangklingListName == null) {
                break missingId;
            }

            id = R.id.tv_item_rangkling_list_number;
            TextView tvItemRangklingListNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRangklingListNumber == null) {
                break missingId;
            }

            id = R.id.tv_item_rangkling_list_number_small;
            TextView tvItemRangklingListNumberSmall = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRangklingListNumberSmall == null) {
                break missingId;
            }

            id = R.id.tv_item_rangkling_list_viplevel;
            TextView tvItemRangklingListViplevel = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRangklingListViplevel == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout throws ClassCastException for a root of another
            // type, even after all nine lookups have passed.
            return new ProviderRankinglistGuardBinding((RelativeLayout) rootView, flAvartContainer,
                    ivItemRangklingListAvart, ivItemRangklingListAvartBg, tvItemRangklingListAge,
                    tvItemRangklingListDevote, tvItemRangklingListName, tvItemRangklingListNumber,
                    tvItemRangklingListNumberSmall, tvItemRangklingListViplevel);
        }
        // Reached only by a break. getResourceName turns the int id into its package:type/entry
        // name, so a missing tv_item_rangkling_list_age gives a message ending in
        // :id/tv_item_rangkling_list_age. The thrown type is NullPointerException, so callers that
        // want to catch it must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
