/*
 * Supplies the overlay drawn over the Mojito activity: a back control and a "current/total" page
 * counter. attach inflates the layout and wires the controls, so it must run before providerView,
 * whose lateinit view is set there. pageChange then updates the counter on every page switch.
 */
package com.brarofen.group.utils.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brarofen.group.R
import net.lanrorel.mojito.interfaces.ActivityCoverLoader
import net.lanrorel.mojito.interfaces.IMojitoActivity

class TwActivityVideoCoverLoader : ActivityCoverLoader {
    var numTv: TextView? = null
    lateinit var view: View
    override fun attach(context: IMojitoActivity) {
        view = LayoutInflater.from(context.context)
            .inflate(R.layout.layout_group_mojito_activity_cover, null)
        numTv = view.findViewById(R.id.tv_num_pager)
        view.findViewById<ViewGroup>(R.id.rl_back).setOnClickListener {
            // Does nothing when the activity has no current fragment.
            context.currentFragment?.backToMin()
        }
    }

    override fun providerView(): View {
        return view
    }

    override fun startFinish() {

    }

    override fun pageChange(totalSize: Int, position: Int) {
        // position is zero-based. For example, position 0 of 5 pages shows "1/5", and nothing is
        // shown before attach has set numTv.
        numTv?.text = "${position + 1}/$totalSize"
    }

    override fun move(moveX: Float, moveY: Float) {

    }

    override fun fingerRelease(isToMax: Boolean, isToMin: Boolean) {
    }
}
