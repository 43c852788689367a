package com.brarofen.usercenter.setting.adapter

import android.view.View
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.entity.LoginDevicesBean

/** The removable device row in the werewolf look. */
class WLUnUsualDeviceItem(onDelete: (View, LoginDevicesBean.DeviceBean, Int) -> Unit) : UnUsualDeviceItem(null, onDelete) {
    override fun getItemViewLayoutId(): Int = R.layout.uc_wl_login_device_item
}
