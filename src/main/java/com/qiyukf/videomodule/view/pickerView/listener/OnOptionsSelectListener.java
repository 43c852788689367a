/*
 * Callback that receives the three selected option indices and a view.
 */
package com.qiyukf.videomodule.view.pickerView.listener;

import android.view.View;

/**
 * 选中事件监听
 *
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int option2, int options3, View v);

}
