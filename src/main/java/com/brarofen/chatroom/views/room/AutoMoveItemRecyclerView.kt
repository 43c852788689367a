/*
 * Shows an overlapping row of at most four avatar strings and, when there are more than four,
 * rotates through them every two seconds. putData merges the incoming list into
 * mCurPendingAnimatorDataList, which holds the full rotation order, and keeps the current header
 * at index 0. It then either shows everything statically or fills mAnimatorList, the visible
 * window, to four entries and starts MoveAnimatorRunnable. getFirst rotates the pending list to
 * choose the next entry. All state is touched from main-looper callbacks, and clearing the handler
 * stops both the loop and any deferred refresh.
 */
package com.brarofen.chatroom.views.room

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.group.view.OverlapManager
import com.brarofen.group.view.RvItemMoveAnimator

@SuppressLint("NotifyDataSetChanged")
class AutoMoveItemRecyclerView : RecyclerView {
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Full ordered set of entries. getFirst rotates it head to tail.
     */
    val mCurPendingAnimatorDataList: ArrayList<String> = ArrayList()

    /**
     * Entries handed to the adapter, meant to hold at most four while the rotation runs.
     */
    val mAnimatorList: ArrayList<String> = ArrayList()

    var mCurrentHeader: String = ""

    private lateinit var mMoveItemAdapter: MoveItemAdapter
    var isPlaying = false

    init {
        // Reverses drawing order so index 0 is drawn last and sits on top of the overlapping
        // items.
        setChildrenDrawingOrderEnabled(true)
        setChildDrawingOrderCallback(BackwardsDrawingOrderCallback())
        invalidate()
        layoutManager = OverlapManager()
        val animator = RvItemMoveAnimator()
        animator.addDuration = 350
        itemAnimator = animator
        mMoveItemAdapter = MoveItemAdapter()
        adapter = mMoveItemAdapter
        invalidate()
    }

    fun putData(dataAnimatorList: MutableList<String>, currentHeader: String) {
        mCurrentHeader = currentHeader
        // On identical input only the header is updated. A running loop keeps going.
        if (deepEquals(dataAnimatorList, mCurPendingAnimatorDataList)) {
            return
        }
        // Drops pending entries missing from the new data and keeps the order of the rest. Empty
        // input clears everything.
        if (dataAnimatorList.size > 0) {
            val deltaDataList = ArrayList<String>()
            for (data in mCurPendingAnimatorDataList) {
                if (!dataAnimatorList.contains(data)) {
                    deltaDataList.add(data)
                }
            }
            if (deltaDataList.size > 0) {
                mCurPendingAnimatorDataList.removeAll(deltaDataList)
            }
        } else {
            mCurPendingAnimatorDataList.clear()
        }
        if (dataAnimatorList.size > 0) {
            // This mutates the caller's list so only new entries are appended. For example,
            // pending [a,b,c] with new [b,c,d] becomes [b,c] and then [b,c,d].
            dataAnimatorList.removeAll(mCurPendingAnimatorDataList)
            if (dataAnimatorList.size > 0) {
                mCurPendingAnimatorDataList.addAll(dataAnimatorList)
            }
        }
        // Moves entries already on screen to the end of the rotation so other entries come up
        // next.
        if (mCurPendingAnimatorDataList.size > 4 && mAnimatorList.size > 0) {
            for (data in mAnimatorList) {
                if (mCurPendingAnimatorDataList.contains(data)) {
                    mCurPendingAnimatorDataList.remove(data)
                    mCurPendingAnimatorDataList.add(data)
                }
            }
        }
        // Puts the header at index 0. If it was absent, remove does nothing and the header is
        // inserted anyway.
        if (mCurPendingAnimatorDataList.size > 0 && mCurPendingAnimatorDataList[0] != currentHeader) {
            mCurPendingAnimatorDataList.remove(currentHeader)
            mCurPendingAnimatorDataList.add(0, currentHeader)
        }
        // With four or fewer entries, stops any loop and shows all of them without rotation.
        if (mCurPendingAnimatorDataList.size <= 4) {
            mHandler.removeCallbacksAndMessages(null)
            isPlaying = false
            mAnimatorList.clear()
            mAnimatorList.addAll(mCurPendingAnimatorDataList)
            notifyList()
            return
        }
        // Tops the visible window up to four entries using rotation picks.
        if (mAnimatorList.size < 4) {
            isPlaying = false
            val delta = 4 - mAnimatorList.size
            repeat(delta) {
                mAnimatorList.add(getFirst())
            }
        }
        // Starts the loop only once, so later putData calls while it is playing just update the
        // lists.
        if (!isPlaying) {
            isPlaying = true
            //相关定时任务取消
            mHandler.removeCallbacksAndMessages(null)
            notifyList()
            mHandler.postDelayed(MoveAnimatorRunnable(), 2 * 1000L)
        }
    }

    fun notifyList() {
        // isAnimating comes from RecyclerView. The refresh waits 400ms, longer than the 350ms add
        // duration, so it does not cut into running item animations.
        if (isAnimating) {
            mHandler.postDelayed({
                mMoveItemAdapter.setNewInstance(mAnimatorList)
                mMoveItemAdapter.notifyDataSetChanged()
            }, 400)
        } else {
            mMoveItemAdapter.setNewInstance(mAnimatorList)
            mMoveItemAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Rotates the head to the tail, up to three times, skipping picks already visible. The third
     * pick is returned even if it is visible. Returns an empty string when nothing is pending. For
     * example, with pending [h,a,b,...] and visible [h,a,...], it returns b.
     */
    fun getFirst(): String {
        if (mCurPendingAnimatorDataList.size != 0) {
            val first = mCurPendingAnimatorDataList.removeFirst()
            mCurPendingAnimatorDataList.add(first)
            var second = first
            if (mAnimatorList.contains(first)) {
                second = mCurPendingAnimatorDataList.removeFirst()
                mCurPendingAnimatorDataList.add(second)
                if (mAnimatorList.contains(second)) {
                    second = mCurPendingAnimatorDataList.removeFirst()
                    mCurPendingAnimatorDataList.add(second)
                }
            }
            return second
        }
        return ""
    }

    /**
     * Detaching cancels the loop and any deferred refresh.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isPlaying = false
        mHandler.removeCallbacksAndMessages(null)
    }

    inner class MoveAnimatorRunnable : Runnable {
        override fun run() {
            // Each tick inserts the next pick at index 1, keeping the header at index 0. It then
            // drops the last entry, which after the insert sits at index 4, so the window stays at
            // four.
            if (mCurPendingAnimatorDataList.size > 4) {
                val firstHead = this@AutoMoveItemRecyclerView.getFirst()
                mAnimatorList.add(1, firstHead)
                mMoveItemAdapter.notifyItemInserted(1)
                mAnimatorList.removeLast()
                mMoveItemAdapter.notifyItemRemoved(4)
                mHandler.postDelayed(this, 2 * 1000L)
            } else {
                isPlaying = false
            }
        }
    }

    /**
     * Order-sensitive, element-by-element equality.
     */
    private fun <T> deepEquals(list: List<T>, other: List<T>): Boolean {
        if (list.size != other.size) return false
        return list.mapIndexed { i, e -> e == other[i] }.all { it == true }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
