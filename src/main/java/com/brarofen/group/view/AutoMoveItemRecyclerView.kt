/*
 * Runs the same rotating avatar strip as AutoMoveItemRecycler2View, with 20 dp slots spaced 25 dp
 * apart and an OverlapManager built without offsets. putData stores the strings and calls
 * animaCheck. animaCheck shows the first mStartAnimCount (4) and, when there are more, schedules
 * MoveAnimatorRunnable every 2 s on a main-thread Handler. Each run inserts the next string at
 * position 1 and removes the last item, so position 0 stays fixed. Here animaCheck reschedules
 * only when no item animation is running, even for unchanged data.
 */
package com.brarofen.group.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.DimensionUtil

/**
 * 动态头像展示view
 */
class AutoMoveItemRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : RecyclerView(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Set by putData; onMeasure reads it, and so does the runnable when deciding where the index
     * wraps.
     */
    private var curAvatarCount = 0

    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private lateinit var mMoveItemAdapter: MoveItemAdapter2

    private val mPerWidth = DimensionUtil.dp2px(20f)

    private val mPerWidth2 = DimensionUtil.dp2px(20f)

    private var mShowCount = 1
    /**
     * Slots shown before rotation starts, and the capacity of mAnimatorList at construction; the
     * fixed position 4 in MoveAnimatorRunnable matches the value 4.
     */
    var mStartAnimCount = 4
    private var takeIndexElement = 0

    /**
     *当前数据列表
     */
    private val mCurPendingAnimatorDataList = ArrayList<String>()

    /**
     * 动态list
     */
    private val mAnimatorList = ArrayList<String>(mStartAnimCount)

    init {
        init()
    }


    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // Clamped to 1..mStartAnimCount, so zero strings still give one slot.
        mShowCount = when {
            curAvatarCount <= 1 -> {
                1
            }
            curAvatarCount >= mStartAnimCount -> {
                mStartAnimCount
            }
            else -> {
                curAvatarCount
            }
        }
        if (mShowCount == 1) {
            setMeasuredDimension(mPerWidth, measuredHeight)
        } else {
            // Example: four slots give (20 + 5) × 3 + 20 = 95 dp of width, with the height
            // unchanged from super.onMeasure.
            setMeasuredDimension(
                (mPerWidth2 + DimensionUtil.dp2px(5f))
                        * (mShowCount - 1) + mPerWidth, measuredHeight
            )
        }
    }

    /**
     * 好友头像列表，设置之后
     */
    fun putData(dataAnimatorList: List<String>) {
        // Identical content skips the rebuild and only reschedules through animaCheck(true), which
        // resets takeIndexElement to 4 while the shown items stay.
        if (dataAnimatorList.deepEquals(mCurPendingAnimatorDataList)) {
            animaCheck(true)
            return
        }
        mCurPendingAnimatorDataList.clear()
        mCurPendingAnimatorDataList.addAll(dataAnimatorList)
        mAnimatorList.clear()
        mMoveItemAdapter.setNewInstance(mAnimatorList)
        curAvatarCount = mCurPendingAnimatorDataList.size
        requestLayout()
        //停止动画
        mMoveItemAdapter.setNewInstance(mutableListOf())
        // mAnimatorList is refilled here and handed back to the adapter on the next line; the
        // runnable mutates it directly and only sends notifyItem calls.
        animaCheck(false)
        //根据当前数据 刷新ui
        mMoveItemAdapter.setNewInstance(mAnimatorList)
    }

    private fun animaCheck(sameData: Boolean) {
        takeIndexElement = mStartAnimCount
        if (mCurPendingAnimatorDataList.size > mStartAnimCount) {
            if (!sameData) {
                val listToMutableList =
                    mCurPendingAnimatorDataList.take(mStartAnimCount).toMutableList()
                mAnimatorList.addAll(listToMutableList)
                itemAnimator?.endAnimations()
            }
            // While an item animation runs, existing callbacks are left alone, so a tick that is
            // already scheduled still fires.
            if (!isAnimating) {
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed(MoveAnimatorRunnable(), 2000)
            }
        } else {
            // With four or fewer strings, rotation is cancelled and all strings are shown.
            itemAnimator?.endAnimations()
            mHandler.removeCallbacksAndMessages(null)
            if (!sameData) {
                mAnimatorList.addAll(mCurPendingAnimatorDataList)
            }

        }
    }

    private fun init() {
        isChildrenDrawingOrderEnabled = true
        // Reversed drawing order puts child 0, the pinned first avatar, on top of its overlapping
        // neighbours.
        setChildDrawingOrderCallback(BackwardsDrawingOrderCallback2())
        layoutManager = OverlapManager()
        itemAnimator = RvItemMoveAnimator().apply { addDuration = 350 }
        mMoveItemAdapter = MoveItemAdapter2()
        adapter = mMoveItemAdapter
        invalidate()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Continues from the current takeIndexElement after a pause.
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
                // Example with six strings: [0,1,2,3] becomes [0,4,1,2], then [0,5,4,1], then the
                // index wraps to 1 and the list becomes [0,1,5,4].
                mAnimatorList.add(1, mCurPendingAnimatorDataList[takeIndexElement])
                mMoveItemAdapter.notifyItemInserted(1)
                mAnimatorList.removeLast()
                mMoveItemAdapter.notifyItemRemoved(4)
                // Posted only on success; an exception ends the cycle, though the index below
                // still moves.
                mHandler.postDelayed(this, 2000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (takeIndexElement < curAvatarCount - 1) {
                takeIndexElement += 1

            } else {
                // Index 0 is never rotated in again because it stays at position 0.
                takeIndexElement = 1
            }
        }
    }

    /**
     * Compares element by element with == after a size check, mapping the full list before
     * evaluating.
     */
    private fun List<String>.deepEquals(other: List<String>): Boolean {
        if (this.size != other.size) return false
        return mapIndexed { index, item ->
            item == other[index]
        }.all { it }
    }
}
