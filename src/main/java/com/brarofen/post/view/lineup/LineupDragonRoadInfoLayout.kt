/*
 * Shows one titled card with a picture, name and description for a LineupDragonRoadInfo, or hides
 * itself when given null. setData records the caller's hero width and applies it to the picture
 * card, so the image is sized to that width.
 */
package com.brarofen.post.view.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R
import com.brarofen.group.bean.LineupDragonRoadInfo

class LineupDragonRoadInfoLayout(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    lateinit var tvTitle: TextView
    lateinit var cvPic: CardView
    lateinit var ivPic: ImageView
    lateinit var tvName: TextView
    lateinit var tvDesc: TextView
    var mHeroWidth: Int = 0

    init {
        initView()
        initListener()
    }

    private fun initView() {
        inflate(context, R.layout.layout_lineup_dragon_road_info, this).apply {
            tvTitle = findViewById(R.id.tvTitle)
            cvPic = findViewById(R.id.cvPic)
            ivPic = findViewById(R.id.ivPic)
            tvName = findViewById(R.id.tvName)
            tvDesc = findViewById(R.id.tvDesc)
        }
    }

    fun setData(info: LineupDragonRoadInfo?, mHeroWidth: Int) {
        // The width is stored even when info is null, so mHeroWidth always holds the value from
        // the latest call.
        this.mHeroWidth = mHeroWidth
        if (info == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE

            val layoutParams = cvPic.layoutParams
            layoutParams?.width = mHeroWidth
            // Assigning the params back, rather than only changing width, makes the card request a
            // new layout at the new width. If the card has no params, the width is skipped.
            cvPic.layoutParams = layoutParams

            tvTitle.text = info.moduleTitle
            tvName.text = info.name
            tvDesc.text = info.desc
            ivPic.loadCropRectImg(info.picture, com.brarofen.android.R.color.base_f2f2f2)
        }
    }

    private fun initListener() {


    }

}
