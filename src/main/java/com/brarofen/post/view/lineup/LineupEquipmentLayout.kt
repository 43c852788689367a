/*
 * Shows one hero from a lineup as a custom view: a hero card with a portrait, name, tag, star
 * icons and a background colour based on fee, plus up to two core and three backup equipment
 * icons. A host calls setEquipmentData once the view is inflated. That call sizes the card and
 * icons, then binds the hero and equipment data from the LineupHeroInfo. Tapping the card or an
 * icon sends a request through GroupNetApiService on an IO thread. On the main thread, a
 * successful response opens a hero or equipment popup, and a failure shows a toast.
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

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.flyco.roundview.RoundConstraintLayout
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.group.R
import com.brarofen.group.bean.LineupHeroInfo
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.HeroDetailItem
import com.brarofen.post.bean.JccEquipment
import com.brarofen.post.pop.PostEquipInfoPop
import com.brarofen.post.pop.PostHeroInfoPop

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The only constructor takes a non-null AttributeSet, so the view is meant to be created by XML
 * layout inflation rather than built in code.
 */
class LineupEquipmentLayout(context: Context, attr: AttributeSet)
    : LinearLayout(context, attr) {

    /**
     * These view references are assigned in initView from the inflated layout, and every later
     * access uses ?. so a missing id does nothing instead of throwing.
     */
    private var tvEquipmentTital: TextView? = null
    private var rclEquipmentHeroBg: RoundConstraintLayout? = null
    private var ivEquipmentHeroPic: ImageView? = null

    /**
     * These card and image pairs are the equipment slots: the HeXin pair is filled from
     * coreEquipmentList and the BeiXuan trio from backupEquipmentList, each by index.
     */
    private var clEquipmentParent: ConstraintLayout? = null
    private var cvHeXin1: CardView? = null
    private var ivHeXin1: ImageView? = null
    private var cvHeXin2: CardView? = null
    private var ivHeXin2: ImageView? = null
    private var cvBeiXuan1: CardView? = null
    private var ivBeiXuan1: ImageView? = null
    private var cvBeiXuan2: CardView? = null
    private var ivBeiXuan2: ImageView? = null
    private var cvBeiXuan3: CardView? = null
    private var ivBeiXuan3: ImageView? = null

    /**
     * Star icons are shown cumulatively from the first one, so the visible count matches starLevel
     * up to four.
     */
    private var ivEquipmentHeroStarOne: ImageView? = null
    private var ivEquipmentHeroStarTwo: ImageView? = null
    private var ivEquipmentHeroStarThree: ImageView? = null
    private var ivEquipmentHeroStarFour: ImageView? = null
    private var tvEquipmentHeroTag: TextView? = null
    private var tvEquipmentHeroName: TextView? = null

    // Hero card background colours, indexed by fee - 1
    private var brokeColors = arrayListOf<String>("#ACC0DD", "#4DDE82", "#2CCDE9", "#FF7BD5", "#FFB937")

    /**
     * initView must run first because every other method reads the view references it assigns.
     */
    init {
        initView()
        initListener()
    }

    private fun initView() {
        // Passing this as the root attaches the layout to this LinearLayout, so the returned view
        // is this and findViewById searches the inflated children.
        var view = inflate(context, R.layout.layout_lineup_equipment, this)
        tvEquipmentTital = view.findViewById(R.id.tvEquipmentTital)
        rclEquipmentHeroBg = view.findViewById(R.id.rclEquipmentHeroBg)
        ivEquipmentHeroPic = view.findViewById(R.id.ivEquipmentHeroPic)
        clEquipmentParent = view.findViewById(R.id.clEquipmentParent)
        cvHeXin1 = view.findViewById(R.id.cvHeXin1)
        ivHeXin1 = view.findViewById(R.id.ivHeXin1)
        cvHeXin2 = view.findViewById(R.id.cvHeXin2)
        ivHeXin2 = view.findViewById(R.id.ivHeXin2)
        cvBeiXuan1 = view.findViewById(R.id.cvBeiXuan1)
        ivBeiXuan1 = view.findViewById(R.id.ivBeiXuan1)
        cvBeiXuan2 = view.findViewById(R.id.cvBeiXuan2)
        ivBeiXuan2 = view.findViewById(R.id.ivBeiXuan2)
        cvBeiXuan3 = view.findViewById(R.id.cvBeiXuan3)
        ivBeiXuan3 = view.findViewById(R.id.ivBeiXuan3)

        ivEquipmentHeroStarOne = view.findViewById(R.id.ivEquipmentHeroStarOne)
        ivEquipmentHeroStarTwo = view.findViewById(R.id.ivEquipmentHeroStarTwo)
        ivEquipmentHeroStarThree = view.findViewById(R.id.ivEquipmentHeroStarThree)
        ivEquipmentHeroStarFour = view.findViewById(R.id.ivEquipmentHeroStarFour)
        tvEquipmentHeroTag = view.findViewById(R.id.tvEquipmentHeroTag)
        tvEquipmentHeroName = view.findViewById(R.id.tvEquipmentHeroName)
    }

    /**
     * Sizing runs before the image loads, so the images are requested into views that already have
     * their final dimensions.
     */
    fun setEquipmentData(lineupHeroInfo: LineupHeroInfo, heroWidth: Int, equipWidth: Int) {
        // The card title is the hero's heroTitle followed by a fixed suffix; a null heroTitle
        // would appear as the text "null" in the template.
        tvEquipmentTital?.text = "${lineupHeroInfo.heroTitle}装备"
        reSetLayoutParam(heroWidth, equipWidth)
        loadHeroInfo(lineupHeroInfo)
        loadEquipmentInfo(lineupHeroInfo)
    }

    private fun reSetLayoutParam(heroWidth: Int, equipWidth: Int) {
        // Hero card height follows its width at a fixed ratio
        var layoutParams = rclEquipmentHeroBg?.layoutParams
        layoutParams?.width = heroWidth
        // For example, a heroWidth of 200 px gives a height of (200 * 1.266).toInt() = 253 px,
        // with the fraction truncated.
        layoutParams?.height = (heroWidth * 1.266).toInt()
        rclEquipmentHeroBg?.layoutParams = layoutParams

        // Each of the five equipment images is made square at equipWidth; the same parameter
        // object is modified and then reassigned so the view requests a new layout.
        var layoutParams1 = ivHeXin1?.layoutParams
        layoutParams1?.width = equipWidth
        layoutParams1?.height = equipWidth
        ivHeXin1?.layoutParams = layoutParams1

        var layoutParams2 = ivHeXin2?.layoutParams
        layoutParams2?.width = equipWidth
        layoutParams2?.height = equipWidth
        ivHeXin2?.layoutParams = layoutParams2

        var layoutParams3 = ivBeiXuan1?.layoutParams
        layoutParams3?.width = equipWidth
        layoutParams3?.height = equipWidth
        ivBeiXuan1?.layoutParams = layoutParams3

        var layoutParams4 = ivBeiXuan2?.layoutParams
        layoutParams4?.width = equipWidth
        layoutParams4?.height = equipWidth
        ivBeiXuan2?.layoutParams = layoutParams4

        var layoutParams5 = ivBeiXuan3?.layoutParams
        layoutParams5?.width = equipWidth
        layoutParams5?.height = equipWidth
        ivBeiXuan3?.layoutParams = layoutParams5
    }

    /**
     * Each slot is checked by list size, so at most two core and three backup items are shown and
     * any extra entries are ignored; an empty list hides all of its slots with GONE, so they take
     * no space.
     */
    private fun loadEquipmentInfo(lineupHeroInfo: LineupHeroInfo) {
        if (lineupHeroInfo.coreEquipmentList.isNotEmpty()) {
            GlideTools.loadImageCenterCrop(context, lineupHeroInfo.coreEquipmentList[0].picture, ivHeXin1, 0,
                    com.brarofen.android.R.color.base_transparent)
            // The click lambda captures lineupHeroInfo and reads the list entry when the tap
            // happens, not when the listener is set.
            cvHeXin1?.setOnClickListener {
                clickEquipment(lineupHeroInfo.coreEquipmentList[0].id)
            }
            cvHeXin1?.visibility = View.VISIBLE
        } else {
            cvHeXin1?.visibility = View.GONE
        }

        if (lineupHeroInfo.coreEquipmentList.size > 1) {
            GlideTools.loadImageCenterCrop(context, lineupHeroInfo.coreEquipmentList[1].picture, ivHeXin2, 0,
                    com.brarofen.android.R.color.base_transparent)
            cvHeXin2?.setOnClickListener {
                clickEquipment(lineupHeroInfo.coreEquipmentList[1].id)
            }
            cvHeXin2?.visibility = View.VISIBLE
        } else {
            cvHeXin2?.visibility = View.GONE
        }

        if (lineupHeroInfo.backupEquipmentList.isNotEmpty()) {
            GlideTools.loadImageCenterCrop(context, lineupHeroInfo.backupEquipmentList[0].picture, ivBeiXuan1, 0,
                    com.brarofen.android.R.color.base_transparent)
            cvBeiXuan1?.setOnClickListener {
                clickEquipment(lineupHeroInfo.backupEquipmentList[0].id)
            }
            cvBeiXuan1?.visibility = View.VISIBLE
        } else {
            cvBeiXuan1?.visibility = View.GONE
        }

        if (lineupHeroInfo.backupEquipmentList.size > 1) {
            GlideTools.loadImageCenterCrop(context, lineupHeroInfo.backupEquipmentList[1].picture, ivBeiXuan2, 0,
                    com.brarofen.android.R.color.base_transparent)
            cvBeiXuan2?.setOnClickListener {
                clickEquipment(lineupHeroInfo.backupEquipmentList[1].id)
            }
            cvBeiXuan2?.visibility = View.VISIBLE
        } else {
            cvBeiXuan2?.visibility = View.GONE
        }

        if (lineupHeroInfo.backupEquipmentList.size > 2) {
            GlideTools.loadImageCenterCrop(context, lineupHeroInfo.backupEquipmentList[2].picture, ivBeiXuan3, 0,
                    com.brarofen.android.R.color.base_transparent)
            cvBeiXuan3?.setOnClickListener {
                clickEquipment(lineupHeroInfo.backupEquipmentList[2].id)
            }
            cvBeiXuan3?.visibility = View.VISIBLE
        } else {
            cvBeiXuan3?.visibility = View.GONE
        }
    }

    private fun loadHeroInfo(lineupHeroInfo: LineupHeroInfo) {
        // The portrait uses the same loader and transparent placeholder as the equipment icons.
        GlideTools.loadImageCenterCrop(context, lineupHeroInfo.picture, ivEquipmentHeroPic, 0,
                com.brarofen.android.R.color.base_transparent)
        // Tapping the hero card requests full hero details for this id and season.
        rclEquipmentHeroBg?.setOnClickListener {
            getHeroDetailInfo(lineupHeroInfo.id.toString(), lineupHeroInfo.season)
        }

        // Checks run from highest to lowest, so only one branch runs: for example, starLevel 3
        // fails > 3, passes > 2 and shows stars one to three. A starLevel of 0 or below changes no
        // star visibility.
        if (lineupHeroInfo.starLevel > 3) {
            ivEquipmentHeroStarOne?.visibility = View.VISIBLE
            ivEquipmentHeroStarTwo?.visibility = View.VISIBLE
            ivEquipmentHeroStarThree?.visibility = View.VISIBLE
            ivEquipmentHeroStarFour?.visibility = View.VISIBLE
        } else if (lineupHeroInfo.starLevel > 2) {
            ivEquipmentHeroStarOne?.visibility = View.VISIBLE
            ivEquipmentHeroStarTwo?.visibility = View.VISIBLE
            ivEquipmentHeroStarThree?.visibility = View.VISIBLE
        } else if (lineupHeroInfo.starLevel > 1) {
            ivEquipmentHeroStarOne?.visibility = View.VISIBLE
            ivEquipmentHeroStarTwo?.visibility = View.VISIBLE
        } else if (lineupHeroInfo.starLevel > 0) {
            ivEquipmentHeroStarOne?.visibility = View.VISIBLE
        }

        // The tag text and visibility are set only when heroTitle has content; otherwise the tag
        // keeps whatever state the layout gave it.
        if (!lineupHeroInfo.heroTitle.isNullOrEmpty()) {
            tvEquipmentHeroTag?.text = lineupHeroInfo.heroTitle
            tvEquipmentHeroTag?.visibility = View.VISIBLE
        }
        tvEquipmentHeroName?.text = lineupHeroInfo.name

        var delegate = rclEquipmentHeroBg?.delegate
        // A fee from 1 to 5 selects brokeColors[fee - 1], so fee 3 gives index 2. A fee of 0, a
        // negative fee or a fee of 6 or more falls back to the first colour instead of going out
        // of bounds.
        if (lineupHeroInfo.fee > 0 && lineupHeroInfo.fee <= brokeColors.size) {
            delegate?.setBackgroundColor(ColorUtils.parseColor(brokeColors[lineupHeroInfo.fee - 1]))
        } else {
            delegate?.setBackgroundColor(ColorUtils.parseColor(brokeColors[0]))
        }
    }

    /**
     * Equipment ids are ints in the bean but are sent to the request as strings.
     */
    private fun clickEquipment(id: Int) {
        getHeroEquipInfo(id.toString())
    }

    /**
     * The request is subscribed on an IO scheduler and observed on the Android main thread, so the
     * popup and toast code in the observer runs on the UI thread.
     */
    private fun getHeroDetailInfo(id: String, season: Int) {
        CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
                .getHeroById("json", id, season)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<HeroDetailItem>>() {
                    override fun onNext(t: BaseResp<HeroDetailItem>) {
                        super.onNext(t)
                        // A response code of 0 means success; any other code shows the server
                        // message, or a fixed fallback text when that message is empty.
                        if (t.code == 0) {
                            (context as? Activity)?.let { if (it.isFinishing || it.isDestroyed) return }
                            var postHeroInfoPop = PostHeroInfoPop(context)
                            postHeroInfoPop.setData(t.data)
                            postHeroInfoPop.showPopupWindow()
                        } else {
                            BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(t.message)) t.message else "获取英雄数据失败")
                        }
                    }

                    // Transport or parsing failures reach onError, which shows the same fixed
                    // fallback text after the base observer's handling.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("获取英雄数据失败")
                    }
                })
    }

    /**
     * This mirrors getHeroDetailInfo but fetches one equipment item by id and shows it in
     * PostEquipInfoPop.
     */
    private fun getHeroEquipInfo(id: String) {
        CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
                .getEquipmentInfo("json", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<JccEquipment>>() {
                    override fun onNext(t: BaseResp<JccEquipment>) {
                        super.onNext(t)
                        if (t.code == 0) {
                            (context as? Activity)?.let { if (it.isFinishing || it.isDestroyed) return }
                            var postEquipInfoPop = PostEquipInfoPop(context)
                            postEquipInfoPop.setData(t.data)
                            postEquipInfoPop.showPopupWindow()
                        } else {
                            BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(t.message)) t.message else "获取装备数据失败")
                        }
                    }

                    // Network or parsing failures show the fixed equipment fallback message.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("获取装备数据失败")
                    }
                })
    }

    private fun initListener() {

    }
}
