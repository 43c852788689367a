/*
 * Binds the dialog_base_yuewan layout, whose root is a RelativeLayout, to ten final fields: five
 * TextViews, a FrameLayout and four plain Views. inflate builds the tree and passes its root to
 * bind. bind checks each id in turn, stops at the first that has no view under the root, and names
 * that id in a NullPointerException. Only a complete set of views reaches the private constructor.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class DialogBaseYuewanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView centerBtn;
    /**
     * Typed as FrameLayout, so a view with id changed_view of another class makes bind fail with
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final FrameLayout changedView;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView leftBtn;
    /**
     * Typed as plain View, so bind accepts any view class under this id; only its absence makes
     * bind fail. The same holds for line2, titleLine and titleLine2.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final TextView rightBtn;
    @NonNull
    public final TextView title;
    @NonNull
    public final View titleLine;
    @NonNull
    public final View titleLine2;

    /**
     * Stores each reference without checks. Several parameters of the same type sit side by side,
     * so the argument order in bind's call alone decides which view each field gets.
     */
    private DialogBaseYuewanBinding(@NonNull RelativeLayout rootView, @NonNull TextView centerBtn,
            @NonNull FrameLayout changedView, @NonNull TextView content, @NonNull TextView leftBtn,
            @NonNull View line1, @NonNull View line2, @NonNull TextView rightBtn,
            @NonNull TextView title, @NonNull View titleLine, @NonNull View titleLine2) {
        this.rootView = rootView;
        this.centerBtn = centerBtn;
        this.changedView = changedView;
        this.content = content;
        this.leftBtn = leftBtn;
        this.line1 = line1;
        this.line2 = line2;
        this.rightBtn = rightBtn;
        this.title = title;
        this.titleLine = titleLine;
        this.titleLine2 = titleLine2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBaseYuewanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBaseYuewanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so parent only shapes the root's layout params. The explicit addView
        // below does the attaching, and a true flag with a null parent fails there.
        View root = inflater.inflate(R.layout.dialog_base_yuewan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBaseYuewanBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in field order, so when several ids are absent, the first in this
            // sequence is the one reported. If center_btn and title were both missing, the message
            // would name center_btn.
            id = R.id.center_btn;
            TextView centerBtn = ViewBindings.findChildViewById(rootView, id);
            if (centerBtn == null) {
                break missingId;
            }

            id = R.id.changed_view;
            FrameLayout changedView = ViewBindings.findChildViewById(rootView, id);
            if (changedView == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.left_btn;
            TextView leftBtn = ViewBindings.findChildViewById(rootView, id);
            if (leftBtn == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.right_btn;
            TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
            if (rightBtn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_line;
            View titleLine = ViewBindings.findChildViewById(rootView, id);
            if (titleLine == null) {
                break missingId;
            }

            id = R.id.title_line2;
            View titleLine2 = ViewBindings.findChildViewById(rootView, id);
            if (titleLine2 == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The cast requires the root to be a
            // RelativeLayout and throws ClassCastException otherwise.
            return new DialogBaseYuewanBinding((RelativeLayout) rootView, centerBtn, changedView,
                    content, leftBtn, line1, line2, rightBtn, title, titleLine, titleLine2);
        }
        // id holds the id of the failed lookup, which getResourceName expands into the full name.
        // A missing title_line2 yields a message ending in id/title_line2.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
