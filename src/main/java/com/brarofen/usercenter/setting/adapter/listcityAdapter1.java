package com.brarofen.usercenter.setting.adapter;

import android.content.Context;

import com.brarofen.usercenter.setting.entity.AddUserInfoBean1;

import java.util.List;

/**
 * City column of AddInformationActivity's city popup: the cities of the chosen province, the
 * selected one (none until tapped) highlighted.
 */
public class listcityAdapter1 extends AreaListAdapter<AddUserInfoBean1.DataBean.CityBean> {

    public listcityAdapter1(Context context, List<AddUserInfoBean1.DataBean.CityBean> list) {
        super(context, list, -1);
    }

    @Override
    String areaOf(AddUserInfoBean1.DataBean.CityBean item) {
        return item.getArea();
    }
}
