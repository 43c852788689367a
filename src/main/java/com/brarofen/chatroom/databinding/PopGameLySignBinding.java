/*
 * Gives typed access to the views of the pop_game_ly_sign layout. inflate builds the tree and
 * passes its root to bind, which finds each required child by id and throws NullPointerException
 * naming the first id that is missing. One child is an included layout: bind finds its container
 * and wraps it in a nested LayoutRoomGameLySignSuccessBinding, so callers reach that part's views
 * through the nested object rather than through fields here. The root must be a FrameLayout.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class PopGameLySignBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Nested binding for the included layout; it is built inside bind from the view with id
     * fl_game_sign_success.
     */
    @NonNull
    public final LayoutRoomGameLySignSuccessBinding flGameSignSuccess;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvSign;

    private PopGameLySignBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull LayoutRoomGameLySignSuccessBinding flGameSignSuccess, @NonNull ImageView ivClose,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvSign) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.flGameSignSuccess = flGameSignSuccess;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.tvSign = tvSign;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopGameLySignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopGameLySignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root gets layout params from parent, but it is attached only below, and only when
        // attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.pop_game_ly_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopGameLySignBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the throw with id still set to the view that was not found.
        missingId: {
            id = R.id.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            // Ids in this layout are snake_case, while the fields use camelCase names.
            id = R.id.fl_game_sign_success;
            // Fetched as a plain View because its concrete type is left to the nested binding.
            View flGameSignSuccess = ViewBindings.findChildViewById(rootView, id);
            if (flGameSignSuccess == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind propagates straight out of this method,
            // before iv_close and the later ids are checked.
            LayoutRoomGameLySignSuccessBinding binding_flGameSignSuccess = LayoutRoomGameLySignSuccessBinding.bind(flGameSignSuccess);

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            TextView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }

            // Reached only if all four lookups and the nested bind succeeded; the root cast fails
            // if the layout root is not a FrameLayout.
            return new PopGameLySignBinding((FrameLayout) rootView, clContent, binding_flGameSignSuccess, ivClose,
                    recyclerView, tvSign);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
