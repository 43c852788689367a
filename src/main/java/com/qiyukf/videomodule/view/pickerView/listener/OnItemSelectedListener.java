/*
 * Callback that receives the index of the selected wheel item.
 */
package com.qiyukf.videomodule.view.pickerView.listener;

/**
 * 滚轮选择监听
 *
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
