package com.brarofen.usercenter.setting.adapter

import android.app.Activity
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.entity.LoginDevicesBean
import com.brarofen.usercenter.util.PublicUtils

/**
 * A device row that cannot be removed (types 0 and 2: this phone, or a list the server marks as
 * not deletable): name, last login time and place.
 */
class UsualDeviceItem(val activity: Activity) : ItemViewDelegate<LoginDevicesBean.DeviceBean> {

    override fun getItemViewLayoutId(): Int = when {
        PublicUtils.isLeYuanApp() -> R.layout.uc_ly_mine_device_item
        PlatformUtil.isUseNewWolfUiUMenCode() -> R.layout.uc_wl_mine_device_item
        else -> R.layout.uc_mine_device_item
    }

    override fun isForViewType(item: LoginDevicesBean.DeviceBean?, position: Int): Boolean =
        item?.type == 0 || item?.type == 2

    override fun convert(holder: ViewHolder, t: LoginDevicesBean.DeviceBean, position: Int) {
        bindDevice(holder, t)
    }
}

/** Name, then "last login time  place" of a device row. */
internal fun bindDevice(holder: ViewHolder, t: LoginDevicesBean.DeviceBean) {
    holder.setText(R.id.tvDeviceName, if (t.isLocal == 1) "${t.device ?: ""}（本机）" else t.device ?: "")
    val place = listOfNotNull(t.country, t.region, t.city).filter { it.isNotEmpty() }.joinToString(" ")
    holder.setText(R.id.tvDeviceInfo, "${t.lastTime ?: ""}  $place".trim())
}
