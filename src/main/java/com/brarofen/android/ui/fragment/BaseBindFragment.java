/*
 * Base fragment that builds its view from a ViewBinding supplied by the subclass and runs the
 * setup hooks once. The first onCreateView creates the binding, then runs extras, views, listeners
 * and data in that order. Later calls reuse the same binding and return its root.
 */
package com.brarofen.android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindFragment<VB extends ViewBinding> extends Fragment implements View.OnClickListener {
    protected Activity activity;
    private VB binding;

    /**
     * Called at most once per instance, from the first onCreateView; the returned binding supplies
     * the root view.
     */
    protected abstract VB onCreateViewBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host context is an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.binding == null) {
            this.binding = this.onCreateViewBinding(inflater, container);
            this.initExtra();
            this.initViews();
            this.initListener();
            this.initData();
        }

        return this.binding.getRoot();
    }

    /**
     * Null until the first onCreateView.
     */
    public VB getBinding() {
        return this.binding;
    }

    public Activity getAttachActivity() {
        if (this.activity == null) {
            this.getActivity();
        }

        return this.activity;
    }

    protected void initExtra() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {

    }
}
