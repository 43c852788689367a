package com.brarofen.usercenter.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarofen.usercenter.setting.entity.AddUserInfoBean1;

import java.util.List;

/**
 * City column of AddInformationActivity's city popup: the cities of the chosen province, the
 * selected one (none until tapped) highlighted.
 */
public class listcityAdapter1 extends BaseAdapter {

    private final Context context;
    private final List<AddUserInfoBean1.DataBean.CityBean> list;
    private int selectedPosition = -1;

    public listcityAdapter1(Context context, List<AddUserInfoBean1.DataBean.CityBean> list) {
        this.context = context;
        this.list = list;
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
        TextView row = convertView instanceof TextView ? (TextView) convertView : listprovinceAdapter1.areaRow(context);
        row.setText(list.get(position).getArea());
        listprovinceAdapter1.markSelected(row, position == selectedPosition);
        return row;
    }
}
