package com.qiyukf.videomodule.view.pickerView.adapter;

/**
 * Wheel adapter.
 */
public interface WheelAdapter<T> {

    /**
     * 获取指定位置的item数据
     */
    T getItem(int index);

    /**
     * 获取数据个数
     */
    int getItemsCount();

    /**
     * 获取指定item的数据在列表里的索引值
     */
    int indexOf(T o);
}
