/*
 * Base MVP fragment that builds a new presenter on every onCreateView and reuses one root view
 * across view creations. Each pass detaches any previous presenter, then creates and attaches a
 * new one. It then inflates or re-parents the cached view and runs initView, and the presenter is
 * detached again in onDetach.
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

import com.brarofen.android.ui.present.BaseMvpPresenter;

/**
 * 支持MVP模式的基类BaseTrulyMvpFragment
 */

public abstract class BaseTrulyMvpFragment<V,T extends BaseMvpPresenter<V>> extends Fragment {

    protected T mPresenter;
    protected Activity activity;
    protected View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    protected abstract int getLayoutResId();
    protected void initExtras(){}
    protected void initView(){}
    protected abstract void initDatas();
    protected void initListener(){}

    protected void initPresent() {
        // On a second onCreateView, the presenter from the first pass is detached before
        // createPresenter replaces the reference, after which it could no longer be reached.
        if(mPresenter != null){
            mPresenter.detachView();
        }
        mPresenter = createPresenter();
        if(mPresenter != null){
            mPresenter.attachView((V) this);
        }
        if(mPresenter != null){
            mPresenter.initView(getActivity().getWindow().getDecorView());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation, so mPresenter is already set when initView runs.
        initPresent();
        // A cached root view is removed from its old parent first, because Android refuses to add
        // a view that already has a parent.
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

    public Context getFragmentContext() {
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

    @Override
    public void onDetach() {
        super.onDetach();
        if(mPresenter != null){
            mPresenter.detachView();
        }
    }

    protected abstract T createPresenter();
}
