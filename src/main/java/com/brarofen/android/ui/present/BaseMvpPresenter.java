/*
 * Base presenter that holds a Context, a weak reference to its view, and a lazily created
 * CompositeDisposable for RxJava subscriptions. attachView stores the view weakly, so the
 * presenter does not keep it alive. getView and isViewAttached read that reference. detachView
 * drops both the reference and every tracked subscription.
 */
package com.brarofen.android.ui.present;

import android.content.Context;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 本文件：Presenter层的基类
 */
public abstract class BaseMvpPresenter<V> {

    public Context mContext;//上下文
    protected CompositeDisposable mCompositeDisposable; //管理类，方便后面一键取消
    protected Reference<V> mViewRef; //View接口类型弱引用
    /**
     * 构造函数，传入上下文
     * @param context
     */
    public BaseMvpPresenter(Context context){
        this.mContext = context;
    }

    /**
     * 初始化使用findViewById获取的组件
     * @param v
     */
    public abstract void initView(View v);

    /**
     * 获取View
     * @return
     */
    public V getView() {
        // Returns null before attachView, after detachView, or once the view has been garbage
        // collected, so callers must check the result.
        return mViewRef == null ? null : mViewRef.get();
    }

    /**
     * 是否与View建立连接
     * @return
     */
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * 添加Disposable对象（第一次调用时进行初始化）
     * @param disposable
     */
    public void addDispose(Disposable disposable) {
        // The container is created on first use, and created again after detachView has nulled it.
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();

        mCompositeDisposable.add(disposable);
    }

    /**
     * 建立与View的连接
     * @param view View
     */
    public void attachView(V view) {
        // Each call replaces the previous reference without clearing it.
        mViewRef = new WeakReference<>(view);
    }

    /**
     * 断开与View之间的连接
     */
    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }

        if (mCompositeDisposable != null) {
            // clear disposes every added subscription. The field is then nulled so the next
            // addDispose starts fresh.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
