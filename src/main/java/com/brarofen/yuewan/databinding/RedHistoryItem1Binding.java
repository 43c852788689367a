/*
 * Wraps the red_history_item1 layout's LinearLayout root and its five child views, one image and
 * four texts, in a holder with final fields. Both inflate overloads end in bind. bind looks up
 * each child by id and either builds the holder or throws naming the first absent view.
 */
package com.brarofen.yuewan.databinding;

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

import com.brarofen.yuewan.R;

public final class RedHistoryItem1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgMyRed;

    @NonNull
    public final TextView tvMyRedDesc;

    @NonNull
    public final TextView tvMyRedMoney;

    @NonNull
    public final TextView tvMyRedName;

    @NonNull
    public final TextView tvMyRedTime;

    /**
     * Only bind calls this, and only after every argument has been checked for null.
     */
    private RedHistoryItem1Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgMyRed,
            @NonNull TextView tvMyRedDesc, @NonNull TextView tvMyRedMoney,
            @NonNull TextView tvMyRedName, @NonNull TextView tvMyRedTime) {
        this.rootView = rootView;
        this.imgMyRed = imgMyRed;
        this.tvMyRedDesc = tvMyRedDesc;
        this.tvMyRedMoney = tvMyRedMoney;
        this.tvMyRedName = tvMyRedName;
        this.tvMyRedTime = tvMyRedTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedHistoryItem1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout root, then attaches it
     * manually when asked. parent must be non-null if attachToParent is true.
     */
    @NonNull
    public static RedHistoryItem1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.red_history_item1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedHistoryItem1Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. The first null breaks out with id still set to that view's
        // id, so later views are never searched.
        missingId: {
            id = R.id.img_my_red;
            ImageView imgMyRed = ViewBindings.findChildViewById(rootView, id);
            if (imgMyRed == null) {
                break missingId;
            }

            id = R.id.tv_my_red_desc;
            TextView tvMyRedDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvMyRedDesc == null) {
                break missingId;
            }

            id = R.id.tv_my_red_money;
            TextView tvMyRedMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMyRedMoney == null) {
                break missingId;
            }

            id = R.id.tv_my_red_name;
            TextView tvMyRedName = ViewBindings.findChildViewById(rootView, id);
            if (tvMyRedName == null) {
                break missingId;
            }

            id = R.id.tv_my_red_time;
            TextView tvMyRedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMyRedTime == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if bind is handed a root
            // of another type, even when all five children were found.
            return new RedHistoryItem1Binding((LinearLayout) rootView, imgMyRed, tvMyRedDesc,
                    tvMyRedMoney, tvMyRedName, tvMyRedTime);
        }
        // Worked case: if img_my_red is present but tv_my_red_desc is not, the break happens at
        // the second lookup. id then holds R.id.tv_my_red_desc and the message ends with
        // :id/tv_my_red_desc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
