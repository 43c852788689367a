package com.qiyukf.videomodule.view.pickerView.builder;

import android.content.Context;

import com.qiyukf.videomodule.view.pickerView.OptionsPickerView;
import com.qiyukf.videomodule.view.pickerView.listener.OnOptionsSelectChangeListener;
import com.qiyukf.videomodule.view.pickerView.listener.OnOptionsSelectListener;

/**
 * Builds an options picker: where it shows, what it reports on confirm and on each change.
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private OnOptionsSelectChangeListener changeListener;
    private int itemVisibleCount = 7;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public OptionsPickerBuilder setItemVisibleCount(int count) {
        this.itemVisibleCount = count;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, selectListener, changeListener, itemVisibleCount);
    }
}
