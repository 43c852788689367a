/*
 * Binds one lineup search row (viewType 1): a rating icon, the title, a hot value, a seven-column
 * grid of heroes and the click actions. convert copies the row's hero list into the heros field
 * and then calls initRecycleView, which builds a new hero adapter over that field, so the field
 * must be set before the grid is built. A tap on the copy area puts the lineup code on the
 * clipboard, shows a copy popup and sends a "copy" report. A tap on the root or on the overlay
 * view opens the lineup screen through a routed service, but only when that service resolves.
 */
package com.brarofen.commonlist.txcsearch.multiitem

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundConstraintLayout
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.parseColor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.R
import com.brarofen.commonlist.txcsearch.entity.Hero
import com.brarofen.commonlist.txcsearch.entity.TxcSearchTypeItem
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonlist.utils.TxcCommonListDataUtils
import com.brarofen.post.pop.PostLineupCopyPop as ClPostLineupCopyPop

/**
 * 阵容
 */
class TxcSearchLineupItem(val mContext: Context?) : ItemViewDelegate<TxcSearchTypeItem> {
    /**
     * Replaced with a copy of the bound row's heroList on every convert, then handed to the hero
     * adapter built there. Each row's adapter therefore keeps its own list.
     */
    var heros: MutableList<Hero> = mutableListOf()
    override fun getItemViewLayoutId(): Int {
        return R.layout.cl_item_search_line_up
    }

    /**
     * Only rows with viewType 1 are claimed here; the room delegate in this package takes viewType
     * 4.
     */
    override fun isForViewType(item: TxcSearchTypeItem, position: Int): Boolean {
        return item.viewType == 1
    }

    override fun convert(holder: ViewHolder, dataBean: TxcSearchTypeItem, position: Int) {
        // A row without searchInfo returns before any view is touched, so a recycled holder keeps
        // whatever the previous binding set.
        val info = dataBean.searchInfo ?: return
        GlideTools.loadImageCenterCrop(mContext, info.rateLabelIcon, holder.getView<ImageView>(R.id.ivHeroLevel), true, 2, com.brarofen.android.R.color.base_transparent)
        holder.setText(R.id.tvLineupTitle, info.lineupName)
        holder.setVisible(R.id.llHot,!TextUtils.isEmpty(info.hotValue))
        holder.setText(R.id.tvHot,info.hotValue)
        // The code and id are captured by the click listeners below, so each listener acts on the
        // values of the row bound here.
        val lineCode = info.lineupCode
        val lineupId = info.lineupId
        // A fresh copy keeps heroes from the previous binding from carrying over into this row.
        heros = info.heroList.toMutableList()
        val rvMainHeroes = holder.getView<RecyclerView>(R.id.rvMainHeroes)
        // This call must come after the heros assignment, because the adapter built inside it
        // takes the field's current list.
        initRecycleView(rvMainHeroes)
        holder.getView<View>(R.id.llCopyCode).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // An empty or null lineup code makes the tap do nothing: no clipboard write, no
                // popup and no report.
                if (!TextUtils.isEmpty(lineCode)) {
                    val clipboard = mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("兔小铲", lineCode)
                    clipboard.setPrimaryClip(clip)
                    // The popup receives the lineup id converted to a string, not the code that
                    // was just copied.
                    val clPostLineupCopyPop = ClPostLineupCopyPop(mContext, lineupId.toString())
                    clPostLineupCopyPop.showPopupWindow()
                    // The report sends the code and the id as strings, and a null lineup name
                    // becomes an empty string.
                    addVideoReport("copy", lineCode, lineupId.toString(),info.lineupName ?:"")
                }
            }

        })
        // The root and the viewClick overlay both open the same lineup screen for this lineupId;
        // if no service resolves, the tap is ignored.
        holder.setOnClickListener(R.id.clLineUpRoot, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                var serviceImpl = ARouterUtil.navigationCommonGroupService()
                if (null != serviceImpl) {
                    serviceImpl.startTxcLineUpActivity(lineupId, false)
                }
            }
        })
        holder.setOnClickListener(R.id.viewClick, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                var serviceImpl = ARouterUtil.navigationCommonGroupService()
                if (null != serviceImpl) {
                    serviceImpl.startTxcLineUpActivity(lineupId, false)
                }
            }

        })
    }

    /**
     * A new adapter and layout manager are set on every bind, so the grid always shows the heros
     * list of the row just bound.
     */
    private fun initRecycleView(rvMainHeroes: RecyclerView) {
        val mAdapter = object : CommonAdapter<Hero>(mContext, R.layout.layout_java_lineup_main_heroes_item_txc, heros) {
            override fun convert(holder: ViewHolder, item: Hero, position: Int) {
                val rclHeroBg = holder.getView<RoundConstraintLayout>(R.id.rclHeroBg)
                // The fee picks a background colour from brokeColors. A fee from 1 to the list
                // size uses index fee − 1, so fee 3 uses index 2. A fee of 0, a negative fee or a
                // fee above the size falls back to index 0.
                rclHeroBg.getDelegate().setBackgroundColor(if (item.fee > 0 && item.fee <= TxcCommonListDataUtils.brokeColors.size)
                    parseColor(TxcCommonListDataUtils.brokeColors.get(item.fee - 1)) else parseColor(TxcCommonListDataUtils.brokeColors.get(0)))
                // All stars are hidden first, then this chain sets stars visible. Level 4 or more
                // turns on four, 3 turns on three, 2 two and 1 one. Level 0 or below shows none.
                holder.setVisible(R.id.ivHeroStarOne, false)
                holder.setVisible(R.id.ivHeroStarTwo, false)
                holder.setVisible(R.id.ivHeroStarThree, false)
                holder.setVisible(R.id.ivHeroStarFour, false)
                if (item.starLevel > 3) {
                    holder.setVisible(R.id.ivHeroStarOne, true)
                    holder.setVisible(R.id.ivHeroStarTwo, true)
                    holder.setVisible(R.id.ivHeroStarThree, true)
                    holder.setVisible(R.id.ivHeroStarFour, true)
                } else if (item.starLevel > 2) {
                    holder.setVisible(R.id.ivHeroStarOne, true)
                    holder.setVisible(R.id.ivHeroStarTwo, true)
                    holder.setVisible(R.id.ivHeroStarThree, true)
                } else if (item.starLevel > 1) {
                    holder.setVisible(R.id.ivHeroStarOne, true)
                    holder.setVisible(R.id.ivHeroStarTwo, true)
                } else if (item.starLevel > 0) {
                    holder.setVisible(R.id.ivHeroStarOne, true)
                }
                // The hero picture is loaded center-cropped, with the transparent colour as its
                // placeholder resource.
                GlideTools.loadImageCenterCrop(mContext,item.picture,holder.getView<ImageView>(R.id.ivHeroItem),true,2,com.brarofen.android.R.color.base_transparent)
                //add hero_title
                if (!TextUtils.isEmpty(item.heroTitle)) {
                    holder.setText(R.id.tvHeroTag, item.heroTitle)
                    holder.setVisible(R.id.tvHeroTag, true)
                } else {
                    holder.setVisible(R.id.tvHeroTag, false)
                }

                //处理equips
                val clEquems = holder.getView<ConstraintLayout>(R.id.clEquems)
                // A null or empty equipment list hides the whole equipment container; otherwise
                // all three slots are reset before any are filled.
                if (item.equipmentList != null && item.equipmentList.isNotEmpty()) {
                    clEquems.visibility = View.VISIBLE
                    holder.setVisible(R.id.ivHeroEquemsOne, false)
                    holder.setVisible(R.id.ivHeroEquemsTwo, false)
                    holder.setVisible(R.id.ivHeroEquemsThree, false)
                    // Only indices 0 to 2 have slots, and any further equipment is ignored. With
                    // two items, slots one and two are shown and slot three stays hidden.
                    item.equipmentList.forEachIndexed { index, equipment ->
                        when (index) {
                            0 -> {
                                GlideTools.loadImageCenterCrop(mContext,equipment.picture,holder.getView<ImageView>(R.id.ivHeroEquemsOne),true,2,com.brarofen.android.R.color.base_transparent)
                                holder.setVisible(R.id.ivHeroEquemsOne, true)
                            }
                            1 -> {
                                GlideTools.loadImageCenterCrop(mContext,equipment.picture,holder.getView<ImageView>(R.id.ivHeroEquemsTwo),true,2,com.brarofen.android.R.color.base_transparent)
                                holder.setVisible(R.id.ivHeroEquemsTwo, true)
                            }
                            2 -> {
                                GlideTools.loadImageCenterCrop(mContext,equipment.picture,holder.getView<ImageView>(R.id.ivHeroEquemsThree),true,2,com.brarofen.android.R.color.base_transparent)
                                holder.setVisible(R.id.ivHeroEquemsThree, true)
                            }
                        }
                    }
                } else {
                    clEquems.visibility = View.GONE
                }
            }

        }
        // Seven columns per row: nine heroes fill the first line and put two on a second.
        rvMainHeroes.layoutManager = GridLayoutManager(mContext, 7, GridLayoutManager.VERTICAL, false)
        rvMainHeroes.itemAnimator = DefaultItemAnimator()
        rvMainHeroes.adapter = mAdapter


    }

    /**
     * Returns early when ReportUtils.isAppCanReport is false. Otherwise it sends a
     * "universal"/"user" event with typeid as sub_user_id, and adds the action only when it is
     * non-empty. Any exception is caught and printed.
     */
    private fun addReport(behavior: String, typeid: Int) {
        try {
            if (!ReportUtils.isAppCanReport()) {
                return
            }
            val hashtable = HashMap<String, String>()
            hashtable["type"] = "universal"
            hashtable["below_type"] = "user"
            hashtable["sub_user_id"] = typeid.toString() + ""
            if (!TextUtils.isEmpty(behavior)) {
                hashtable["action"] = behavior
            }
            ReportEvenUtils.reportEven(hashtable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 上报阵容操作
     */
    fun addVideoReport(action: String, lineup_code: String?, lineup_id: String, lineup_name: String?) {
        // The action key is left out when the action is empty; code, id and name are always sent,
        // with nulls turned into empty strings. Exceptions are caught and printed.
        try {
            val hashtable = HashMap<String, String>()
            if (!TextUtils.isEmpty(action)) {
                hashtable["action"] = action
            }
            hashtable["lineup_code"] =lineup_code?:""
            hashtable["lineup_id"] =lineup_id
            hashtable["lineup_name"] =lineup_name?: ""

            ReportEvenUtils.reportEven(hashtable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
