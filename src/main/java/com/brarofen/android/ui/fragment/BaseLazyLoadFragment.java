/*
 * Base fragment that inflates a fresh view on each onCreateView and runs initView and initListener
 * once that view exists. It calls lazyLoadData on the first onResume after each view creation.
 * isLoaded gates the load and is cleared when the view is destroyed.
 */
package com.brarofen.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * <p>懒加载Fragment</P>
 */

public abstract class BaseLazyLoadFragment extends Fragment {

    protected FragmentActivity mCurActivity;

    protected Context mContext;

    protected boolean isLoaded = false;

    protected View rootView;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException unless the host is a FragmentActivity.
        mCurActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initListener();


    @Override
    public void onResume() {
        super.onResume();
        // Resuming again with the same view, such as when the app returns from the background,
        // does not reload, because isLoaded stays true.
        if (!isLoaded) {
            lazyLoadData();
            isLoaded = true;
        }
    }

    protected abstract int getLayoutResId();

    protected abstract void lazyLoadData();

    /**
     * <p>视图销毁后重置加载标记，视图重建后再次显示时会重新加载数据</p>
     * */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }
}
