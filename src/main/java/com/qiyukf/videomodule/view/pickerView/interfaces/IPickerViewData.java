package com.qiyukf.videomodule.view.pickerView.interfaces;

/**
 * IPickerViewData为配置选择器接口, 如果选项标签为自定义对象,则该对象需要实现IPickerViewData接口.
 */
public interface IPickerViewData {
    /**
     * 返回选择器中显示的文本
     */
    public String getPickerViewText();
}
