/*
 * Custom ConstraintLayout tile that inflates its own layout on construction. setData then fills it
 * from a HeroFetterItem with a background image, a black-tinted picture and a caption. The item
 * passed to setData is kept so that a click on the tile can open PostFetterInfoPop with it, and
 * clicks before the first setData do nothing. initView looks up the views once, and this must
 * finish before setData touches them.
 */
package com.brarofen.post.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.post.bean.HeroFetterItem
import com.brarofen.post.pop.PostFetterInfoPop

import jp.wasabeef.glide.transformations.ColorFilterTransformation

class JavaHeroFetterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var ivFetter: ImageView
    private lateinit var ivBgFetter: ImageView
    private lateinit var tvBgFetter: TextView

    private var heroFetterItem: HeroFetterItem? = null

    init {
        // Runs during construction, so the lateinit view fields are assigned before any caller can
        // reach setData.
        setContentView()
    }

    private fun setContentView() {
        // Inflating with this as the root attaches the layout's children directly to the tile,
        // which is why findViewById in initView can find them.
        LayoutInflater.from(context).inflate(getViewLayoutId(), this)
        initView()
    }

    private fun getViewLayoutId() = R.layout.layout_java_hero_fetter_view

    fun initView() {
        ivBgFetter = findViewById(R.id.ivBgFetter)
        ivFetter = findViewById(R.id.ivFetter)
        tvBgFetter = findViewById(R.id.tvBgFetter)

        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                heroFetterItem?.let {
                    PostFetterInfoPop(context).apply {
                        setData(it)
                        showPopupWindow()
                    }
                }
            }
        })
    }

    fun setData(heroFetterItem: HeroFetterItem) {
        this.heroFetterItem = heroFetterItem
        GlideTools.loadImageCenterCrop(
            context,
            heroFetterItem.bgImage, ivBgFetter, 0, com.brarofen.android.R.color.base_transparent
        )
        Glide.with(context).load(heroFetterItem.picture)
            .placeholder(com.brarofen.android.R.color.base_transparent)
            .apply(RequestOptions.bitmapTransform(ColorFilterTransformation(Color.BLACK)))
            .into(ivFetter)

        // Joins the string forms of numList and name with no separator between them.
        tvBgFetter.text = "${heroFetterItem.numList}${heroFetterItem.name}"
    }
}
