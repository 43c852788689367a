/*
 * Base for presenters: keeps a first-subscribe flag that unsubscribe clears, and sends toast and
 * network-error messages through the shared toast helper.
 */
package com.brarofen.chatroom.ui.base;

import android.text.TextUtils;

import com.brarofen.android.uitl.BaseToastUtils;

public abstract class BasePresenter implements  IBasePresenter{

    /**
     * Stays true until unsubscribe first runs, and nothing here sets it back to true.
     */
    protected  boolean mFirstSubscribe = true;
    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        mFirstSubscribe = false;
    }

    protected void toast(int resId){
        BaseToastUtils.getInstance().showToast(resId);
    }

    protected void toast(String msg){
        BaseToastUtils.getInstance().showToast(msg);
    }
    protected void showNetworkError(IBaseView view,String desc) {
        // A null or empty desc falls back to a fixed default message; the view argument is not
        // used.
        if(TextUtils.isEmpty(desc)){
            desc = "进入房间失败";
        }
        BaseToastUtils.getInstance().showToast(desc);
    }
}
