package com.brarofen.usercenter.widget

import android.content.Context
import android.util.AttributeSet
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.brarofen.usercenter.userhome.entity.UserSkillEntity

/**
 * The tabs of the games a user plays, one per skill, on the user home page. A tab click reaches the
 * OnTabSelectListener the page sets, which shows that game's voice, level and signature.
 */
class GameSkillTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonTabLayout(context, attrs, defStyleAttr) {

    init {
        setIconVisible(false)
        setTabSpaceEqual(false)
        setTabPadding(10f)
        setTextSelectColor(0xFF333333.toInt())
        setTextUnselectColor(0xFF999999.toInt())
        setIndicatorColor(0xFFFF6691.toInt())
    }

    /**
     * Shows one tab per skill, titled with the game's name, and selects the first. isTeacher (the
     * page belongs to a leader) makes the tabs bold, as a leader's games are the services offered.
     */
    fun setDatas(skills: List<UserSkillEntity>?, isTeacher: Boolean) {
        val tabs = ArrayList<CustomTabEntity>()
        skills?.forEach { skill -> tabs.add(SkillTab(skill.game_name)) }
        if (tabs.isEmpty()) return
        setTextBold(if (isTeacher) 1 else 0)
        setTabData(tabs)
        currentTab = 0
    }

    private class SkillTab(private val title: String) : CustomTabEntity {
        override fun getTabTitle(): String = title
        override fun getTabSelectedIcon(): Int = 0
        override fun getTabUnselectedIcon(): Int = 0
    }
}
