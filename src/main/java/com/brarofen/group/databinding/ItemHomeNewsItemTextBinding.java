/*
 * Binds the item_home_news_item_text layout, a LinearLayout root with a RelativeLayout, a
 * SpannableFoldTextView, a TextView and an ImageView, all required. The inflate overloads defer to
 * bind. bind checks the four children in order and either builds the binding or throws, naming the
 * first one absent.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;

public final class ItemHomeNewsItemTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlLocatin;

    @NonNull
    public final SpannableFoldTextView tvContent;

    @NonNull
    public final TextView tvLocatinSpace;

    @NonNull
    public final ImageView viewLine;

    /**
     * Reached only from bind once all four views are found, so every field is non-null.
     */
    private ItemHomeNewsItemTextBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlLocatin, @NonNull SpannableFoldTextView tvContent, @NonNull TextView tvLocatinSpace, @NonNull ImageView viewLine) {
        this.rootView = rootView;
        this.rlLocatin = rlLocatin;
        this.tvContent = tvContent;
        this.tvLocatinSpace = tvLocatinSpace;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeNewsItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeNewsItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attachment happens below so root stays the
        // layout's own view, and a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_home_news_item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeNewsItemTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Order matters for the message: with rl_locatin and tv_locatin_space both absent, id is
        // still R.id.rl_locatin at the break, so only rl_locatin is reported and the later lookups
        // never run.
        missingId: {
            id = R.id.rl_locatin;
            RelativeLayout rlLocatin = ViewBindings.findChildViewById(rootView, id);
            if (rlLocatin == null) {
                break missingId;
            }

            id = R.id.tv_content;
            SpannableFoldTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_locatin_space;
            TextView tvLocatinSpace = ViewBindings.findChildViewById(rootView, id);
            if (tvLocatinSpace == null) {
                break missingId;
            }

            id = R.id.view_line;
            ImageView viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Casting to LinearLayout assumes the layout root has that type; any other type throws
            // ClassCastException.
            return new ItemHomeNewsItemTextBinding((LinearLayout) rootView, rlLocatin, tvContent,
                    tvLocatinSpace, viewLine);
        }
        // The id left over from the block is turned into its resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
