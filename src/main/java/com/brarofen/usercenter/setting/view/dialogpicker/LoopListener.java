/*
 * Callback that LoopRunnable invokes with a selected item position.
 */
package com.brarofen.usercenter.setting.view.dialogpicker;

public interface LoopListener {
    void onItemSelect(int position);
}
