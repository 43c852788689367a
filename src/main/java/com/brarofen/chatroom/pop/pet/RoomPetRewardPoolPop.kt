/*
 * Shows a centered, dimmed popup with a room pet's reward pool in a grid and five daily vitality
 * counters, each checked against its cap. The init block runs initView, initListener and initData
 * in that order, since the last two use the lateinit views that initView binds. The record button
 * opens RoomPetOpenRecordPop with the same fragment, mCid and mStar. On dismissal it flags the
 * SVGA reward covers to clear once detached, then removes the grid's child views.
 */
package com.brarofen.chatroom.pop.pet

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.RoomPetRewardAdapter
import com.brarofen.chatroom.bean.RoomPetAwardBean
import com.brarofen.chatroom.bean.RoomPetLevel
import com.brarofen.chatroom.utils.PublicUtils

import razerdp.basepopup.BasePopupWindow

/**
 * showDown and roomPetAwardBeans are only used during construction; mCid and mStar are kept only
 * for the record popup.
 */
class RoomPetRewardPoolPop(
    val fragment: Fragment?,
    val mCid: Int,
    showDown: Boolean,
    val daily: RoomPetLevel?,
    roomPetAwardBeans: List<RoomPetAwardBean>,
    val mStar: Int
) : BasePopupWindow(fragment) {

    private lateinit var ivClose: ImageView
    private lateinit var ivPetOpenRecord: ImageView
    private lateinit var tvPetVitality1: TextView
    private lateinit var tvPetVitality2: TextView
    private lateinit var tvPetVitality3: TextView
    private lateinit var tvPetVitality4: TextView
    private lateinit var tvPetVitality5: TextView

    private lateinit var recyclerView: RecyclerView
    private lateinit var scrollView: NestedScrollView

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pet_reward_pre_pop)
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_4d000000)
        setOutSideDismiss(true)
        setBackPressEnable(true)

        initView()
        initListener()
        initData(showDown, daily, roomPetAwardBeans)
    }

    private fun initView() {
        ivClose = findViewById(R.id.ivClose)
        ivPetOpenRecord = findViewById(R.id.ivPetOpenRecord)
        tvPetVitality1 = findViewById(R.id.tvPetVitality1)
        tvPetVitality2 = findViewById(R.id.tvPetVitality2)
        tvPetVitality3 = findViewById(R.id.tvPetVitality3)
        tvPetVitality4 = findViewById(R.id.tvPetVitality4)
        tvPetVitality5 = findViewById(R.id.tvPetVitality5)
        recyclerView = findViewById(R.id.recyclerView)
        scrollView = findViewById(R.id.scrollView)
    }

    private fun initListener() {
        ivClose.setOnClickListener { dismiss() }
        ivPetOpenRecord.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val record = RoomPetOpenRecordPop(fragment, mCid, mStar)
                record.showPopupWindow()
            }
        })
    }

    private fun initData(
        showDown: Boolean,
        daily: RoomPetLevel?,
        roomPetAwardBeans: List<RoomPetAwardBean>
    ) {
        // Columns equal the item count capped at four, e.g. 3 awards give 3 columns, while 6
        // awards give 4 columns over two rows.
        val spanCount = roomPetAwardBeans.size.coerceAtMost(4)
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        recyclerView.adapter = RoomPetRewardAdapter(context, roomPetAwardBeans, true)
        recyclerView.setHasFixedSize(true)

        // When daily is null the counters keep their layout text; when maxMap is null every cap
        // becomes 0, so any non-negative value is shown as capped.
        daily?.let {
            tvPetVitality1.text = getValueStr(it.diamond, it.maxMap?.diamond ?: 0L)
            checkTextColor(tvPetVitality1)
            tvPetVitality2.text = getValueStr(it.giver, it.maxMap?.giver ?: 0L)
            checkTextColor(tvPetVitality2)
            tvPetVitality3.text = getValueStr(it.fleet, it.maxMap?.fleet ?: 0L)
            checkTextColor(tvPetVitality3)
            tvPetVitality4.text = getValueStr(it.confess, it.maxMap?.confess ?: 0L)
            checkTextColor(tvPetVitality4)
            tvPetVitality5.text = getValueStr(it.feeding, it.maxMap?.feeding ?: 0L)
            checkTextColor(tvPetVitality5)
        }
        // post defers the scroll until after layout, so fullScroll sees the measured content and
        // lands at the bottom.
        if (showDown) {
            scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
        }
    }

    /**
     * Appends the capped marker when value reaches or passes maxValue, e.g. 50 with max 50 is
     * marked, 49 is not.
     */
    private fun getValueStr(value: Long, maxValue: Long): String {
        val value2Str = PublicUtils.getValue2Str(value)
        return when {
            value >= maxValue -> "$value2Str(已达上限)"
            else -> value2Str
        }
    }

    /**
     * Finds the capped state by searching for the marker getValueStr appends, so both must use the
     * same wording; other text keeps its layout color.
     */
    private fun checkTextColor(txtV: TextView) {
        val txt = txtV.text.toString()
        val sb = StringBuilder().append(txt)
        if (sb.contains("已达上限")) {
            txtV.setTextColor(ColorUtils.parseColor("#D875FD"))
        }

    }

    /**
     * Asks the layout manager for the item view at each position from 0 to childCount and sets
     * clearsAfterDetached on its sivRewardCover; positions with no laid-out view fall through the
     * null checks.
     */
    override fun onBeforeDismiss(): Boolean {
        val layoutManager = recyclerView.layoutManager
        layoutManager?.let { manager ->
            for (i in 0..manager.childCount) {
                manager.findViewByPosition(i)?.findViewById<SVGAImageView>(R.id.sivRewardCover)
                    ?.clearsAfterDetached = true
            }
        }
        return super.onBeforeDismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        recyclerView.removeAllViews()
    }
}
