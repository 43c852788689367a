package com.brarofen.usercenter.setting.adapter;

import android.content.Context;

import com.brarofen.usercenter.setting.entity.AddUserInfoBean1;

import java.util.List;

/**
 * Province column of AddInformationActivity's city popup: one row per province name, the selected
 * one highlighted.
 */
public class listprovinceAdapter1 extends AreaListAdapter<AddUserInfoBean1.DataBean.ProvinceBean> {

    public listprovinceAdapter1(Context context, List<AddUserInfoBean1.DataBean.ProvinceBean> list, int selectedPosition) {
        super(context, list, selectedPosition);
    }

    @Override
    String areaOf(AddUserInfoBean1.DataBean.ProvinceBean item) {
        return item.getArea();
    }
}
