/*
 * Adds a presenter to the layout-id base activity: it is created before the base onCreate,
 * attached to this activity and given the decor view after every init hook has run, and detached
 * in onDestroy.
 */
package com.brarofen.android.ui.activity;

import android.os.Bundle;

import com.brarofen.android.ui.present.BaseMvpPresenter;

/**
 * 基类 mvp模式
 *
 * @param <V>
 * @param <T>
 */
public abstract class BaseMvpAppActivity<V, T extends BaseMvpPresenter<V>> extends BaseAppActivity {
    protected T mPresenter;

    /**
     * 设置内容视图
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created first so the init hooks run by super.onCreate can already reach mPresenter,
        // though it has no view attached yet.
        mPresenter = createPresenter();

        super.onCreate(savedInstanceState);

        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        if (mPresenter != null) {
            mPresenter.initView(getWindow().getDecorView());
        }
    }

    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

}
