package com.qiyukf.videomodule.view.pickerView.listener;

/**
 * 视图隐藏后的事件
 *
 */
public interface OnDismissListener {
    /**
     * 视图隐藏后的事件
     */
    void onDismiss(Object o);
}
