/*
 * Shows up to mStartAnimCount string items as an overlapping row. When more items arrive, it
 * rotates the hidden ones in every 2 seconds and keeps item 0 fixed. putData copies the list into
 * mCurPendingAnimatorDataList, fills mAnimatorList with the visible slice and posts
 * MoveAnimatorRunnable on mHandler. The runnable reposts itself, and onPause, onResume and
 * onDetachedFromWindow stop or restart it. curAvatarCount fixes the measured width.
 */
package com.brarofen.commonlist.wiget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.group.view.OverlapManager
import com.brarofen.group.view.RvItemMoveAnimator

class AutoMoveItemRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    RecyclerView(context, attrs, defStyleAttr), LifecycleObserver {

    private val mHandler = Handler(Looper.getMainLooper())

    private lateinit var mMoveItemAdapter: MoveItemAdapter
    private var takeIndexElement: Int = 0
    private var curAvatarCount: Int = 0

    /**
     * Each item is 25dp wide when PlatformUtil.getPlatform() returns "14", and 28dp otherwise.
     * Neighbours overlap by mGapWidth.
     */
    private val mPerWidth = DimensionUtil.dp2px(if ("14" == PlatformUtil.getPlatform()) 25F else 28F)
    private val mGapWidth = DimensionUtil.dp2px(5F)

    private var mShowCount = 1
    var mStartAnimCount = 4

    private val mCurPendingAnimatorDataList = ArrayList<String>()

    private val mAnimatorList = ArrayList<String>(mStartAnimCount)

    init {
        init()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        mShowCount = if (curAvatarCount <= 1) {
            1
        } else if (curAvatarCount >= mStartAnimCount) {
            mStartAnimCount
        } else {
            curAvatarCount
        }

        // Items overlap by the gap, so the width is count * item - gap * (count - 1). For example,
        // four 28dp items give 112 - 15 = 97dp.
        setMeasuredDimension(mPerWidth * mShowCount - mGapWidth * (mShowCount - 1), measuredHeight)

    }


    fun putData(dataAnimatorList: List<String>) {
        // An identical list is ignored entirely, so a running rotation continues. This includes an
        // empty list against an empty list.
        if (deepEquals(dataAnimatorList, mCurPendingAnimatorDataList)) return

        mCurPendingAnimatorDataList.clear()
        mCurPendingAnimatorDataList.addAll(dataAnimatorList)

        mAnimatorList.clear()
        mMoveItemAdapter.setNewInstance(mAnimatorList)

        curAvatarCount = mCurPendingAnimatorDataList.size
        requestLayout()

        mMoveItemAdapter.setNewInstance(mutableListOf())
        // The first item rotated in is the first one not shown.
        takeIndexElement = mStartAnimCount
        if (mCurPendingAnimatorDataList.size > mStartAnimCount) {
            mAnimatorList.addAll(mCurPendingAnimatorDataList.take(mStartAnimCount).toMutableList())
            // Any earlier step is cancelled and a fresh one is posted 2 seconds out, whether or
            // not an animation runs. So each new list restarts the timer.
            mHandler.removeCallbacksAndMessages(null)
            if (!isAnimating) {
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed(MoveAnimatorRunnable(), 2000)
            } else {
                mHandler.postDelayed(MoveAnimatorRunnable(), 2000)
            }
        } else {
            mHandler.removeCallbacksAndMessages(null)
            // Short lists are shown whole, with no rotation.
            mAnimatorList.addAll(mCurPendingAnimatorDataList)
        }

        mMoveItemAdapter.setNewInstance(mAnimatorList)

    }

    private fun init() {
        setChildrenDrawingOrderEnabled(true)
        setChildDrawingOrderCallback(BackwardsDrawingOrderCallback())
        layoutManager = OverlapManager().apply { setOffx(mGapWidth, 0) }
        itemAnimator = RvItemMoveAnimator().apply {
            addDuration = 350
        }
        mMoveItemAdapter = MoveItemAdapter()
        adapter = mMoveItemAdapter
        invalidate()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Restarts the cycle only when there are more items than slots and no animation is
        // running.
        if (!isAnimating && mCurPendingAnimatorDataList.size > mStartAnimCount) {
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed(MoveAnimatorRunnable(), 2000)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        itemAnimator?.endAnimations()
        mHandler.removeCallbacksAndMessages(null)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacksAndMessages(null)
    }

    inner class MoveAnimatorRunnable : Runnable {
        override fun run() {
            try {
                // Inserts the next hidden item at position 1 and drops the last: with pending e,
                // [a,b,c,d] becomes [a,e,b,c]. A throw before the repost ends the cycle until
                // putData or onResume posts again.
                mAnimatorList.add(1, mCurPendingAnimatorDataList[takeIndexElement])
                mMoveItemAdapter.notifyItemInserted(1)
                mAnimatorList.removeLast()
                mMoveItemAdapter.notifyItemRemoved(4)
                mHandler.postDelayed(this, 2000)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // The index wraps to 1, not 0, because item 0 stays at the front. With six items it
            // runs 4, 5, 1, 2, and so on.
            if (takeIndexElement < curAvatarCount - 1) {
                takeIndexElement += 1
            } else {
                takeIndexElement = 1
            }

        }

    }


    private fun deepEquals(first: List<*>, other: List<*>): Boolean {
        if (first.size == other.size) {
            return first.mapIndexed { index, any -> any == other[index] }.all { it }
        }
        return false
    }


}
