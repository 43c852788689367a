/*
 * Binds each background option of the team-creation popup into a list cell. It loads the item's
 * icon, then ticks the check box only when the item's id equals the background id that
 * RoomCreatTeamPop holds for its current pager page (0, 1 or 2). Selection lives on the popup, so
 * a tick only changes when cells are bound again.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CreatTeamInfoBean

class CreatTeamBgAdapter(private val pop: RoomCreatTeamPop, activity: Activity, layoutId: Int, list: ArrayList<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean>) : CommonAdapter<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean>(activity, layoutId, list) {
    override fun convert(holder: ViewHolder, itemData: CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean, position: Int) {
        val ivBg: ImageView = holder.getView(R.id.iv_bg)
        GlideTools.loadImageCenterCrop(pop.context, itemData.icon, ivBg, 2, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent)

        val cbBg: CheckBox = holder.getView(R.id.cb_bg)
        // Example: on page 1 with pagerTwoBgId = 7, only the item with id 7 is checked; a page
        // position outside 0–2 leaves every box unchecked.
        if ((pop.curentPagerPosition == 0) && pop.pagerOneBgId == itemData.id) {//一号位
            cbBg.isChecked = true
        } else if (pop.curentPagerPosition == 1 && pop.pagerTwoBgId == itemData.id) {//二号位
            cbBg.isChecked = true
        } else if (pop.curentPagerPosition == 2 && pop.pagerThreeBgId == itemData.id) {//三号位
            cbBg.isChecked = true
        } else {
            // Unchecking explicitly keeps a reused cell from showing an earlier item's tick.
            cbBg.isChecked = false
        }
    }

}
