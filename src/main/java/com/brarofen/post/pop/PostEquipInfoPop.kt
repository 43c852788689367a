/*
 * Shows a centered popup for an equipment item: a rounded picture, its name, a row of up to two
 * component icons with a separator drawable between them, a grid of basic attribute entries, and a
 * text description. setData creates the icon row and the attribute views at runtime and adds them
 * to containers from the inflated layout. addBasicDescView inflates one icon-and-text entry for
 * each attribute. Attributes are placed four to a row inside a FrameLayout, and each row is moved
 * down according to its row number.
 */
package com.brarofen.post.pop

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.android.R
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.post.bean.EquipBasicDesc
import com.brarofen.post.bean.JccEquipment

import razerdp.basepopup.BasePopupWindow

class PostEquipInfoPop(private val context: Context) : BasePopupWindow(context) {
	private lateinit var ivEquip: ImageView
	private lateinit var tvEquipName: TextView
	private lateinit var llEquipContent: LinearLayout
	/**
	 * Holds the attribute rows; it is hidden when there are no attributes, or when a single
	 * attribute is shown inline in llEquipContent instead.
	 */
	private lateinit var flAttrContent: FrameLayout
	private lateinit var tvEquipDesc: TextView
	
	
	init {
		popupGravity = Gravity.CENTER
		setBackground(R.color.base_50black)
		initListener()
	}
	
	override fun onCreateContentView(): View {
		return createPopupById(com.brarofen.group.R.layout.pop_layout_hero_equip_info)
	}
	
	/**
	 * Called from init, so all lateinit views are bound before setData runs.
	 */
	private fun initListener() {
		findViewById<View>(com.brarofen.group.R.id.ivPopClose).setOnClickListener {
			dismiss()
		}
		ivEquip = findViewById(com.brarofen.group.R.id.ivEquip)
		tvEquipName = findViewById(com.brarofen.group.R.id.tvEquipName)
		llEquipContent = findViewById(com.brarofen.group.R.id.llEquipContent)
		flAttrContent = findViewById(com.brarofen.group.R.id.flAttrContent)
		tvEquipDesc = findViewById(com.brarofen.group.R.id.tvEquipDesc)
	}
	
	fun setData(data: JccEquipment) {
		GlideTools.loadImageByRound(context, data.picture, ivEquip, 5, R.color.base_transparent)
		tvEquipName.text = data.name ?: ""
		
		if (!TextUtils.isEmpty(data.synthesis1Pic)) {
			// Component icons are 25dp squares, and the first one has a 5dp gap after it.
			val imageParams = LinearLayout.LayoutParams(DimensionUtil.dp2px(25f), DimensionUtil.dp2px(25f))
			imageParams.rightMargin = DimensionUtil.dp2px(5f)
			val imageView = ImageView(context)
			GlideTools.loadImageByRound(context, data.synthesis1Pic, imageView, 5, R.color.base_transparent)
			llEquipContent.addView(imageView, imageParams)
		}
		if (!TextUtils.isEmpty(data.synthesis2Pic)) {
			// The 22dp, vertically centered separator is added only when both components exist, so
			// a lone second component appears without it.
			if (!TextUtils.isEmpty(data.synthesis1Pic)) {
				val imageParams1 = LinearLayout.LayoutParams(DimensionUtil.dp2px(22f), DimensionUtil.dp2px(22f))
				imageParams1.rightMargin = DimensionUtil.dp2px(5f)
				val addImageView = ImageView(context)
				imageParams1.gravity = Gravity.CENTER_VERTICAL
				addImageView.setImageResource(com.brarofen.group.R.drawable.group_ic_equip_add)
				llEquipContent.addView(addImageView, imageParams1)
			}
			val imageParams2 = LinearLayout.LayoutParams(DimensionUtil.dp2px(25f), DimensionUtil.dp2px(25f))
			val imageView1 = ImageView(context)
			GlideTools.loadImageByRound(context, data.synthesis2Pic, imageView1, 5, R.color.base_transparent)
			llEquipContent.addView(imageView1, imageParams2)
		}
		if (!data.basicDescList.isNullOrEmpty()) {
			// Counts what is already in llEquipContent, including the component icons added above;
			// zero means neither component picture was set.
			val allChildCount = llEquipContent.childCount
			//如果装备图标总数为0 且basicDescList只一条数据&&如果装备描述为空这取basicDescList的第一条数据作为装备描述
			if (allChildCount == 0 && data.basicDescList.size == 1 && TextUtils.isEmpty(data.des)) {
				flAttrContent.visibility = View.GONE
				// In this case the single attribute sits in the icon row with a 4dp right margin
				// instead of the 12dp used in the grid.
				addBasicDescView(llEquipContent, DimensionUtil.dp2px(4f), data.basicDescList[0])
			} else {
				var tempLineView: LinearLayout? = null//每4项换一行
				for ((i, item) in data.basicDescList.withIndex()) {
					// Starts a new horizontal row at indices 0, 4, 8 and so on, so tempLineView is
					// already set for every addBasicDescView call below.
					if (i % 4 == 0) {
						tempLineView = LinearLayout(context)
						tempLineView.orientation = LinearLayout.HORIZONTAL
						val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DimensionUtil.dp2px(15f))
						// FrameLayout stacks its children, so each row is pushed down by its row
						// number times the 15dp row height; index 5 falls in the row created at
						// index 4, which gets a topMargin of 15dp.
						lp.topMargin = (i / 4) * DimensionUtil.dp2px(15f)
						flAttrContent.addView(tempLineView, lp)
					}
					addBasicDescView(tempLineView, DimensionUtil.dp2px(12f), item)
				}
				flAttrContent.visibility = View.VISIBLE
			}
		} else {
			flAttrContent.visibility = View.GONE
		}
		tvEquipDesc.text = data.des ?: ""
	}
	
	private fun addBasicDescView(ll: LinearLayout?, rightMargin: Int, equipBasicDesc: EquipBasicDesc) {
		// Each entry is wrap-content wide and 15dp high, matching the row height used by setData.
		val imageParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DimensionUtil.dp2px(15f))
		imageParams.rightMargin = rightMargin
		// Inflated with a null parent, so the entry's size and margin come only from imageParams
		// passed to addView.
		val inflate = LayoutInflater.from(context).inflate(com.brarofen.group.R.layout.layout_hero_equio_info_item, null)
		GlideTools.loadImageCenterCrop(context, equipBasicDesc.icon, inflate.findViewById<ImageView>(com.brarofen.group.R.id.ivEquip), 0, R.color.base_transparent)
		inflate.findViewById<TextView>(com.brarofen.group.R.id.tvEquipDesc).text = equipBasicDesc.desc
		ll?.addView(inflate, imageParams)
	}
}
