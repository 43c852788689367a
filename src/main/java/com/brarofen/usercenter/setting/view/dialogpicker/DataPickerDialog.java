package com.brarofen.usercenter.setting.view.dialogpicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-column picker (e.g. 性别): a title, one wheel over the given values (each followed by the
 * unit) opened on the given selection, and a confirm button that hands the chosen value to the
 * listener.
 */
public class DataPickerDialog extends Dialog {

    public interface OnDataSelectedListener {
        void onDataSelected(String data);
    }

    public DataPickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String unit = "";
        private String title = "";
        private List<String> data = new ArrayList<>();
        private int selection;
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUnit(String unit) {
            this.unit = unit == null ? "" : unit;
            return this;
        }

        public Builder setData(List<String> data) {
            this.data = data == null ? new ArrayList<>() : data;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * @param themeType the caller's style choice; this picker has one look, so it is not read.
         */
        public DataPickerDialog create(int themeType) {
            final DataPickerDialog dialog = new DataPickerDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(16);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
            final NumberPicker wheel = new NumberPicker(context);
            String[] shown = new String[Math.max(1, data.size())];
            for (int i = 0; i < data.size(); i++) {
                shown[i] = data.get(i) + unit;
            }
            if (data.isEmpty()) {
                shown[0] = "";
            }
            wheel.setMinValue(0);
            wheel.setMaxValue(shown.length - 1);
            wheel.setDisplayedValues(shown);
            wheel.setValue(Math.max(0, Math.min(shown.length - 1, selection)));
            root.addView(wheel);
            Button ok = new Button(context);
            ok.setText("确定");
            ok.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null && !data.isEmpty()) {
                    listener.onDataSelected(data.get(wheel.getValue()));
                }
            });
            root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(root);
            return dialog;
        }
    }
}
