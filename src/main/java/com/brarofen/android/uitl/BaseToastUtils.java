/*
 * Thin wrapper over the Toaster library for showing short or long toasts and cancelling them. It
 * is reached through a lazily created singleton or the static show shortcut.
 */
package com.brarofen.android.uitl;

import com.hjq.toast.Toaster;

/**
 * 本文件：Toast提示工具
 */
public class BaseToastUtils {

    private static BaseToastUtils mInstance = null;

    public static BaseToastUtils getInstance(){
        if (mInstance == null){
            // Created on the first request and reused after that.
            mInstance = new BaseToastUtils();
        }
        return mInstance;
    }

    /**
     * 显示Toast
     */
    public void showToast(String msg) {
        Toaster.show(msg);
    }


    public static void show(String msg) {
       getInstance().showToast(msg);
    }

    /**
     * 显示Toast
     */
    public void showLongToast(String msg) {
        Toaster.showLong(msg);
    }

    /**
     * 显示Toast
     */
    public void showToast(int strId) {

        // Any exception from resolving the string ID or showing the toast is swallowed. No toast
        // appears and nothing is reported.
        try {
            Toaster.show(ResUtil.getResString(strId));
        } catch (Exception ex) {

        }
    }

    /**
     * 注销Toast
     */
    public void cancelToast() {
        Toaster.cancel();
    }
}
