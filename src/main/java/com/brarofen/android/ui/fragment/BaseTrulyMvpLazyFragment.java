/*
 * Delays a fragment's one-time setup until its view is built and it is flagged visible to the
 * user. Both setUserVisibleHint and onActivityCreated lead to lazyFragmentData, which sets
 * mIsVisible from getUserVisibleHint and calls onVisible or onInvisible. onVisible reaches
 * loadData, which runs initExtras, initListener and initDatas at most once per instance.
 */
package com.brarofen.android.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.brarofen.android.ui.present.BaseMvpPresenter;

public abstract class BaseTrulyMvpLazyFragment<V, T extends BaseMvpPresenter<V>> extends BaseTrulyMvpFragment<V, T> implements View.OnClickListener {

    // 标志位，View已经初始化完成。
    private boolean mIsPrepared;
    // 是否可见
    protected boolean mIsVisible = false;
    // 是否已调用过setUserVisibleHint
    private boolean ifHasInUserVisibleHint = false;
    // 是否第一次加载
    private boolean mIsFirst = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag must be set before the visibility check is repeated. Otherwise loadData would
        // still see an unprepared view.
        mIsPrepared = true;
        // This re-runs the check only if a hint arrived earlier. For example, if a true hint comes
        // first, loadData returns because mIsPrepared is false, and this call then performs the
        // load.
        if(ifHasInUserVisibleHint){
            lazyFragmentData();
        }
        Log.d("test_lazy","执行了：onActivityCreated");
    }


    /**
     * 由于加载数据强依赖View的获得，而View的获得可能在setUserVisibleHint(boolean isVisibleToUser)函数
     * 之后,如果加载数据时机在initView之前肯定加载不出来数据，所以View初始化之前给了一个标志，用于避免这种情况
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recording the call lets onActivityCreated repeat the check once the view is ready.
        ifHasInUserVisibleHint = true;
        lazyFragmentData();
    }

    /**
     * 懒加载一些数据
     */
    public void lazyFragmentData(){
        if (getUserVisibleHint()) {
            Log.d("test_lazy","TOP -- mIsPrepared:"+ mIsPrepared + " ;mIsVisible:" + mIsVisible + " ;mIsFirst:" + mIsFirst);
            // mIsVisible is updated before onVisible so that loadData sees the new value.
            mIsVisible = true;
            onVisible();
        } else {
            Log.d("test_lazy","BOTTOM -- mIsPrepared:"+ mIsPrepared + " ;mIsVisible:" + mIsVisible + " ;mIsFirst:" + mIsFirst);
            mIsVisible = false;
            onInvisible();
        }
    }

    /**
     * 加载页面，走这里的方法时fragment对用户可见了，懒加载就放在这里
     */
    protected void loadData() {
        // 未准备好、不可见或已加载过时不处理
        if (!mIsPrepared || !mIsVisible || !mIsFirst) {
            // Skips setup when the view is not built, the fragment is hidden, or setup has already
            // run.
            return;
        } else {
            // 执行初始化及其他动作。
            initExtras();
            initListener();
            initDatas();
            // The flag is cleared only after all three calls return. If one of them throws, the
            // flag stays true and the next visible hint retries setup.
            mIsFirst=false;
        }
    }

    // Fragment对用户可见的回调
    protected void onVisible() {
        loadData();
    }

    // Fragment对用户不可见的回调
    protected void onInvisible() {}


}
