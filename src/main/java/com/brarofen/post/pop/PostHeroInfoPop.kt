/*
 * Shows a centered popup with a hero's portrait, name, cost badge, job labels and skill. The views
 * are looked up once in the constructor and filled by setData from a HeroDetailItem. Both images
 * load with rounded corners through GlideTools, and the cost badge is colored from
 * TxcHomeDataUtils.brokeColors.
 */
package com.brarofen.post.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.flyco.roundview.RoundFrameLayout
import com.brarofen.android.R
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.post.bean.HeroDetailItem
import com.brarofen.post.utils.TxcHomeDataUtils
import com.brarofen.post.view.LabelHeroFlowLayout
import razerdp.basepopup.BasePopupWindow

class PostHeroInfoPop(val context: Context) : BasePopupWindow(context) {
    private lateinit var ivHero: ImageView
    private lateinit var tvHeroName: TextView
    private lateinit var flHeroFee: RoundFrameLayout
    private lateinit var tvHeroFee: TextView
    private lateinit var flowLayout: LabelHeroFlowLayout
    private lateinit var ivSkill: ImageView
    private lateinit var tvSkill: TextView
    private lateinit var tvSkillDesc: TextView

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.base_50black)
        initListener()
    }

    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.group.R.layout.pop_layout_hero_info)
    }

    /**
     * Binds the close button and all views that setData writes to; it runs from init, before any
     * setData call.
     */
    private fun initListener() {
        findViewById<View>(com.brarofen.group.R.id.ivPopClose).setOnClickListener {
            dismiss()
        }
        ivHero = findViewById(com.brarofen.group.R.id.ivHero)
        tvHeroName = findViewById(com.brarofen.group.R.id.tvHeroName)
        flHeroFee = findViewById(com.brarofen.group.R.id.flHeroFee)
        tvHeroFee = findViewById(com.brarofen.group.R.id.tvHeroFee)
        flowLayout = findViewById(com.brarofen.group.R.id.flowLayout)
        ivSkill = findViewById(com.brarofen.group.R.id.ivSkill)
        tvSkill = findViewById(com.brarofen.group.R.id.tvSkill)
        tvSkillDesc = findViewById(com.brarofen.group.R.id.tvSkillDesc)
    }

    fun setData(data: HeroDetailItem) {
        // One corner radius is shared by the portrait load and the skill icon load.
        val borderRadius = 5
        GlideTools.loadImageByRound(context, data.hero?.picture, ivHero, borderRadius, R.color.base_transparent)
        tvHeroName.text = data.hero?.name?:""
        tvHeroFee.text = data.hero?.sellPrice.toString()
        data.hero?.apply {
            flHeroFee.delegate.apply {
                // A sellPrice from 1 to the size of brokeColors picks the matching 1-based entry,
                // so price 3 uses brokeColors[2]. A price of 0, a negative price or a price beyond
                // the list falls back to the first entry.
                backgroundColor = if (sellPrice > 0 && sellPrice <= TxcHomeDataUtils.brokeColors.size)
                     ColorUtils.parseColor(TxcHomeDataUtils.brokeColors[sellPrice - 1])
                else ColorUtils.parseColor(TxcHomeDataUtils.brokeColors[0])
            }
        }
        // A null or empty jobList leaves the flow layout showing whatever it held before.
        if (!data.jobList.isNullOrEmpty()) {
            flowLayout.setSearchListData(data.jobList!!)
        }
        GlideTools.loadImageByRound(context, data.hero?.skillIcon, ivSkill, borderRadius, R.color.base_transparent)
        tvSkill.text = data.hero?.skillName?:""
        tvSkillDesc.text = data.hero?.skillDesc?:""
    }
}
