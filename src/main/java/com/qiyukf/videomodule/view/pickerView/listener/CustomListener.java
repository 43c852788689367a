package com.qiyukf.videomodule.view.pickerView.listener;

import android.view.View;

/**
 * 简单对话框事件监听接口
 *
 */
public interface CustomListener {

    /**
     * 视图初始化
     */
    void customLayout(View v);
}
