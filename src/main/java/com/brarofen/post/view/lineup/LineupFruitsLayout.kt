/*
 * Shows a vertical list of heroes paired with fruits, plus a description text, sized from widths
 * the caller passes in. The caller hands a data object to setFruitsData, which copies its hero
 * entries into the shared heros list and builds a fresh adapter over that list. A null or empty
 * entry list hides the whole layout instead. Each row draws the hero picture, star pips, optional
 * tag, name, fee-based background color and fruit title and description. Tapping a row fetches
 * hero details over the network and, on success, shows them in a popup.
 */
package com.brarofen.post.view.lineup

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundConstraintLayout
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.group.R
import com.brarofen.group.bean.LineupGoopHeroDTO
import com.brarofen.group.bean.lineupGoopInfoData
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.HeroDetailItem
import com.brarofen.post.pop.PostHeroInfoPop

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LineupFruitsLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    lateinit var recycler: RecyclerView
    lateinit var tvDesc: TextView
    /**
     * Five background colors, one per fee value from 1 to 5, read by the row binder.
     */
    private val brokeColors = arrayListOf("#ACC0DD", "#4DDE82", "#2CCDE9", "#FF7BD5", "#FFB937")
    /**
     * Backing list handed to the adapter by reference; setFruitsData refills it in place before a
     * new adapter is attached.
     */
    var heros: MutableList<LineupGoopHeroDTO> = mutableListOf()
    /**
     * Row width in pixels set by setFruitsData; each row's background is sized from it on bind.
     */
    var mHeroWidth = 0
    var mEquipWidth = 0

    /**
     * Inflation runs in the constructor, so recycler and tvDesc are set before any setFruitsData
     * call.
     */
    init {
        initView()
        initListener()
    }

    private fun initView() {
        val view = inflate(context, R.layout.layout_lineup_fruits, this)
        recycler = view.findViewById(R.id.recycler)
        tvDesc = view.findViewById(R.id.tvDesc)
    }

    fun setFruitsData(heroesList: lineupGoopInfoData, heroWidth: Int, equipWidth: Int) {
        mHeroWidth = heroWidth
        mEquipWidth = equipWidth
        // The description is set before the emptiness check, so it is updated even when the layout
        // ends up hidden.
        tvDesc.text = heroesList.goopInfo

        val goopHeroDTOS = heroesList.goopHeroDTOS
        if (goopHeroDTOS.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            heros.clear()
            heros.addAll(goopHeroDTOS)
            // Each call attaches a new adapter, replacing any earlier one, instead of notifying
            // the existing adapter.
            initRecycleView()
        }
    }

    private fun initRecycleView() {
        val adapter: CommonAdapter<LineupGoopHeroDTO> = object : CommonAdapter<LineupGoopHeroDTO>(
            context, R.layout.layout_java_lineup_fruits_item, heros
        ) {
            override fun convert(holder: ViewHolder, item: LineupGoopHeroDTO, position: Int) {
                val lps = (holder.getView(R.id.rclFruitsHeroBg) as RoundConstraintLayout).layoutParams
                if (lps != null) {
                    lps.width = mHeroWidth
                }
                // Height follows width at a fixed 1.266 ratio, truncated: a width of 100 gives a
                // height of 126.
                lps?.height = (mHeroWidth * 1.266).toInt()
                (holder.getView(R.id.rclFruitsHeroBg) as RoundConstraintLayout).layoutParams = lps

                // Rows whose hero info is null keep only the resized background; the picture,
                // stars, tag, name, color and fruit texts are not bound for them.
                if (item.goopChessInfo == null) {
                    return
                }

                GlideTools.loadImageCenterCrop(context, item.goopChessInfo.picture, holder.getView(R.id.ivEquipmentHeroPic) as ImageView, 0, com.brarofen.android.R.color.base_transparent)

                holder.setOnClickListener(R.id.rclFruitsHeroBg) {
                    getHeroDetailInfo(
                        item.goopChessInfo.id.toString(),
                        item.goopChessInfo.season
                    )
                }

                // All four stars are hidden first because row views are reused, then the first
                // starLevel of them are shown, capped at four; for example starLevel 2 shows the
                // first two and 0 or less shows none.
                holder.setVisible(R.id.ivEquipmentHeroStarOne, false)
                holder.setVisible(R.id.ivEquipmentHeroStarTwo, false)
                holder.setVisible(R.id.ivEquipmentHeroStarThree, false)
                holder.setVisible(R.id.ivEquipmentHeroStarFour, false)
                if (item.goopChessInfo.starLevel > 3) {
                    holder.setVisible(R.id.ivEquipmentHeroStarOne, true)
                    holder.setVisible(R.id.ivEquipmentHeroStarTwo, true)
                    holder.setVisible(R.id.ivEquipmentHeroStarThree, true)
                    holder.setVisible(R.id.ivEquipmentHeroStarFour, true)
                } else if (item.goopChessInfo.starLevel > 2) {
                    holder.setVisible(R.id.ivEquipmentHeroStarOne, true)
                    holder.setVisible(R.id.ivEquipmentHeroStarTwo, true)
                    holder.setVisible(R.id.ivEquipmentHeroStarThree, true)
                } else if (item.goopChessInfo.starLevel > 1) {
                    holder.setVisible(R.id.ivEquipmentHeroStarOne, true)
                    holder.setVisible(R.id.ivEquipmentHeroStarTwo, true)
                } else if (item.goopChessInfo.starLevel > 0) {
                    holder.setVisible(R.id.ivEquipmentHeroStarOne, true)
                }

                if (!TextUtils.isEmpty(item.goopChessInfo.heroTitle)) {
                    holder.setText(R.id.tvEquipmentHeroTag, item.goopChessInfo.heroTitle)
                    holder.setVisible(R.id.tvEquipmentHeroTag, true)
                } else {
                    holder.setVisible(R.id.tvEquipmentHeroTag, false)
                }

                holder.setText(R.id.tvEquipmentHeroName, item.goopChessInfo.name)

                // Background color by fee, falling back to the first color when out of range
                (holder.getView(R.id.rclFruitsHeroBg) as RoundConstraintLayout?)?.delegate?.backgroundColor = if (item.goopChessInfo.fee > 0 && item.goopChessInfo.fee <= brokeColors.size) {
                    // Fee maps to index fee minus one, so fee 1 picks the first color and fee 5
                    // the fifth; fee 0 or 6 uses the first.
                    ColorUtils.parseColor(brokeColors[item.goopChessInfo.fee - 1])
                } else {
                    ColorUtils.parseColor(brokeColors[0])
                }

                holder.setText(R.id.tvFruitType, item.goopInfo.title)
                holder.setText(R.id.tvFruitDes, item.goopInfo.desc)

            }
        }
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.itemAnimator = DefaultItemAnimator()
        recycler.adapter = adapter
    }

    private fun initListener() {

    }

    /**
     * Requests hero details on the IO scheduler and handles the reply on the main thread. A
     * response code of 0 means success and opens PostHeroInfoPop with the returned data. Any other
     * code shows the server message, or a fixed failure text when that message is empty. A stream
     * error shows the same fixed text.
     */
    private fun getHeroDetailInfo(heroId: String, season: Int) {
        CommonServiceFactory.getInstance()
            .createCommonService(GroupNetApiService::class.java)
            .getHeroById("json", heroId, season)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<HeroDetailItem>>() {
                override fun onNext(it: BaseResp<HeroDetailItem>) {
                    super.onNext(it)
                    if (it.code == 0) {
                        (context as? Activity)?.let { if (it.isFinishing || it.isDestroyed) return }
                        PostHeroInfoPop(context).apply {
                            // Here it still refers to the response, since apply supplies the popup
                            // as this rather than it.
                            setData(it.data)
                            showPopupWindow()
                        }
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (!TextUtils.isEmpty(it.message)) it.message else "获取英雄数据失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("获取英雄数据失败")
                }
            })
    }
}
