/*
 * Callback that receives three option indices whenever the selection changes.
 */
package com.qiyukf.videomodule.view.pickerView.listener;

/**
 * 选项选中变化监听接口
 *
 */
public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int optionsCurrent, int options3);
}
