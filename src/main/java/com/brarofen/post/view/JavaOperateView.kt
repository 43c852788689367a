/*
 * Shows one operate entry: a title, a description, a horizontal strip of heroes, a staggered
 * 28-cell grid of hero positions and a flow of contact tags. Construction inflates the layout,
 * binds every view, wires the position toggle and tag clicks, and builds the empty grid once.
 * setData then fills the text, the strip, the grid cells and the tags from an OperateInfo. Grid
 * cells are matched to heroes by turning each hero's location string into a cell index.
 */
package com.brarofen.post.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundFrameLayout
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.group.bean.ContactInfo
import com.brarofen.group.bean.HeroLocation
import com.brarofen.group.bean.OperateInfo
import com.brarofen.post.pop.PostContactInfoPop
import com.brarofen.post.utils.TxcHomeDataUtils

class JavaOperateView : FrameLayout {
    private lateinit var itemOperateItemParent: ViewGroup
    private lateinit var viewLine: View
    private lateinit var tvLineupDescSubTitle: TextView
    private lateinit var tvLineupDescStub: TextView
    private lateinit var tvLineupDesc: TextView
    private lateinit var rvOtherHero:RecyclerView
    private lateinit var llReviewLocation:ViewGroup
    private lateinit var tvReviewLocation:TextView
    private lateinit var ivReviewLocation:ImageView
    private lateinit var clLocation:ViewGroup
    private lateinit var flLocationContent:FrameLayout
    private lateinit var operateInfo: OperateInfo
    /**
     * Cell side in px: the screen width minus 82.5dp, split into 7.5 parts so a row holds seven
     * cells plus the half-cell shift of odd rows; e.g. 750 px left after the margin gives 100 px
     * cells.
     */
    private val locationWidth = ((DimensionUtil.screenWidth()- DimensionUtil.dp2px(82.5f)).toFloat()/7.5f).toInt()
    private lateinit var flowLayout: LabelHeroFlowLayout//标签布局
    /**
     * Used as the gap both between rows and between cells in a row, so one grid step is
     * locationWidth plus this value.
     */
    private val locationMarginTop = DimensionUtil.dp2px(5f)
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    /**
     * The shorter constructors end here, so every instance inflates and binds its views at
     * construction time.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setContentView()
    }
    private fun setContentView(){
        LayoutInflater.from(context).inflate(viewLayoutId, this)
        initView()
    }

    private val viewLayoutId: Int
        get() = R.layout.layout_lineup_operate_item

    /**
     * flLocationContent must be bound before initHeroLocationView runs, because that method adds
     * the grid cells to it.
     */
    fun initView(){
        itemOperateItemParent = findViewById(R.id.itemOperateItemParent)
        viewLine = findViewById(R.id.viewLine)
        tvLineupDescSubTitle = findViewById(R.id.tvLineupDescSubTitle)
        tvLineupDescStub = findViewById(R.id.tvLineupDescStub)
        tvLineupDesc = findViewById(R.id.tvLineupDesc)
        rvOtherHero = findViewById(R.id.rvOtherHero)
        llReviewLocation = findViewById(R.id.llReviewLocation)
        tvReviewLocation = findViewById(R.id.tvReviewLocation)
        ivReviewLocation = findViewById(R.id.ivReviewLocation)
        clLocation = findViewById(R.id.clLocation)
        // The current visibility of clLocation is the only toggle state; the label and arrow are
        // swapped to match it, and the starting state comes from the layout.
        llReviewLocation.setOnClickListener{
            if(clLocation.visibility==View.GONE){
                clLocation.visibility = VISIBLE
                tvReviewLocation.text  ="收起站位"
                ivReviewLocation.setImageResource(R.drawable.group_ic_lineup_review_up)
            }else{
                clLocation.visibility = GONE
                tvReviewLocation.text  ="查看站位"
                ivReviewLocation.setImageResource(R.drawable.group_ic_lineup_review_down)
            }
        }
        flLocationContent = findViewById(R.id.flLocationContent)
        flowLayout = findViewById(R.id.flowLayout)
        // Only tags whose data is a ContactInfo open the contact popup; any other tag data is
        // ignored.
        flowLayout.setOnTagClickListener {
            val data = it
            if(data is ContactInfo){
                val pop =  PostContactInfoPop(context)
                pop.setData(data)
                pop.showPopupWindow()
            }
        }
        initHeroLocationView()
    }

    /**
     * Call only after construction, since it writes into views bound in initView; the description
     * goes into both the stub and the main text view.
     */
    fun setData(item: OperateInfo){
        this.operateInfo = item
        tvLineupDescSubTitle.text = item.title
        tvLineupDescStub.text = item.desc
        tvLineupDesc.text = item.desc
        // A null or empty hero list hides both the strip and the grid, but the expandable
        // clLocation keeps whatever visibility the toggle gave it.
        if(item.heroLocationList?.isNotEmpty() == true){
            rvOtherHero.visibility = VISIBLE
            flLocationContent.visibility = VISIBLE
            initOtherHeroes(rvOtherHero,item.heroLocationList)
            setHeroLocationData(item.heroLocationList!!)
        }else{
            rvOtherHero.visibility = GONE
            flLocationContent.visibility = GONE
        }
        if(item.contactInfoList?.isNotEmpty() == true){
            flowLayout.visibility = VISIBLE
            flowLayout.setContactListData(item.contactInfoList)
        }else{
            flowLayout.visibility = GONE
        }
    }
    /**
     * Each call builds a new adapter and layout manager, replacing whatever the RecyclerView held
     * before.
     */
    private fun initOtherHeroes(recyclerView: RecyclerView, heros: List<HeroLocation>?) {
        val mAdapter = object : CommonAdapter<HeroLocation>(context, R.layout.layout_java_other_hero_item2, heros) {
            override fun convert(holder: ViewHolder, item: HeroLocation, position: Int) {
                //1. 查询英雄等级，对应设置不同的 borderColor
                (holder.getView(R.id.flHeroCover) as RoundFrameLayout).delegate.strokeColor =
                    if (item.fee in 1..TxcHomeDataUtils.brokeColors.size)
                        // A fee from 1 to the palette size picks the color at fee - 1 (fee 3 uses
                        // brokeColors[2]); any other fee, such as 0, falls back to the first
                        // color.
                        ColorUtils.parseColor(TxcHomeDataUtils.brokeColors[item.fee - 1])
                    else ColorUtils.parseColor(TxcHomeDataUtils.brokeColors[0])
                //2. 加载基础控件数据：图像、C标签
                GlideTools.loadImageCenterCrop(context, item.picture, holder.getView(R.id.ivHeroItem), true, 2, com.brarofen.android.R.color.base_transparent)
                holder.setOnClickListener(R.id.cdHeroContent) {
                    // Heroes with an id of zero or less get no popup on tap.
                    if (item.id > 0) {
                        TxcHomeDataUtils.showJavaHeroPop(context, item.id.toString(), item.season)
                    }
                }

                holder.setVisible(R.id.tvHeroType, "main_c" == item.heroType)
                holder.setText(R.id.tvHeroType, if ("main_c" == item.heroType) "C" else "")
                val llEquems = holder.getView(R.id.llEquems) as LinearLayout
                // Holders are recycled, so the old equipment icons are cleared first; otherwise
                // icons from earlier rows would pile up.
                llEquems.removeAllViews()
                if (!item.equipmentList.isNullOrEmpty()) {
                    llEquems.visibility = VISIBLE
                    for (equipment in item.equipmentList!!) {
                        val imageView = ImageView(context)
                        GlideTools.loadImageCenterCrop(context, equipment.picture, imageView, true, 2, com.brarofen.android.R.color.base_transparent)
                        // Each equipment icon is an 11dp square with 1dp on each side.
                        val params = LinearLayout.LayoutParams(DimensionUtil.dp2px(11f), DimensionUtil.dp2px(11f))
                        params.leftMargin = DimensionUtil.dp2px(1f)
                        params.rightMargin = DimensionUtil.dp2px(1f)
                        llEquems.addView(imageView, params)
                    }
                } else {
                    llEquems.visibility = GONE
                }
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mAdapter
    }
    private fun initHeroLocationView() {
        flLocationContent.removeAllViews()
        // Builds 28 cells in 4 rows of 7, with row = i / 7 and column = i % 7. Odd rows shift
        // right by half a step. With 100 px cells and a 15 px gap (step 115), i = 9 is row 1,
        // column 2: top 115, left 230 + 57 = 287.
        for (i in 0..27) {
            val heroLocationView = JavaHeroLocationView(context)
            val height = locationWidth+locationMarginTop
            val layoutParams = FrameLayout.LayoutParams(locationWidth,locationWidth)
            layoutParams.topMargin = height * (i / 7)
            val rowNumber = i/7
            layoutParams.leftMargin = (locationWidth+locationMarginTop)*(i%7) + if (rowNumber % 2 == 1) (locationWidth+locationMarginTop) / 2 else 0
            flLocationContent.addView(heroLocationView, layoutParams)
        }
    }
    /**
     * Hides only the divider view.
     */
    fun goneLocation(){
        viewLine.visibility = GONE
    }
    /**
     * The top padding is given in dp and converted to px; the bottom padding is fixed at 20dp and
     * the sides are zero.
     */
    fun setFistPadding(padding:Int){
        itemOperateItemParent.setPadding(0,DimensionUtil.dp2px(padding.toFloat()),0,DimensionUtil.dp2px(20f))
    }

    /**
     * Turns "row,col" into (row - 1, clamped at 0) * 7 + col - 1, so "2,3" gives 9, and turns a
     * single "n" into n - 1, so "5" gives 4. A blank location, a non-number or any other comma
     * count is skipped. The column is not bounded, so "1,9" gives 8, the second cell of row two.
     * When two heroes map to the same cell, the later one wins.
     */
    private fun setHeroLocationData(heroLocationList:List<HeroLocation>){
        val canset = HashMap<Int,HeroLocation>()
        heroLocationList.forEach {
            var location = 0
            if(!TextUtils.isEmpty(it.location)){
                val split = it.location!!.split(",")
                if(split.size==2){
                    try{
                        location = (split[0].toInt() -1).coerceAtLeast(0)*7
                        location +=split[1].toInt() -1
                    }catch (ex:Exception){
                        ex.printStackTrace()
                        location = -1
                    }
                }else if(split.size == 1){
                    try{
                        location = split[0].toInt()-1
                    }catch (ex:Exception){
                        ex.printStackTrace()
                        location = -1
                    }
                }else{
                    location = -1
                }
                if(location >= 0){
                    canset[location] = it
                }
            }
        }
        // Every cell receives either its hero or null, so cells filled by an earlier setData are
        // cleared; indexes above 27 have no cell and are dropped.
        val childCount = flLocationContent.childCount
        for(index in 0 until childCount){
            // The cast holds because initHeroLocationView adds only JavaHeroLocationView children
            // to this container.
            val view = flLocationContent.getChildAt(index) as JavaHeroLocationView
            if(canset.containsKey(index)){
                view.setData(canset[index])
            }else{
                view.setData(null)
            }
        }
    }
}
