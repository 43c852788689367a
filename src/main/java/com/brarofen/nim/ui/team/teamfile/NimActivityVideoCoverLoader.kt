/*
 * Supplies the cover overlay for a media viewer activity: attach inflates the layout, keeps its
 * page counter and wires the back area to the current fragment's backToMin, providerView hands the
 * view out, and pageChange refreshes the counter. attach must run before providerView or
 * pageChange, since view is lateinit.
 */
package com.brarofen.nim.ui.team.teamfile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brarofen.nim.R
import net.lanrorel.mojito.interfaces.ActivityCoverLoader
import net.lanrorel.mojito.interfaces.IMojitoActivity

class NimActivityVideoCoverLoader : ActivityCoverLoader {
    var numTv: TextView? = null
    lateinit var view: View
    override fun attach(context: IMojitoActivity) {
        // Inflated with a null parent, so the layout root's params are not applied here.
        view = LayoutInflater.from(context.context).inflate(R.layout.layout_nim_mojito_activity_cover, null)
        numTv = view.findViewById(R.id.tv_num_pager)
        view.findViewById<ViewGroup>(R.id.rl_back).setOnClickListener {
            context.currentFragment?.backToMin()
        }
    }

    override fun startFinish() {
    }
    override fun providerView(): View {
        return view
    }
    override fun pageChange(totalSize: Int, position: Int) {
        // Position is zero-based, so position 0 of 5 shows "1/5".
        numTv?.text = "${position + 1}/$totalSize"
    }
    override fun move(moveX: Float, moveY: Float) {}
    override fun fingerRelease(isToMax: Boolean, isToMin: Boolean) {}
}
