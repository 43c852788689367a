/*
 * A RecyclerView shows a row of overlapping avatar items and, when there are more than
 * mStartAnimCount of them, cycles the hidden ones into view on a repeating timer. putData stores
 * the full list in mCurPendingAnimatorDataList, and animaCheck copies the visible part into
 * mAnimatorList, which backs the adapter. MoveAnimatorRunnable then posts itself through mHandler
 * every 2000 ms, inserting the next hidden item at position 1 and dropping the last one. onMeasure
 * sizes the view from curAvatarCount, and the lifecycle callbacks and detach stop or restart the
 * timer.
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

class AutoMoveItemRecycler2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : RecyclerView(context, attrs, defStyleAttr), LifecycleObserver {

    private lateinit var mMoveItemAdapter: MoveItemAdapter2

    /**
     * The handler runs on the main looper. It only carries the animation loop, so
     * removeCallbacksAndMessages(null) is used throughout to stop that loop.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /** 逐个删除的分页移动动画开始位置 */
    private var takeIndexElement = 0

    /** 头像的默认宽度 */
    private val mPerWidth = DimensionUtil.dp2px(if ("14" == PlatformUtil.getPlatform()) 25.0f else 28.0f)

    /** 后续头像的宽度 */
    private val mPerWidth2 = DimensionUtil.dp2px(23.0f)

    /** 头像之间的重叠宽度 */
    private val mGapWidth = DimensionUtil.dp2px(5.0f)

    /** 内容长度 */
    private var curAvatarCount = 0

    /** 显示长度 */
    private var mShowCount = 1

    /** 初始动画显示长度 */
    var mStartAnimCount = 4

    /** 重复动画填充数据 */
    private val mCurPendingAnimatorDataList = mutableListOf<String>()

    /** 实际的数据列表 */
    private val mAnimatorList = ArrayList<String>(mStartAnimCount)

    init {
        init()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // For example, with 6 avatars and mStartAnimCount 4, mShowCount is 4; with 0 or 1 avatars
        // it is 1.
        mShowCount = if (curAvatarCount <= 1) 1 else curAvatarCount.coerceAtMost(mStartAnimCount)

        if ("14" == PlatformUtil.getPlatform()) {
            // Each extra avatar overlaps the previous one by mGapWidth, so 4 avatars measure
            // 4*mPerWidth minus 3*mGapWidth.
            val measureWidth = mPerWidth * mShowCount - (mShowCount - 1) * mGapWidth
            setMeasuredDimension(measureWidth, measuredHeight)
        } else {
            val secondWidth = mPerWidth2 + DimensionUtil.dp2px(4.0f)

            val firstWidth = mPerWidth + DimensionUtil.dp2px(2.5f)

            if (mShowCount == 1) { // 只有一个头像直接测量第一个头像的宽度
                setMeasuredDimension(firstWidth, measuredHeight)
            } else {
                // The first avatar takes firstWidth and every further avatar adds secondWidth, so
                // 3 avatars measure firstWidth + 2*secondWidth.
                val measureWidth = firstWidth + (mShowCount - 1) * secondWidth
                setMeasuredDimension(measureWidth, measuredHeight)
            }
        }
    }

    /**
     * 填充数据
     */
    fun putData(dataAnimatorList: List<String>) {
        // 设置的动画数据与正在动画的数据相同 动画继续
        if (dataAnimatorList.deepEquals(mCurPendingAnimatorDataList)) {
            // The list is unchanged, so nothing is reloaded and only the timer is restarted.
            animaCheck(true)
            return
        }

        mCurPendingAnimatorDataList.clear()
        mCurPendingAnimatorDataList.addAll(dataAnimatorList)

        // The adapter is handed an empty list while mAnimatorList is refilled by animaCheck, and
        // then handed the refilled list.
        val empty = mutableListOf<String>()
        mAnimatorList.clear()
        mMoveItemAdapter.setNewInstance(mAnimatorList)
        curAvatarCount = mCurPendingAnimatorDataList.size
        requestLayout()

        mMoveItemAdapter.setNewInstance(empty)
        animaCheck(false)
        mMoveItemAdapter.setNewInstance(mAnimatorList)
    }

    private fun animaCheck(sameData: Boolean) {
        // The cycle always restarts with the first item past the initially shown ones, at index
        // mStartAnimCount.
        takeIndexElement = mStartAnimCount
        // 当前数据量超过预定义的数量 动画中
        // 没有超过预定义数量， 设置数据直接展示
        if (mCurPendingAnimatorDataList.size > mStartAnimCount) {

            // 数据相同不需要取消动画
            if (!sameData) {
                // 取出开始的 4个数据
                val showData = mCurPendingAnimatorDataList.take(mStartAnimCount).toMutableList()
                // This runs only for new data, so only the first mStartAnimCount items are shown
                // before cycling starts.
                mAnimatorList.addAll(showData)
                itemAnimator?.endAnimations()
            }
            // 取消循环动画
            mHandler.removeCallbacksAndMessages(null)
            // 当前非动画状态或数据相同 添加动画
            if (!isAnimating || sameData) {
                mHandler.removeCallbacksAndMessages(null)
                // The first loop step runs 2000 ms later, and the runnable schedules each later
                // step itself.
                mHandler.postDelayed(MoveAnimatorRunnable(), 2000L)
            }
        } else {
            itemAnimator?.endAnimations()
            // 取消循环动画
            mHandler.removeCallbacksAndMessages(null)
            if (!sameData) {
                // With mStartAnimCount items or fewer, every item is shown and no timer is
                // scheduled.
                mAnimatorList.addAll(mCurPendingAnimatorDataList)
            }

        }
    }

    private fun init() {
        // The drawing-order callback decides which overlapping child is drawn on top.
        setChildrenDrawingOrderEnabled(true)
        setChildDrawingOrderCallback(BackwardsDrawingOrderCallback2())

        val overlapManager = OverlapManager()
        overlapManager.setOffx(DimensionUtil.dp2px(4.0f), DimensionUtil.dp2px(2.5f))
        layoutManager = overlapManager

        val itemAnimator = RvItemMoveAnimator()
        itemAnimator.addDuration = 350
        setItemAnimator(itemAnimator)

        mMoveItemAdapter = MoveItemAdapter2()
        adapter = mMoveItemAdapter
        invalidate()

    }

    /**
     * Position 0 is never replaced, because new items go in at index 1 and the list keeps its size
     * by removing the last entry. The rescheduling call sits inside the try block, so if any step
     * throws, the exception is printed and the loop stops.
     */
    inner class MoveAnimatorRunnable : Runnable {

        override fun run() {
            try {
                val updateItem = mCurPendingAnimatorDataList[takeIndexElement]
                mAnimatorList.add(1, updateItem)
                mMoveItemAdapter.notifyItemInserted(1)
                mAnimatorList.removeLast()
                mMoveItemAdapter.notifyItemRemoved(4)
                mHandler.postDelayed(this, 2000)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The index wraps to 1, not 0, because item 0 stays fixed. With 6 items the sequence
            // runs 4, 5, 1, 2, 3, 4, 5, 1 and so on.
            if (takeIndexElement < curAvatarCount - 1) {
                takeIndexElement++
            } else {
                takeIndexElement = 1
            }

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        //  当前非动画状态 添加动画
        if (!isAnimating && mCurPendingAnimatorDataList.size > mStartAnimCount) {
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed(MoveAnimatorRunnable(), 2000L)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        itemAnimator?.endAnimations()
        // Pausing finishes any running item animation and cancels the loop; the loop resumes
        // through onResume.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacksAndMessages(null)
    }

    /** 逐个比较两个列表的元素 */
    private fun List<*>.deepEquals(other: List<*>): Boolean =
        size == other.size && mapIndexed { index, item -> item == other[index] }.all { it }

}
