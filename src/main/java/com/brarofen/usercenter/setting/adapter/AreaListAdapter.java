package com.brarofen.usercenter.setting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarofen.android.uitl.DimensionUtil;

import java.util.List;

/** A one-column list of area names (the city popup's two lists), the selected row highlighted. */
abstract class AreaListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> list;
    private int selectedPosition;

    AreaListAdapter(Context context, List<T> list, int selectedPosition) {
        this.context = context;
        this.list = list;
        this.selectedPosition = selectedPosition;
    }

    abstract String areaOf(T item);

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row;
        if (convertView instanceof TextView) {
            row = (TextView) convertView;
        } else {
            row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(14);
            row.setHeight(DimensionUtil.dp2px(44));
        }
        row.setText(areaOf(list.get(position)));
        boolean selected = position == selectedPosition;
        row.setTextColor(selected ? Color.parseColor("#FF6691") : Color.parseColor("#333333"));
        row.setBackgroundColor(selected ? Color.parseColor("#F5F5F5") : Color.WHITE);
        return row;
    }
}
