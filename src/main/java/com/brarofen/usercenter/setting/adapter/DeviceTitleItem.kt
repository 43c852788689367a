package com.brarofen.usercenter.setting.adapter

import android.app.Activity
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.entity.LoginDevicesBean

/**
 * Section header of DeviceManageActivity's list (type 1 rows: "常用设备" / "非常用设备").
 */
class DeviceTitleItem(val activity: Activity) : ItemViewDelegate<LoginDevicesBean.DeviceBean> {

    override fun getItemViewLayoutId(): Int =
        if (PlatformUtil.isUseNewWolfUiUMenCode()) R.layout.uc_wl_device_title_item else R.layout.uc_ly_device_title_item

    override fun isForViewType(item: LoginDevicesBean.DeviceBean?, position: Int): Boolean = item?.type == 1

    override fun convert(holder: ViewHolder, t: LoginDevicesBean.DeviceBean, position: Int) {
        holder.setText(R.id.tvDeviceTitle, t.title)
    }
}
