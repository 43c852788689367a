/*
 * Binds the dialog_comment_imp_before layout: a LinearLayout root holding an EditText and a
 * TextView. inflate builds the tree and calls bind, which requires both children and throws a
 * NullPointerException naming the first one absent. The fields are final and set once by the
 * private constructor.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class DialogCommentImpBeforeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etText;
    @NonNull
    public final TextView tvSend;

    private DialogCommentImpBeforeBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
            @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.etText = etText;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommentImpBeforeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommentImpBeforeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only after inflation and only when attachToParent is true;
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_comment_imp_before, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommentImpBeforeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Checked before tv_send, so when both are missing the message names et_text.
            id = R.id.et_text;
            EditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout. It runs only
            // once both children have been found.
            return new DialogCommentImpBeforeBinding((LinearLayout) rootView, etText, tvSend);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
