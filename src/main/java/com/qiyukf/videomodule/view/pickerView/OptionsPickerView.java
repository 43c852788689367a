package com.qiyukf.videomodule.view.pickerView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import com.qiyukf.videomodule.view.pickerView.interfaces.IPickerViewData;
import com.qiyukf.videomodule.view.pickerView.listener.OnOptionsSelectChangeListener;
import com.qiyukf.videomodule.view.pickerView.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Options picker over one column of items (the first list of setNPicker), shown as a dialog:
 * a tap changes the selection, the confirm button reports it.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final int itemVisibleCount;
    private List<T> options1Items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, int itemVisibleCount) {
        this.context = context;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.itemVisibleCount = itemVisibleCount;
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.options1Items = options1Items == null ? new ArrayList<T>() : options1Items;
    }

    public void setSelectOptions(int option1) {
        this.selected = option1;
    }

    public void show() {
        String[] labels = new String[options1Items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = options1Items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected = which;
                        if (changeListener != null) {
                            changeListener.onOptionsSelectChanged(which, 0, 0);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (selectListener != null) {
                            selectListener.onOptionsSelect(selected, 0, 0, ((AlertDialog) d).getListView());
                        }
                    }
                })
                .create();
        dialog.show();
        final ListView list = dialog.getListView();
        // at most itemVisibleCount rows show at once; the rest scroll
        list.post(new Runnable() {
            @Override
            public void run() {
                if (list.getChildCount() > 0 && options1Items.size() > itemVisibleCount) {
                    list.getLayoutParams().height = list.getChildAt(0).getHeight() * itemVisibleCount;
                    list.requestLayout();
                }
            }
        });
    }
}
