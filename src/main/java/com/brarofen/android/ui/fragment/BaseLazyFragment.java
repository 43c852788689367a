/*
 * Base fragment that defers its first data load until the view is ready and the fragment is
 * visible to the user. Visibility comes from setUserVisibleHint and onResume, and readiness from
 * onActivityCreated. Each of these paths calls onVisible, which calls loadData, and loadData runs
 * initData and initListener once, when all three flags allow it. The root view is inflated once
 * and reused, while initView runs on every onCreateView.
 */
package com.brarofen.android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 支持懒加载的BaseLazyFragment
 */
public abstract class BaseLazyFragment extends Fragment implements View.OnClickListener {
    protected Activity activity;

    // Fragment的View加载完毕的标记
    private boolean mIsPrepared;

    // Fragment对用户可见的标记
    protected boolean mIsVisible = false;

    /**
     * Set once setUserVisibleHint has been called, so onActivityCreated knows to re-check
     * visibility that was reported before the view was ready.
     */
    private boolean ifHasInUserVisibleHint = false;

    /**
     * 是否第一次加载数据
     */
    private boolean mIsFirst = true;

    protected View rootView;

    abstract protected int getLayoutResId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsPrepared = true;
        //setUserVisibleHint()已被调用过时，在此重新判断懒加载
        if (ifHasInUserVisibleHint) {
            lazyFragmentData();
        }
        Log.d("test_lazy", "执行了：onActivityCreated");

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A reused root view may still be attached to the container from the previous view
        // creation, and Android throws if a view that already has a parent is added again, so it
        // is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            initView();
        } else {
            rootView = inflater.inflate(getLayoutResId(), container, false);
            initView();
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ifHasInUserVisibleHint = true;
        // The hint can arrive before onActivityCreated; loadData then sees mIsPrepared false and
        // does nothing, and the later onActivityCreated call repeats the check.
        lazyFragmentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume counts the fragment as visible only when the user-visible hint is set.
        if (getUserVisibleHint()) {
            mIsVisible = true;
            onVisible();
        }
    }

    /**
     * 根据当前可见状态调用 onVisible() 或 onInvisible()
     */
    public void lazyFragmentData() {
        if (getUserVisibleHint()) {
            Log.d("test_lazy", "TOP -- mIsPrepared:" + mIsPrepared + " ;mIsVisible:" + mIsVisible + " ;mIsFirst:" + mIsFirst);
            mIsVisible = true;
            onVisible();
        } else {
            Log.d("test_lazy", "BOTTOM -- mIsPrepared:" + mIsPrepared + " ;mIsVisible:" + mIsVisible + " ;mIsFirst:" + mIsFirst);
            mIsVisible = false;
            onInvisible();
        }
    }

    /**
     * 当view创建完毕、fragment 用户可见且是第一次加载时才会执行
     */
    protected void loadData() {
        // Example: a true hint that arrives before the view is ready leaves mIsFirst true.
        // onActivityCreated then meets all three conditions and loads once. After that, mIsFirst
        // is false and blocks repeat loads from onResume.
        if (mIsPrepared && mIsVisible && mIsFirst) {
            initData();
            initListener();

            mIsFirst = false;
        }
    }


    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {
    }

    public Context getFragmentContext() {
        if (activity == null) {
            activity = getActivity();
        }
        return activity;
    }

    public Activity getFragmentActivity() {
        if (activity == null) {
            activity = getActivity();
        }
        return activity;
    }


    @Override
    public void onClick(View v) {

    }

    protected void initView() {

    }

    protected abstract void initData();

    protected void initListener() {

    }

}
