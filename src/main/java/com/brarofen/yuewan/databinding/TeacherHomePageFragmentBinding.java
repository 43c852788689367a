/*
 * Binds the teacher_home_page_fragment layout, whose root is a SmartRefreshLayout, to a holder
 * with a ProgressBar, a RecyclerView, a NestedScrollView and the refresh layout itself. inflate
 * builds the tree and passes the root to bind. bind checks the three child ids and throws on the
 * first one not found.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class TeacherHomePageFragmentBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final ProgressBar pbFirstReflush;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Same object as rootView. bind fills both from the root, so calls on this field act on the
     * view that getRoot returns.
     */
    @NonNull
    public final SmartRefreshLayout smItemFlush;

    private TeacherHomePageFragmentBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull ProgressBar pbFirstReflush, @NonNull RecyclerView recyclerview,
            @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout smItemFlush) {
        this.rootView = rootView;
        this.pbFirstReflush = pbFirstReflush;
        this.recyclerview = recyclerview;
        this.scrollView = scrollView;
        this.smItemFlush = smItemFlush;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeacherHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeacherHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the SmartRefreshLayout root. A non-null
        // parent is required when attachToParent is true.
        View root = inflater.inflate(R.layout.teacher_home_page_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeacherHomePageFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break always reports the view being searched for.
        missingId: {
            id = R.id.pb_first_reflush;
            ProgressBar pbFirstReflush = ViewBindings.findChildViewById(rootView, id);
            if (pbFirstReflush == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Taken from the root rather than searched by id, so this field can never trigger the
            // missing-view error. A root that is not a SmartRefreshLayout throws
            // ClassCastException here, before the constructor call.
            SmartRefreshLayout smItemFlush = (SmartRefreshLayout) rootView;

            return new TeacherHomePageFragmentBinding((SmartRefreshLayout) rootView, pbFirstReflush,
                    recyclerview, scrollView, smItemFlush);
        }
        // Only pb_first_reflush, recyclerview or scrollView can be named here, because the refresh
        // layout is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
