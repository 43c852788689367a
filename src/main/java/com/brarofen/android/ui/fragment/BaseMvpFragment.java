/*
 * Fragment that creates its presenter in initPresent, which BaseAppFragment runs once before
 * inflating the layout. It attaches itself as the view and detaches the presenter in onDetach.
 */
package com.brarofen.android.ui.fragment;

import com.brarofen.android.ui.present.BaseMvpPresenter;

/**
 * 支持MVP模式的基类BaseMvpFragment
 */

public abstract class BaseMvpFragment<V,T extends BaseMvpPresenter<V>> extends BaseAppFragment{

    protected T mPresenter;

    @Override
    protected void initPresent() {
        super.initPresent();
        mPresenter = createPresenter();
        if(mPresenter != null){
            mPresenter.attachView((V) this);
        }
        if(mPresenter != null){
            // getActivity() is non-null here because onCreateView runs only while the fragment is
            // attached.
            mPresenter.initView(getActivity().getWindow().getDecorView());
        }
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
