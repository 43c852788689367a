/*
 * Binds a guard ranking list in which the row position, not the item type, decides what is filled
 * in. Row 0 is a header showing the first guard or an empty placeholder, plus a teacher name and
 * picture held in this adapter. setTeacherData pushes those in and redraws only that row. Later
 * rows show a rank badge whose background depends on position and, when data is present, name,
 * score, VIP icon, medal and avatar. Each layout comes from the item's type, so row 0's item must
 * use a layout that contains the header views.
 */
package com.brarofen.usercenter.userhome

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.GuardItemEntity

/**
 * 守护榜 item适配器
 */
class GuardAdapter : BaseMultiItemQuickAdapter<GuardItemEntity, BaseViewHolder>(null) {
    /**
     * Both teacher fields start empty and are read only when row 0 binds.
     */
    private var teacherName: String = ""

    private var teacherPic: String = ""

    init {
        addItemType(0, R.layout.uc_item_user_home_gurad)
        addItemType(1, R.layout.uc_item_user_home_gurad_normal)
    }

    override fun convert(holder: BaseViewHolder, item: GuardItemEntity) {
        // The rank shown is position + 1, so the row at position 5 shows 6.
        val position = holder.position
        when (position) {
            0 -> {
                if (item.data == null) {
                    // With no first guard, this loads an empty image URL with the default guard
                    // drawable, blanks the score and shows a vacant-seat label.
                    GlideTools.loadImageCenterCrop(AppContext.mAppContext, "", holder.getView<ImageView>(R.id.iv_item_avart), 1, R.drawable.uc_ic_guard_defualt, R.drawable.uc_ic_guard_defualt, R.drawable.uc_ic_guard_defualt)
                    holder.setText(R.id.tv_item_rangkling_list_devote, "")
                    holder.setText(R.id.tvFirstGuard, "虚位以待")
                } else {
                    GlideTools.loadImageCenterCrop(AppContext.mAppContext, item.data!!.avatar, holder.getView<ImageView>(R.id.iv_item_avart), 1, R.color.uc_color_f2f2f2)
                    holder.setText(R.id.tv_item_rangkling_list_devote, item.data!!.score)
                    holder.setText(R.id.tvFirstGuard, item.data!!.name)
                }
                // With no guard, the name background becomes INVISIBLE rather than GONE. tv_Empty
                // is removed once a guard exists.
                holder.setVisible(R.id.tvFirstGuardBg, item.data != null)
                holder.setGone(R.id.tv_Empty, item.data != null)
                GlideTools.loadImageCenterCrop(AppContext.mAppContext, teacherPic, holder.getView<ImageView>(R.id.iv_item_teacher_avart), 1, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.drawable.con_ic_wheat_placeholer, com.brarofen.android.R.drawable.con_ic_wheat_placeholer)
                holder.setText(R.id.tvTeacherGuard, teacherName)
            }
            1 -> {
                // Second and third places get their own badge backgrounds before the number is
                // written.
                holder.setText(R.id.tv_item_rangkling_list_number, "")
                holder.setBackgroundResource(R.id.tv_item_rangkling_list_number, R.drawable.uc_bg_d6d9de_89919c_oval_radius)
                setTextNum(holder, position + 1)
            }
            2 -> {
                holder.setText(R.id.tv_item_rangkling_list_number, "")
                holder.setBackgroundResource(R.id.tv_item_rangkling_list_number, R.drawable.uc_bg_e8c1a5_a86f35_oval_radius)
                setTextNum(holder, position + 1)
            }
            else -> {
                setTextNum(holder, position + 1)
                holder.setBackgroundResource(R.id.tv_item_rangkling_list_number, R.drawable.uc_bg_p26000000_oval_radius)
            }
        }
        // Row 0 is skipped here because its fields were bound above. Other rows with null data get
        // only their rank badge.
        if (position != 0 && item.data != null) {
            holder.setText(R.id.tv_item_rangkling_list_name, item.data!!.name)
            holder.setText(R.id.tv_item_rangkling_list_devote, "贡献值：" + item.data!!.score)
            GlideTools.loadImageCenterCrop(AppContext.mAppContext, item.data!!.vip_icon, holder.getView<ImageView>(R.id.iv_vip), 0, -1)
            // The load is issued even for an empty icon URL; the view is then removed from layout
            // when the URL is empty.
            if (TextUtils.isEmpty(item.data!!.vip_icon)) {
                holder.setGone(R.id.iv_vip, true)
            } else {
                holder.setGone(R.id.iv_vip, false)
            }
            GlideTools.loadImageCenterCrop(AppContext.mAppContext, item.data!!.medal, holder.getView<ImageView>(R.id.iv_medal), 0, -1)
            if (TextUtils.isEmpty(item.data!!.medal)) {
                holder.setGone(R.id.iv_medal, true)
            } else {
                holder.setGone(R.id.iv_medal, false)
            }
            GlideTools.loadImageCenterCrop(AppContext.mAppContext, item.data!!.avatar, holder.getView<ImageView>(R.id.iv_item_avart), 0, R.color.uc_color_f2f2f2)
        }
    }

    private fun setTextNum(holder: BaseViewHolder, num: Int) {
        // Ranks above 99 collapse to 99+ at 9sp; e.g. position 99 gives num 100 and shows 99+,
        // while num 99 shows 99 at 13sp.
        if (num > 99) {
            holder.getView<TextView>(R.id.tv_item_rangkling_list_number).textSize = 9f
            holder.setText(R.id.tv_item_rangkling_list_number, "99+")
        } else {
            holder.getView<TextView>(R.id.tv_item_rangkling_list_number).textSize = 13f
            holder.setText(R.id.tv_item_rangkling_list_number, num.toString() + "")
        }
    }

    fun setTeacherData(teacherNameL: String, teacherPicL: String) {
        teacherName = teacherNameL
        teacherPic = teacherPicL
        // Only row 0 displays the teacher data, so just that item is rebound.
        notifyItemChanged(0)
    }
}
