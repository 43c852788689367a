/*
 * Shows a centered popup describing a contact: a picture tinted with a black color filter, a name,
 * a prefix line, and a vertical list of entries parsed from a pipe-separated description.
 * Construction binds the views and attaches an adapter backed by fetterDescDatas. setData then
 * rebuilds that list in place and notifies the adapter, so the same instance can be refilled. Each
 * list row shows a number badge, a background picked by a 1-based color index, and the entry name.
 */
package com.brarofen.post.pop

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.group.R
import com.brarofen.group.bean.ContactInfo
import com.brarofen.post.bean.HeroFetterDescItem

import jp.wasabeef.glide.transformations.ColorFilterTransformation

import razerdp.basepopup.BasePopupWindow

class PostContactInfoPop(private val context: Context) : BasePopupWindow(context) {
	private lateinit var ivContact: ImageView
	private lateinit var tvContactName: TextView
	private lateinit var tvContactDesc: TextView
	private lateinit var recyclerView: RecyclerView
	/**
	 * Bound to fetterDescDatas; setData changes that list in place and then calls
	 * notifyDataSetChanged on this adapter.
	 */
	private var mFetterDescAdapter: CommonAdapter<HeroFetterDescItem>? = null
	
	private val defaultColors = arrayListOf("#bc654f", "#658897", "#cf8300", "#83ffed", "#d5a900")
	/**
	 * Row backgrounds are indexed by the item's color value minus one, so colors 1 to 5 each pick
	 * one of these five drawables.
	 */
	private val defaultBgs = arrayListOf(R.drawable.group_bg_contact_num1, R.drawable.group_bg_contact_num2,
			R.drawable.group_bg_contact_num3, R.drawable.group_bg_contact_num4, R.drawable.group_bg_contact_num5)
	/**
	 * Declared above the init block, so it already exists when initRecyclerView passes it to the
	 * adapter, because Kotlin runs property initializers and init blocks in textual order.
	 */
	private val fetterDescDatas = mutableListOf<HeroFetterDescItem>()
	
	init {
		popupGravity = Gravity.CENTER
		setBackground(com.brarofen.android.R.color.base_50black)
		initListener()
	}
	
	override fun onCreateContentView(): View {
		return createPopupById(R.layout.pop_layout_hero_contact_info)
	}
	
	/**
	 * Runs from init, so every lateinit view is assigned before setData can be called.
	 */
	private fun initListener() {
		findViewById<View>(R.id.ivPopClose).setOnClickListener {
			dismiss()
		}
		ivContact = findViewById(R.id.ivContact)
		tvContactName = findViewById(R.id.tvContactName)
		tvContactDesc = findViewById(R.id.tvContactDesc)
		recyclerView = findViewById(R.id.recyclerView)
		initRecyclerView()
	}
	
	private fun initRecyclerView() {
		mFetterDescAdapter = object : CommonAdapter<HeroFetterDescItem>(context, R.layout.layout_fetter_info_item, fetterDescDatas) {
			override fun convert(holder: ViewHolder?, element: HeroFetterDescItem?, position: Int) {
				if (element == null || holder == null) return
				holder.getView<RoundTextView>(R.id.tvFetterNum).text = element.num
				val ivContact = holder.getView<ImageView>(R.id.ivContact)
				if (!TextUtils.isEmpty(element.color)) {
					// A color that is not a number leaves colorIndex at 0, so getOrNull(-1)
					// returns null and the row keeps the layout's image; values above 5 also set
					// nothing.
					var colorIndex = 0
					try {
						colorIndex = Integer.parseInt(element.color)
					} catch (e: Exception) {
						e.printStackTrace()
					}
					// color 为 1 起始的背景序号
					val drawableId = defaultBgs.getOrNull(colorIndex - 1)
					if (drawableId != null) ivContact.setImageResource(drawableId)
				}
				val tvFetterNumStub = holder.getView<TextView>(R.id.tvFetterNumStub)
				tvFetterNumStub.text = element.name
				val tvFetterNumDetail = holder.getView<TextView>(R.id.tvFetterNumDetail)
				tvFetterNumDetail.text = element.name
			}
		}
		recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
		recyclerView.itemAnimator = DefaultItemAnimator()
		recyclerView.adapter = mFetterDescAdapter
	}
	
	fun setData(data: ContactInfo) {
		Glide.with(getContext())
				.load(data.picture)
				.placeholder(com.brarofen.android.R.color.base_transparent)
				.apply(RequestOptions.bitmapTransform(ColorFilterTransformation(Color.BLACK)))
				.into(ivContact)
		tvContactName.text = data.name ?: ""
		tvContactDesc.text = data.prefix
		// Items are collected in a temporary list first, and fetterDescDatas is then replaced in
		// one step.
		val tempList = mutableListOf<HeroFetterDescItem>()
		val list = data.desc.split("|")
		val colorList = data.color?.split("|")
		for ((i, s) in list.withIndex()) {
			val item = HeroFetterDescItem()
			// A segment looks like "(3)Name", and the name is everything after the last ')', here
			// "Name"; with no ')', lastIndexOf gives -1, so the whole segment becomes the name.
			val name = s.substring(s.lastIndexOf(")") + 1)
			item.name = name
			if (s.contains(")")) {
				val num = s.substring(0, s.indexOf(")"))
				// In "(3)Name", indexOf(")") is 2, so the substring is "(3", and removing the
				// parenthesis leaves "3".
				item.num = num.replace("(", "").replace(")", "")
				// Segment i takes the color at the same position in the pipe-separated color
				// string, but only when that list has an entry there; otherwise no color is
				// assigned here.
				if ((colorList?.size ?: 0) >= i + 1) item.color = colorList?.get(i) ?: ""
			} else {//这种情况下只有一个 如 透心凉，心飞扬
				// A segment without parentheses gets count 1 and color 5, which is the last
				// background.
				item.num = "1"
				item.color = "5"
			}
			tempList.add(item)
		}
		fetterDescDatas.clear()
		fetterDescDatas.addAll(tempList)
		mFetterDescAdapter?.notifyDataSetChanged()
	}
}
