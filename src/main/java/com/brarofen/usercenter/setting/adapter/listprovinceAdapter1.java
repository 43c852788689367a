package com.brarofen.usercenter.setting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.usercenter.setting.entity.AddUserInfoBean1;

import java.util.List;

/**
 * Province column of AddInformationActivity's city popup: one row per province name, the selected
 * one highlighted.
 */
public class listprovinceAdapter1 extends BaseAdapter {

    private final Context context;
    private final List<AddUserInfoBean1.DataBean.ProvinceBean> list;
    private int selectedPosition;

    public listprovinceAdapter1(Context context, List<AddUserInfoBean1.DataBean.ProvinceBean> list, int selectedPosition) {
        this.context = context;
        this.list = list;
        this.selectedPosition = selectedPosition;
    }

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
        TextView row = convertView instanceof TextView ? (TextView) convertView : areaRow(context);
        row.setText(list.get(position).getArea());
        markSelected(row, position == selectedPosition);
        return row;
    }

    /** A plain text row of the city popup's lists. */
    static TextView areaRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(14);
        row.setHeight(DimensionUtil.dp2px(44));
        return row;
    }

    static void markSelected(TextView row, boolean selected) {
        row.setTextColor(selected ? Color.parseColor("#FF6691") : Color.parseColor("#333333"));
        row.setBackgroundColor(selected ? Color.parseColor("#F5F5F5") : Color.WHITE);
    }
}
