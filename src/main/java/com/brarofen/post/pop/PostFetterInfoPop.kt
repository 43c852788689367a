/*
 * Shows a centered popup describing a fetter: a black-tinted image, its name and prefix text, and
 * a vertical list of tiers. setData splits the pipe-separated desc2 and colorList strings into
 * HeroFetterDescItem rows and refills fetterDescDatas in place. It then notifies the adapter,
 * whose convert writes each row's count, label and badge color. The views are bound during
 * construction, so setData works on them directly.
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
import com.brarofen.android.R
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.post.bean.HeroFetterDescItem
import com.brarofen.post.bean.HeroFetterItem
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import razerdp.basepopup.BasePopupWindow

class PostFetterInfoPop(val context: Context) : BasePopupWindow(context) {
    /**
     * Badge colors chosen by a 1-based color code: code 1 picks the first entry and code 5 the
     * last. Any other code leaves the badge background as it was.
     */
    private var defaultColors = arrayListOf("#bc654f", "#658897", "#cf8300", "#83ffed", "#d5a900")
    private lateinit var ivFetter: ImageView
    private lateinit var tvFetter: TextView
    private lateinit var tvFetterDesc: TextView
    private lateinit var recyclerView: RecyclerView
    /**
     * Backing list held by the adapter by reference, so setData clears and refills this same list
     * instead of assigning a new one.
     */
    private var fetterDescDatas = mutableListOf<HeroFetterDescItem>()
    private var mFetterDescAdapter: CommonAdapter<HeroFetterDescItem>? = null

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.base_50black)
        initListener()
    }

    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.group.R.layout.pop_layout_fetter_info)
    }

    /**
     * Binds the close button and every view used later by setData, then builds the list, which
     * needs recyclerView to be bound first.
     */
    private fun initListener() {
        findViewById<View>(com.brarofen.group.R.id.ivPopClose).setOnClickListener {
            dismiss()
        }
        ivFetter = findViewById(com.brarofen.group.R.id.ivFetter)
        tvFetter = findViewById(com.brarofen.group.R.id.tvFetter)
        tvFetterDesc = findViewById(com.brarofen.group.R.id.tvFetterDesc)
        recyclerView = findViewById(com.brarofen.group.R.id.recyclerView)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mFetterDescAdapter = object :
            CommonAdapter<HeroFetterDescItem>(context, com.brarofen.group.R.layout.layout_fetter_info_item, fetterDescDatas) {
            override fun convert(viewHolder: ViewHolder?, data: HeroFetterDescItem?, position: Int) {
                if (data != null && viewHolder != null) {
                    (viewHolder.getView<View>(com.brarofen.group.R.id.tvFetterNum) as RoundTextView).text = data.num
                    (viewHolder.getView<View>(com.brarofen.group.R.id.tvFetterNum) as RoundTextView).delegate.apply {
                        if (!TextUtils.isEmpty(data.color)) {
                            // A color that is not an integer becomes 0, and getOrNull(-1) then
                            // returns null, so no background is set for that row.
                            var color = try {
                                Integer.parseInt(data.color)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                0
                            }
                            defaultColors.getOrNull(color - 1)?.let { backgroundColor = ColorUtils.parseColor(it) }
                        }
                    }
                    (viewHolder.getView<View>(com.brarofen.group.R.id.tvFetterNumDetail) as TextView).text = data.name
                }
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        //设置item增加、移除动画
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mFetterDescAdapter
    }

    fun setData(data: HeroFetterItem) {
        // The black ColorFilterTransformation tints the whole fetter image black, with a
        // transparent placeholder while it loads.
        Glide.with(context).load(data.picture).placeholder(R.color.base_transparent)
            .apply(
                RequestOptions.bitmapTransform(
                    ColorFilterTransformation(Color.BLACK)
                )
            ).into(ivFetter)
        tvFetter.text = data.name
        tvFetterDesc.text = data.prefix
        val list = mutableListOf<HeroFetterDescItem>()
        // Each pipe-separated segment becomes one row, and colorList entries are matched to
        // segments by position. For example, "(3)Gain armor" yields num "3" and name "Gain armor".
        val split = data.desc2.split("|")
        val colors = data.colorList?.split("|")
        split.forEachIndexed { index, s ->
            val item = HeroFetterDescItem()
            // With no ")" in the segment, lastIndexOf returns -1, so the whole segment becomes the
            // name.
            item.name = s.substring(s.lastIndexOf(")") + 1)
            if (s.contains(")")) {
                item.num = s.substring(0, s.indexOf(")")).replace("(", "").replace(")", "")
                // When colorList is null or has fewer entries than desc2, this row's color is not
                // assigned and keeps the item's initial value.
                if ((colors?.size ?: 0) > index) {
                    item.color = colors?.get(index) ?: ""
                }
            } else {
                // A segment without a count in parentheses gets count 1 and color code 5, the last
                // defaultColors entry.
                item.num = "1"
                item.color = "5"
            }
            list.add(item)
        }
        fetterDescDatas.clear()
        fetterDescDatas.addAll(list)
        mFetterDescAdapter?.notifyDataSetChanged()
    }
}
