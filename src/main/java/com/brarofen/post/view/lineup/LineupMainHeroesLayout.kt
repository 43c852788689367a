/*
 * Renders a lineup card: a title, an optional heat value, a five-column grid of heroes and a
 * copy-code button. The init block inflates the layout and wires the copy button. A caller then
 * supplies data through setHeroesData, which stores the code and id, refills the shared heros list
 * and builds a new grid adapter over it. The copy click reads lineupCode and mLineupId from the
 * last setHeroesData call, copies the code to the clipboard, shows a popup and sends a report
 * event through addVideoReport.
 */
package com.brarofen.post.view.lineup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundConstraintLayout
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.group.R
import com.brarofen.group.bean.HeroInfo
import com.brarofen.group.bean.LineupBaseInfo
import com.brarofen.post.pop.PostLineupCopyPop
import com.brarofen.post.utils.TxcHomeDataUtils
import com.brarofen.post.view.SecondLineIndentTextView

/**
 * <pre>
 *     desc   : 阵容主要英雄View
 * </pre>
 */
class LineupMainHeroesLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * These lateinit views are assigned in initView; reading one before init finishes throws.
     */
    lateinit var tvHeroesTitle: SecondLineIndentTextView
    lateinit var rvMainHeroes: RecyclerView
    lateinit var tvHot : TextView
    lateinit var llHot : LinearLayout
    lateinit var llCopyCode : LinearLayout
    /**
     * Backing list handed to the grid adapter; setHeroesData clears and refills it in place.
     */
    var heros = mutableListOf<HeroInfo>()
    /**
     * Starts empty, so tapping copy before any data arrives does nothing.
     */
    var lineupCode : String? = ""
    /**
     * Id of the current lineup, passed on to the copy popup and the report; null becomes an empty
     * string there.
     */
    var mLineupId : String? = null

    /**
     * initView must run first because initListener reads llCopyCode, which only exists after
     * inflation.
     */
    init {
        initView()
        initListener()
    }

    private fun initView() {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        val view = inflate(context, R.layout.layout_lineup_main_heroes, this)
        tvHeroesTitle = view.findViewById(R.id.tvHeroesTitle)
        rvMainHeroes = view.findViewById(R.id.rvMainHeroes)
        tvHot = view.findViewById(R.id.tvHot)
        llHot = view.findViewById(R.id.llHot)
        llCopyCode = view.findViewById(R.id.llCopyCode)
    }

    private fun initListener() {
        // Does nothing unless a lineup code is present.
        llCopyCode.setOnClickListener(object :NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Copies the code under a fixed label, then shows the popup with the lineup id and
                // reports a "copy" action that uses the current title text as the lineup name.
                if(!TextUtils.isEmpty(lineupCode)) {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("兔小铲", lineupCode)
                    clipboard.setPrimaryClip(clip)
                    val popView = PostLineupCopyPop(context, mLineupId ?: "")
                    popView.showPopupWindow()
                    addVideoReport("copy", lineupCode,mLineupId ?: "", tvHeroesTitle.text.toString())
                }
            }
        })
    }

    /**
     * Called once per lineup bind; each call replaces the stored code, id and hero list and builds
     * a fresh adapter.
     */
    fun setHeroesData(heroesList : LineupBaseInfo, lineupId: String) {
        // A title beginning with "【" keeps the second-line indent at 10. Any other title, and an
        // empty or null one, turns the indent off and instead gets a 10dp left padding.
        if(heroesList.lineupName != null && heroesList.lineupName.length > 0) {
            val s = heroesList.lineupName.substring(0, 1)
            if (s == "【") {
                tvHeroesTitle.setSecondLineIndent(10f)
            } else {
                tvHeroesTitle.enable(false)
                tvHeroesTitle.setPadding(DimensionUtil.dp2px(10f), 0, 0, 0)
            }
        }else{
            tvHeroesTitle.enable(false)
            tvHeroesTitle.setPadding(DimensionUtil.dp2px(10f), 0, 0, 0)
        }
        tvHeroesTitle.text = heroesList.lineupName
        // The heat row is hidden when hotValue is null or empty, but the text is set either way.
        llHot.visibility = if (TextUtils.isEmpty(heroesList.hotValue)) View.GONE else View.VISIBLE
        tvHot.text = heroesList.hotValue
        lineupCode = heroesList.lineupCode
        mLineupId = lineupId
        heros.clear()
        // heroInfoList is copied into heros, so the adapter sees the new items without needing a
        // new list reference.
        heros.addAll(heroesList.heroInfoList)
        initRecycleView()
    }

    /**
     * Builds the grid: five columns laid out vertically, with each cell bound by convert below.
     */
    private fun initRecycleView() {
        val adapter = object : CommonAdapter<HeroInfo>(context, R.layout.layout_java_lineup_main_heroes_item, heros){
            override fun convert(holder: ViewHolder?, item: HeroInfo, position: Int) {
                var rclHeroContent = holder!!.getView<RoundConstraintLayout>(R.id.rclHeroBg)
                var delegate = rclHeroContent.delegate
                // fee is 1-based into the colour list, so fee 3 uses brokeColors[2]. Zero,
                // negative or too-large fees fall back to index 0, which assumes the list is never
                // empty.
                if(item.fee > 0 && item.fee <= TxcHomeDataUtils.brokeColors.size){
                    delegate.backgroundColor = ColorUtils.parseColor(TxcHomeDataUtils.brokeColors[item.fee - 1])
                }else{
                    delegate.backgroundColor = ColorUtils.parseColor(TxcHomeDataUtils.brokeColors[0])
                }
                // Turns on one star view per level, so starLevel 3 shows the first three; levels
                // above 3 all show four. For levels of 0 or below, no star is made visible here.
                if(item.starLevel > 3) {
                    holder.setVisible(R.id.ivHeroStarOne, true)
                    holder.setVisible(R.id.ivHeroStarTwo, true)
                    holder.setVisible(R.id.ivHeroStarThree, true)
                    holder.setVisible(R.id.ivHeroStarFour, true)
                }else if(item.starLevel > 2) {
                    holder.setVisible(R.id.ivHeroStarOne, true)
                    holder.setVisible(R.id.ivHeroStarTwo, true)
                    holder.setVisible(R.id.ivHeroStarThree, true)
                }else if(item.starLevel > 1) {
                    holder.setVisible(R.id.ivHeroStarOne, true)
                    holder.setVisible(R.id.ivHeroStarTwo, true)
                }else if(item.starLevel > 0) {
                    holder.setVisible(R.id.ivHeroStarOne, true)
                }
                // The hero portrait loads through Glide with center crop and a transparent
                // placeholder colour, using the outer view's context.
                GlideTools.loadImageCenterCrop(this@LineupMainHeroesLayout.context, item.picture, holder.getView(R.id.ivHeroItem) as ImageView?, true, 2, com.brarofen.android.R.color.base_transparent)
                holder.setText(R.id.tvHeroName, item.name)
                // The tag is shown only when heroTitle is non-empty; otherwise it is hidden.
                if(!TextUtils.isEmpty(item.heroTitle)){
                    holder.setText(R.id.tvHeroTag, item.heroTitle)
                    holder.setVisible(R.id.tvHeroTag, true)
                }else{
                    holder.setVisible(R.id.tvHeroTag, false)
                }
                // Tapping a cell opens the hero popup only for positive ids, passing the id as
                // text together with the hero's season.
                holder.setOnClickListener(R.id.cdHeroContent) {
                    if (item.id > 0) {
                        TxcHomeDataUtils.showJavaHeroPop(this@LineupMainHeroesLayout.context, item.id.toString(), item.season)
                    }
                }
                var clEquems = holder.getView<ConstraintLayout>(R.id.clEquems)
                var mEquipmentList = item.equipmentList
                // A null or empty equipment list hides the whole equipment row.
                if(mEquipmentList == null || mEquipmentList.isEmpty()){
                    clEquems.visibility = View.GONE
                }else{
                    clEquems.visibility = View.VISIBLE
                    // Only the first three items fill the three equipment slots; any items past
                    // index 2 are ignored.
                    for ((index, value) in mEquipmentList.withIndex()){
                        when (index) {
                            0 -> {
                                GlideTools.loadImageCenterCrop(this@LineupMainHeroesLayout.context, value.picture, holder.getView(R.id.ivHeroEquemsOne) as ImageView?, true, 2, com.brarofen.android.R.color.base_transparent)
                                holder.setVisible(R.id.ivHeroEquemsOne,true)
                            }
                            1 -> {
                                GlideTools.loadImageCenterCrop(this@LineupMainHeroesLayout.context, value.picture, holder.getView(R.id.ivHeroEquemsTwo) as ImageView?, true, 2, com.brarofen.android.R.color.base_transparent)
                                holder.setVisible(R.id.ivHeroEquemsTwo,true)
                            }
                            2 -> {
                                GlideTools.loadImageCenterCrop(this@LineupMainHeroesLayout.context, value.picture, holder.getView(R.id.ivHeroEquemsThree) as ImageView?, true, 2, com.brarofen.android.R.color.base_transparent)
                                holder.setVisible(R.id.ivHeroEquemsThree,true)
                            }
                        }
                    }
                }
            }
        }
        rvMainHeroes.layoutManager = GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
        rvMainHeroes.itemAnimator = DefaultItemAnimator()
        rvMainHeroes.adapter = adapter
    }

    /**
     * Builds the report map from the given values. The action key is added only when action is
     * non-empty, and null code or name values are sent as empty strings.
     */
    fun addVideoReport(
        action: String,
        lineup_code: String?,
        lineup_id: String,
        lineup_name: String?
    ) {
        // Any exception while building or sending the report is caught and printed, so a reporting
        // failure cannot break the copy click that calls this method.
        try {
            var dataMap = java.util.HashMap<String, String>()
            //操作
            if (!TextUtils.isEmpty(action)) {
                dataMap.put("action", action)
            }
            //阵容代码
            dataMap.put("lineup_code", lineup_code ?: "")
            //阵容id
            dataMap.put("lineup_id", lineup_id)
            dataMap.put("lineup_name", lineup_name ?: "")
            ReportEvenUtils.reportEven(dataMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
