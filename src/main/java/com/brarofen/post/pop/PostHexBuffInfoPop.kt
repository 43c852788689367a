/*
 * Shows a centered popup with a buff's rounded icon, name and description. The close button and
 * views are bound in the constructor, and setData fills them from a BuffInfo. Empty text is
 * written when name or desc is null.
 */
package com.brarofen.post.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.R
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.bean.BuffInfo
import razerdp.basepopup.BasePopupWindow

class PostHexBuffInfoPop(val context: Context) : BasePopupWindow(context) {
    private lateinit var ivEquip: ImageView
    private lateinit var tvEquipName: TextView
    private lateinit var tvEquipDesc: TextView

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.base_50black)
        initListener()
    }

    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.group.R.layout.pop_layout_hex_buff_info)
    }

    private fun initListener() {
        findViewById<View>(com.brarofen.group.R.id.ivPopClose).setOnClickListener {
            dismiss()
        }
        ivEquip = findViewById(com.brarofen.group.R.id.ivEquip)
        tvEquipName = findViewById(com.brarofen.group.R.id.tvEquipName)
        tvEquipDesc = findViewById(com.brarofen.group.R.id.tvEquipDesc)
    }

    fun setData(data: BuffInfo) {
        val borderRadius = 5
        // The icon loads with corner radius 5 and a transparent placeholder, the same way the hero
        // popup loads its images.
        GlideTools.loadImageByRound(context, data.icon, ivEquip, borderRadius, R.color.base_transparent)
        tvEquipName.text = data.name?:""
        tvEquipDesc.text = data.desc?:""
    }
}
