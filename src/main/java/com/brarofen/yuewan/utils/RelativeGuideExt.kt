/*
 * Extends a relative guide so that, after the base class applies its margins, a fixed drawable is
 * loaded into the guide view half a second later.
 */
package com.brarofen.yuewan.utils

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.hubert.guide.model.RelativeGuide
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.yuewan.R

//添加图片服务扩展引导页
class RelativeGuideExt(layout: Int, gravity: Int):RelativeGuide(layout, gravity){
    override fun offsetMargin(marginInfo: MarginInfo, viewGroup: ViewGroup, view: View) {
        super.offsetMargin(marginInfo, viewGroup, view)
        view.postDelayed({
            // The guide view must be an ImageView, because it is cast before Glide loads into it.
            GlideApp.with((view as ImageView).context).load(R.drawable.cp_small_world_guide).into(view)
        },500)

    }
}
