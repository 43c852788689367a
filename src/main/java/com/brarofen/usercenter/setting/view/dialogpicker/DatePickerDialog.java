package com.brarofen.usercenter.setting.view.dialogpicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Birthday picker: year, month and day wheels and a confirm button. Opens on the date held by the
 * DefaultDataBean (or 1990-01-01 when none is given) and hands {year, month, day} (month 1-12) to
 * the listener on confirm.
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        void onDateSelected(int[] date);
    }

    public DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final DefaultDataBean defaultData;
        private OnDateSelectedListener listener;

        public Builder(Context context, DefaultDataBean defaultData) {
            this.context = context;
            this.defaultData = defaultData;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            int maxYear = Calendar.getInstance().get(Calendar.YEAR);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout wheels = new LinearLayout(context);
            wheels.setGravity(Gravity.CENTER);
            final NumberPicker year = picker(1900, maxYear, defaultData != null ? defaultData.getDefalutYear() : 1990);
            final NumberPicker month = picker(1, 12, defaultData != null ? defaultData.getDefalutMonth() : 1);
            final NumberPicker day = picker(1, daysIn(year.getValue(), month.getValue()),
                    defaultData != null ? defaultData.getDefalutDay() : 1);
            NumberPicker.OnValueChangeListener fixDays = (p, o, n) ->
                    day.setMaxValue(daysIn(year.getValue(), month.getValue()));
            year.setOnValueChangedListener(fixDays);
            month.setOnValueChangedListener(fixDays);
            wheels.addView(year);
            wheels.addView(month);
            wheels.addView(day);
            root.addView(wheels);
            Button ok = new Button(context);
            ok.setText("确定");
            ok.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDateSelected(new int[]{year.getValue(), month.getValue(), day.getValue()});
                }
            });
            root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(root);
            return dialog;
        }

        private NumberPicker picker(int min, int max, int value) {
            NumberPicker p = new NumberPicker(context);
            p.setMinValue(min);
            p.setMaxValue(max);
            p.setValue(Math.max(min, Math.min(max, value)));
            return p;
        }

        private static int daysIn(int year, int month) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, 1);
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
    }
}
