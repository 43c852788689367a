package com.brarofen.usercenter.setting.adapter

import android.app.Activity
import android.view.View
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.entity.LoginDevicesBean

/**
 * A device row the user may remove (type 3): name, last login time and place, and a delete button
 * that hands the row to [onDelete] (DeviceManageActivity then asks the server to drop the device).
 */
open class UnUsualDeviceItem(
    val activity: Activity?,
    private val onDelete: (View, LoginDevicesBean.DeviceBean, Int) -> Unit
) : ItemViewDelegate<LoginDevicesBean.DeviceBean> {

    override fun getItemViewLayoutId(): Int = R.layout.uc_login_device_item

    override fun isForViewType(item: LoginDevicesBean.DeviceBean?, position: Int): Boolean = item?.type == 3

    override fun convert(holder: ViewHolder, t: LoginDevicesBean.DeviceBean, position: Int) {
        bindDevice(holder, t)
        holder.setOnClickListener(R.id.tvDeviceDel) { onDelete(it, t, holder.adapterPosition) }
    }
}
