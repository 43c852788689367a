/*
 * Shows a vertical list of heroes, each row sized by caller-given widths, tinted by the hero's
 * fee, and showing star icons, an avatar and up to three equipment images that open popups when
 * tapped. setOtherHeroData is the entry point: it stores the widths, hides the whole view when
 * there are no heroes, otherwise refills the shared heros list and builds a new adapter over it.
 * The adapter's convert reads mHeroWidth, mEquipWidth and brokeColors from this view for every row
 * it binds, so the widths must be stored before the adapter is built.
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

import com.flyco.roundview.RoundConstraintLayout
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.parseColor
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.group.bean.HeroInfo
import com.brarofen.group.bean.LineupOtherHeroInfo
import com.brarofen.post.utils.TxcHomeDataUtils

class LineupOtherHeroesLayout(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    /**
     * Assigned in initView during init, so it is ready before setOtherHeroData can run.
     */
    lateinit var recycler: RecyclerView
    /**
     * The adapter is built over this same list object, so it is cleared and refilled in place
     * rather than replaced.
     */
    var heros: MutableList<HeroInfo> = mutableListOf()

    /**
     * Pixel width given to each row's hero background; set on every call to setOtherHeroData, even
     * when the view ends up hidden.
     */
    var mHeroWidth: Int = 0
    var mEquipWidth: Int = 0

    /**
     * Indexed by fee minus one, so fee 1 maps to the first entry and fee 5 to the last.
     */
    private var brokeColors = arrayListOf("#ACC0DD", "#4DDE82", "#2CCDE9", "#FF7BD5", "#FFB937")

    init {
        initView()
        initListener()
    }

    private fun initView() {
        // Passing this as the root attaches the inflated layout to this LinearLayout, so the
        // returned view is this layout itself.
        val mRoot = inflate(context, R.layout.layout_lineup_other_heroes, this)
        recycler = mRoot.findViewById(R.id.recycler)
    }

    private fun initListener() {

    }

    /**
     * With a null or empty hero list the view is set to GONE and the method returns early; heros
     * and the adapter keep whatever an earlier call left in them.
     */
    fun setOtherHeroData(heroesList: LineupOtherHeroInfo, heroWidth: Int, equipWidth: Int) {
        mHeroWidth = heroWidth
        mEquipWidth = equipWidth

        if (heroesList.heroInfoList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        this.heros.clear()
        this.heros.addAll(heroesList.heroInfoList)

        // Every successful call creates and attaches a fresh adapter rather than notifying an
        // existing one.
        initRecycleView()
    }

    private fun initRecycleView() {

        val adapter = object : CommonAdapter<HeroInfo>(context, R.layout.layout_java_lineup_other_heroes_item, heros) {

            override fun convert(holder: ViewHolder, item: HeroInfo, position: Int) {
                // 初始化item的宽度
                holder.getView<View>(R.id.rclHeroBg).apply {
                    // The params object is assigned back to the view so the new width is applied.
                    val layoutParams = this.layoutParams
                    layoutParams.width = mHeroWidth
                    this.layoutParams = layoutParams

                }

                // The three equipment slots all get the same width, mEquipWidth.
                holder.getView<View>(R.id.ivHeroEquemsOne).apply {
                    val layoutParams = this.layoutParams
                    layoutParams.width = mEquipWidth
                    this.layoutParams = layoutParams
                }

                holder.getView<View>(R.id.ivHeroEquemsTwo).apply {
                    val layoutParams = this.layoutParams
                    layoutParams.width = mEquipWidth
                    this.layoutParams = layoutParams
                }

                holder.getView<View>(R.id.ivHeroEquemsThree).apply {
                    val layoutParams = this.layoutParams
                    layoutParams.width = mEquipWidth
                    this.layoutParams = layoutParams
                }


                // 设置英雄费用颜色
                val rclHeroBg = holder.getView<RoundConstraintLayout>(R.id.rclHeroBg)
                rclHeroBg.delegate.setBackgroundColor(
                    if (item.fee > 0 && item.fee <= brokeColors.size) {
                        brokeColors[item.fee - 1].parseColor()
                    } else {
                        // Fees of zero, below zero, or above the palette size fall back to the
                        // first colour.
                        brokeColors[0].parseColor()
                    }
                )

                // Only the first matching branch runs, so starLevel 2 shows the first two stars;
                // these branches only make stars visible, and a starLevel of 0 or less touches
                // none of them.
                when {
                    item.starLevel > 3 -> {
                        holder.setVisible(R.id.ivHeroStarOne, true)
                        holder.setVisible(R.id.ivHeroStarTwo, true)
                        holder.setVisible(R.id.ivHeroStarThree, true)
                        holder.setVisible(R.id.ivHeroStarFour, true)
                    }
                    item.starLevel > 2 -> {
                        holder.setVisible(R.id.ivHeroStarOne, true)
                        holder.setVisible(R.id.ivHeroStarTwo, true)
                        holder.setVisible(R.id.ivHeroStarThree, true)
                    }
                    item.starLevel > 1 -> {
                        holder.setVisible(R.id.ivHeroStarOne, true)
                        holder.setVisible(R.id.ivHeroStarTwo, true)
                    }
                    item.starLevel > 0 -> {
                        holder.setVisible(R.id.ivHeroStarOne, true)
                    }
                }

                // 英雄头像
                GlideTools.loadImageCenterCrop(
                    this@LineupOtherHeroesLayout.context,
                    item.picture,
                    holder.getView<View>(R.id.ivHeroItem) as ImageView,
                    true,
                    0,
                    com.brarofen.android.R.color.base_transparent
                )

                // 英雄头像的点击事件
                holder.setOnClickListener(R.id.cdHeroContent) {
                    // Tapping the hero opens its popup only for a positive id, passing the id as a
                    // string together with the hero's season.
                    if (item.id > 0) {
                        TxcHomeDataUtils.showJavaHeroPop(this@LineupOtherHeroesLayout.context, item.id.toString(), item.season)
                    }
                }

                // The list index picks the slot: index 0, 1 and 2 fill the first, second and third
                // slot, and any item past the third matches no branch and is not shown.
                item.equipmentList.forEachIndexed { index, equipment ->
                    when (index) {
                        0 -> {
                            GlideTools.loadImageCenterCrop(
                                this@LineupOtherHeroesLayout.context,
                                equipment.picture,
                                holder.getView<View>(R.id.ivEquemsOne) as ImageView,
                                true,
                                0,
                                com.brarofen.android.R.color.base_transparent
                            )
                            // The slot is made visible only once it has an equipment image to
                            // show.
                            holder.setVisible(R.id.ivHeroEquemsOne, true)
                            holder.setOnClickListener(R.id.ivHeroEquemsOne) {
                                // The condition checks the hero's id, while the popup is given the
                                // equipment's own id.
                                if (item.id > 0) {
                                    TxcHomeDataUtils.showJavaHeroEquipPop(
                                        this@LineupOtherHeroesLayout.context,
                                        equipment.id.toString()
                                    )
                                }
                            }
                        }
                        1 -> {
                            GlideTools.loadImageCenterCrop(
                                this@LineupOtherHeroesLayout.context,
                                equipment.picture,
                                holder.getView<View>(R.id.ivEquemsTwo) as ImageView,
                                true,
                                0,
                                com.brarofen.android.R.color.base_transparent
                            )
                            holder.setVisible(R.id.ivHeroEquemsTwo, true)
                            holder.setOnClickListener(R.id.ivHeroEquemsTwo) {
                                if (item.id > 0) {
                                    TxcHomeDataUtils.showJavaHeroEquipPop(
                                        this@LineupOtherHeroesLayout.context,
                                        equipment.id.toString()
                                    )
                                }
                            }
                        }
                        2 -> {
                            GlideTools.loadImageCenterCrop(
                                this@LineupOtherHeroesLayout.context,
                                equipment.picture,
                                holder.getView<View>(R.id.ivEquemsThree) as ImageView,
                                true,
                                0,
                                com.brarofen.android.R.color.base_transparent
                            )
                            holder.setVisible(R.id.ivHeroEquemsThree, true)
                            holder.setOnClickListener(R.id.ivHeroEquemsThree) {
                                if (item.id > 0) {
                                    TxcHomeDataUtils.showJavaHeroEquipPop(
                                        this@LineupOtherHeroesLayout.context,
                                        equipment.id.toString()
                                    )
                                }
                            }
                        }
                    }
                }

            }
        }

        // A LinearLayoutManager built from just a context lays items out vertically.
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.itemAnimator = DefaultItemAnimator()
        recycler.adapter = adapter

    }

}
