/*
 * Lazy-loading fragment that creates a presenter each time initView runs. It attaches itself as
 * the presenter's view, passes the host window's decor view to the presenter, and detaches it in
 * onDetach.
 */
package com.brarofen.android.ui.fragment;

import com.brarofen.android.ui.present.BaseMvpPresenter;

/**
 * 支持MVP模式的懒加载BaseLazyMvpFragment
 */

public abstract class BaseLazyMvpFragment<V,T extends BaseMvpPresenter<V>> extends BaseLazyFragment {

    protected T mPresenter;

    @Override
    protected void initView() {
        super.initView();
        mPresenter = createPresenter();
        if(mPresenter != null){
            // The unchecked cast relies on the subclass implementing V.
            mPresenter.attachView((V) this);
        }
        if(mPresenter != null){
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
