/*
 * Shows a back-to-top view once the item that was last visible after the first layout has scrolled
 * above the list's top, and hides it when that item comes back down. Clicking the view
 * smooth-scrolls to position 0.
 */
package com.brarofen.chatroom.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RvFleetListBackToTopUtil {

    @JvmStatic
    fun setBackToTop(rv: RecyclerView?, clickBackView: View?) {
        if (rv == null) return
        if (clickBackView == null) return
        val layoutManager = rv.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        // Posting waits until after layout, so the last visible position reflects the items
        // actually on screen.
        rv.post(Runnable {
            val findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // A result of -1 (no items) or 0 (only the first item visible) installs no scroll
            // listener; the click listener below is still set.
            if (findLastVisibleItemPosition <= 0) {
                return@Runnable
            }
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    /**
                     * 判断最后的一个item的top 如果在屏幕可视区域的top小于recyclerView的top距离，证明最后一个item看不到了
                     */
                    val view = layoutManager.findViewByPosition(findLastVisibleItemPosition)
                    view?.let {
                        if (it.top < 0) {
                            // 证明最后一个item不可见，显示返回顶部
                            if (clickBackView.visibility == View.VISIBLE) {
                                return
                            }
                            clickBackView.visibility = View.VISIBLE
                            return@let
                        } else {
                            if (clickBackView.visibility == View.VISIBLE) {
                                clickBackView.visibility = View.GONE
                            }
                        }
                    }
                }
            })
        })

        clickBackView.setOnClickListener { rv.smoothScrollToPosition(0) }
    }

}
