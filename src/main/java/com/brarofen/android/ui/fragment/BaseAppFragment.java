/*
 * Base fragment that inflates its layout once and keeps the same root view afterwards. On the
 * first view creation it runs the setup hooks in a fixed order: presenter, extras, layout
 * inflation, views, listeners, then data. Subclasses override only the hooks they need.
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

public class BaseAppFragment extends Fragment
        implements View.OnClickListener {

    public Activity activity;
    public View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and runs the hooks; later calls return the cached view, so
        // each hook runs once per instance.
        if (rootView == null){
            initPresent();
            rootView = inflater.inflate(getContentViewId(), container, false);
            initExtra();
            initViews();
            initListener();
            initData();
        }
        return rootView;
    }

    public Context getFragmentContext() {
        // Falls back to getActivity() when onAttach has not yet stored the host.
        if(activity == null){
            activity = getActivity();
        }
        return activity;
    }

    public Activity getFragmentActivity() {
        if(activity == null){
            activity = getActivity();
        }
        return activity;
    }

    public View getContentView(){
        return rootView;
    }

    protected int getContentViewId(){
        return 0;
    }

    protected void initPresent(){};

    protected void initExtra(){};

    protected void initViews(){}

    protected void initListener(){}

    protected void initData(){}

    @Override
    public void onClick(View v) {

    }

}
