/*
 * Shows hex buffs as a horizontal list, with recommended entries first and replacement entries
 * after. setData hides the layout when both source lists are null or empty. Otherwise it flags
 * each recommended item, rebuilds the shared buffInfos list and attaches a new adapter over it.
 * Each card is widened to the passed equipment width and shows the buff icon, the name and a label
 * whose text and gradient depend on the recommended flag. Tapping a card opens PostHexBuffInfoPop
 * for that buff.
 */
package com.brarofen.post.view.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.group.bean.BuffInfo
import com.brarofen.group.bean.LineupHexBuffInfo
import com.brarofen.post.pop.PostHexBuffInfoPop

class LineupHexBuffInfoLayout(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    lateinit var recycler: RecyclerView
    /**
     * Adapter backing list, refilled in place by setData; recommended items always precede
     * replacement items.
     */
    var buffInfos: MutableList<BuffInfo> = mutableListOf()
    var mEquipWidth = 0

    init {
        initView()
        initListener()
    }

    private fun initView() {
        recycler = inflate(context, R.layout.layout_lineup_hex_buff_info, this)
            .findViewById(R.id.recycler)
    }

    fun setData(it: LineupHexBuffInfo, equipWidth: Int) {
        mEquipWidth = equipWidth
        // Only when both lists are null or empty is the layout hidden; the previous buffInfos
        // contents stay as they were in that case.
        if (it.recommendList.isNullOrEmpty() && it.replaceList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        buffInfos.clear()
        if (!it.recommendList.isNullOrEmpty()) {
            // Flags are written onto the caller's BuffInfo objects, so the same instances stay
            // marked after this call.
            it.recommendList?.forEach {  buffinfo->
                buffinfo.isRecomend = true
            }
        }
        it.recommendList?.let { recommendList -> buffInfos.addAll(recommendList) }
        if (!it.replaceList.isNullOrEmpty()) {
            buffInfos.addAll(it.replaceList!!)
        }
        initRecycleView()
    }

    private fun initRecycleView() {
        val adapter: CommonAdapter<BuffInfo> = object : CommonAdapter<BuffInfo>(
            context, R.layout.layout_java_lineup_hex_buff_item, buffInfos
        ) {
            override fun convert(holder: ViewHolder, item: BuffInfo, position: Int) {
                val lps = holder.getView<View>(R.id.cdHeroContent).layoutParams
                // Card width comes from mEquipWidth, so setData must run before binding; height is
                // left as the layout defines it.
                lps.width = mEquipWidth
                holder.getView<View>(R.id.cdHeroContent).layoutParams = lps
                GlideTools.loadImageCenterCrop(
                    context,
                    item.icon,
                    holder.getView(R.id.ivBuff) as ImageView,
                    true,
                    2,
                    com.brarofen.android.R.color.base_transparent
                )

                holder.setText(R.id.tvBuff, item.name)
                val tvChoice = holder.getView(R.id.tvChoice) as RoundTextView
                // Comparing to true treats a null flag like false, so replacement items and
                // unflagged items both get the grey secondary label.
                if (item.isRecomend==true) {
                    holder.setText(R.id.tvChoice, "优选")
                    tvChoice.delegate.setGradientStartColor(
                        ResUtil.getColor(R.color.group_color_ff6b3f)
                    )
                    tvChoice.delegate.setGradientEndColor(
                        ResUtil.getColor(R.color.group_color_ffa600)
                    )
                } else {
                    holder.setText(R.id.tvChoice, "次选")
                    tvChoice.delegate.setGradientStartColor(
                        ResUtil.getColor(R.color.group_color_97a3b4)
                    )
                    tvChoice.delegate.setGradientEndColor(
                        ResUtil.getColor(R.color.group_color_c8d1dd)
                    )
                }

                holder.setOnClickListener(R.id.cdHeroContent) {
                    PostHexBuffInfoPop(context).apply {
                        setData(item)
                        showPopupWindow()
                    }
                }
            }
        }
        // Horizontal, non-reversed layout so cards scroll sideways in list order.
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler.itemAnimator = DefaultItemAnimator()
        recycler.adapter = adapter
    }

    private fun initListener() {
    }
}
