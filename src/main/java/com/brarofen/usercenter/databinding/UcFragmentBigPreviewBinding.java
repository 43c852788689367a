/*
 * Wraps the uc_fragment_big_preview layout so its single PhotoView can be reached as a field next
 * to the RelativeLayout root. inflate creates the tree and passes it to bind, which looks up the
 * view and throws if the layout lacks it.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.brarofen.usercenter.R;

public final class UcFragmentBigPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PhotoView pvPic;

    private UcFragmentBigPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull PhotoView pvPic) {
        this.rootView = rootView;
        this.pvPic = pvPic;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcFragmentBigPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcFragmentBigPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent to get layout parameters without attaching. addView below
        // attaches the root only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.uc_fragment_big_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcFragmentBigPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the error path with id still set
        // to pvPic.
        missingId: {
            id = R.id.pvPic;
            PhotoView pvPic = ViewBindings.findChildViewById(rootView, id);
            if (pvPic == null) {
                break missingId;
            }

            // If the given root is not a RelativeLayout, this cast throws ClassCastException.
            return new UcFragmentBigPreviewBinding((RelativeLayout) rootView, pvPic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
