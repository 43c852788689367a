/*
 * Shows up to mStartAnimCount string items as an overlapping row. When there are more items than
 * that, it rotates the hidden ones in every 2 seconds. putData copies the list into
 * mCurPendingAnimatorDataList and fills mAnimatorList through animaCheck. MoveAnimatorRunnable
 * then inserts the next item at position 1 and drops the last, so item 0 stays fixed.
 * curAvatarCount sets the width, and the lifecycle callbacks start or stop the timer.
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
import com.brarofen.group.view.OverlapManager
import com.brarofen.group.view.RvItemMoveAnimator

class AutoMoveItemRecycler3View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    RecyclerView(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Uses the main looper, so each rotation step edits the lists and notifies the adapter on the
     * UI thread. removeCallbacksAndMessages(null) cancels every pending step at once.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private lateinit var mMoveItemAdapter: MoveItemAdapter3

    private val mPerWidth = DimensionUtil.dp2px(20F)
    private val mPerWidth2 = DimensionUtil.dp2px(20F)
    private var mShowCount = 1
    private var takeIndexElement: Int = 0
    private var curAvatarCount: Int = 0

    var mStartAnimCount: Int = 4

    private val mCurPendingAnimatorDataList = ArrayList<String>()
    private val mAnimatorList = ArrayList<String>(mStartAnimCount)

    init {
        init()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // Clamps the slot count to 1..mStartAnimCount. The width is one item plus one item and a
        // 5dp gap for each extra slot: 3 items give 20 + 25 * 2 = 70dp, and 6 items give 20 + 25 *
        // 3 = 95dp.
        mShowCount = if (curAvatarCount <= 1) {
            1
        } else if (curAvatarCount >= mStartAnimCount) {
            mStartAnimCount
        } else {
            curAvatarCount
        }
        val gap = DimensionUtil.dp2px(5F)
        if (mShowCount == 1) {
            setMeasuredDimension(mPerWidth, measuredHeight)
        } else {
            setMeasuredDimension(
                mPerWidth + (mPerWidth2 + gap) * (mShowCount - 1),
                measuredHeight
            )
        }

    }


    fun putData(dataAnimatorList: List<String>) {
        // An identical list only re-arms the timer, because animaCheck(true) leaves mAnimatorList
        // untouched. Two empty lists also count as identical.
        if (deepEquals(dataAnimatorList, mCurPendingAnimatorDataList)) {
            animaCheck(true)
            return
        }

        mCurPendingAnimatorDataList.clear()
        mCurPendingAnimatorDataList.addAll(dataAnimatorList)

        mAnimatorList.clear()
        mMoveItemAdapter.setNewInstance(mAnimatorList)

        // This is set before requestLayout, so the next onMeasure sizes the row for the new count.
        curAvatarCount = mCurPendingAnimatorDataList.size
        requestLayout()

        mMoveItemAdapter.setNewInstance(mutableListOf())
        animaCheck(false)
        mMoveItemAdapter.setNewInstance(mAnimatorList)

    }

    private fun animaCheck(checkSame: Boolean) {

        // Points the next rotated-in item at the first item not shown, even when checkSame skipped
        // the refill.
        takeIndexElement = mStartAnimCount
        if (mCurPendingAnimatorDataList.size > mStartAnimCount) {

            if (!checkSame) {
                mAnimatorList.addAll(mCurPendingAnimatorDataList.take(mStartAnimCount).toMutableList())
                itemAnimator?.endAnimations()
            }

            // A step is posted only while no item animation runs. Earlier pending steps are
            // removed first, so only one cycle is queued.
            if (!isAnimating) {
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed(MoveAnimatorRunnable(), 2000)
            }
        } else {
            // With no more items than slots nothing rotates, so animations are finished and the
            // timer is cancelled.
            itemAnimator?.endAnimations()
            mHandler.removeCallbacksAndMessages(null)
            if (!checkSame) {
                mAnimatorList.addAll(mCurPendingAnimatorDataList)
            }
        }
    }

    private fun init() {
        setChildrenDrawingOrderEnabled(true)
        setChildDrawingOrderCallback(BackwardsDrawingOrderCallback3())
        layoutManager = OverlapManager().apply { setOffx(DimensionUtil.dp2px(5F), DimensionUtil.dp2px(5F)) }
        itemAnimator = RvItemMoveAnimator().apply {
            addDuration = 350
        }
        mMoveItemAdapter = MoveItemAdapter3()
        adapter = mMoveItemAdapter
        invalidate()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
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
                // With items a..f, [a,b,c,d] becomes [a,e,b,c]. The repost sits inside the try, so
                // a throw ends the cycle until onResume or putData posts again.
                mAnimatorList.add(1, mCurPendingAnimatorDataList[takeIndexElement])
                mMoveItemAdapter.notifyItemInserted(1)
                mAnimatorList.removeLast()
                mMoveItemAdapter.notifyItemRemoved(4)
                mHandler.postDelayed(this, 2000)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // The index wraps to 1, not 0, because item 0 never leaves the front. With six items
            // it runs 4, 5, 1, 2, and so on.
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
