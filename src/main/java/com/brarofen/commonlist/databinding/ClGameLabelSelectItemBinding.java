/*
 * Binds cl_game_label_select_item, a LinearLayout row holding a game icon, a game name and a
 * selection count. inflate builds the row and calls bind. bind exposes the root twice, as rootView
 * and as bjzlGridLinear, then looks up the three children in order and throws on the first one
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

public final class ClGameLabelSelectItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same instance as rootView, because bind assigns the cast root to both fields.
     */
    @NonNull
    public final LinearLayout bjzlGridLinear;

    @NonNull
    public final ImageView ivGameIcon;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvSelectNum;

    private ClGameLabelSelectItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bjzlGridLinear, @NonNull ImageView ivGameIcon, @NonNull TextView tvGameName, @NonNull TextView tvSelectNum) {
        this.rootView = rootView;
        this.bjzlGridLinear = bjzlGridLinear;
        this.ivGameIcon = ivGameIcon;
        this.tvGameName = tvGameName;
        this.tvSelectNum = tvSelectNum;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClGameLabelSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClGameLabelSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. The addView below attaches manually, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.cl_game_label_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClGameLabelSelectItemBinding bind(@NonNull View rootView) {
        // This cast runs before the lookup block, so a root of another type fails with
        // ClassCastException before any child is checked.
        LinearLayout bjzlGridLinear = (LinearLayout) rootView;

        int id;
        // Example: if tv_select_num is absent, the icon and name lookups pass, id is left at
        // R.id.tv_select_num, and the exception message names that resource.
        missingId:
        {
            id = R.id.iv_game_icon;
            ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGameIcon == null) {
                break missingId;
            }

            id = R.id.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tv_select_num;
            TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectNum == null) {
                break missingId;
            }

            return new ClGameLabelSelectItemBinding((LinearLayout) rootView, bjzlGridLinear,
                    ivGameIcon, tvGameName, tvSelectNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
