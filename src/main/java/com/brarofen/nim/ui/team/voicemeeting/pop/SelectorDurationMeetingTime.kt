/*
 * Shows a bottom popup with an hour wheel (0 to 23) and a minute wheel (steps of five) for a
 * meeting length. The lists are filled when the view is created. The confirm button passes the
 * chosen text to onSelect and closes the popup, and getCommitDurationTime reads the same two
 * wheels into a differently worded string.
 */
package com.brarofen.nim.ui.team.voicemeeting.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.brarofen.nim.R
import com.brarofen.nim.databinding.DialogSelectDurationMeetingTimeBinding
import razerdp.basepopup.BaseLazyPopupWindow

class SelectorDurationMeetingTime(context: Context) : BaseLazyPopupWindow(context) {

    private lateinit var binding : DialogSelectDurationMeetingTimeBinding

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_select_duration_meeting_time)
    }

    /**
     * Called with the confirmed text, such as "2小时15分钟"; if it is null, confirm only closes the
     * popup.
     */
    var onSelect: ((String) -> Unit)? = null

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogSelectDurationMeetingTimeBinding.bind(contentView)
        repeat(24) {
            hour.add(it)
        }
        repeat(60) {
            if (it % 5 == 0) {
                minute.add(it)
            }
        }
        binding.wheelPickerDateHourWheel.setData(hour.map {
            "${it}小时"
        })

        // A duration of 0 hours must not allow 0 minutes
        binding.wheelPickerDateMinuteWheel.setData(minute.drop(1).map {
            "${it}分"
        })

        binding.wheelPickerDateHourWheel.setOnWheelChangedListener(object :
            SelectorMeetingStartTime.OnWheelSelectedListenerAdapter {
            override fun onWheelSelected(view: WheelView, position: Int) {
                super.onWheelSelected(view, position)
                // The minute data is rebuilt on each hour change, so the minute position matches
                // the list that the readers below index with the same rule.
                val sortMinute = if (position == 0) minute.drop(1) else minute
                binding.wheelPickerDateMinuteWheel.setData(sortMinute.map {
                    "${it}分"
                })
            }
        })

        binding.ivConfirm.setOnClickListener {
            val hourIndex = binding.wheelPickerDateHourWheel.currentPosition
            val minuteIndex = binding.wheelPickerDateMinuteWheel.currentPosition
            val hourItem = hour[hourIndex]
            // For hour 0 the minute position is read against the list without 0, and the hour is
            // left out: position 0 gives "5分钟".
            val time = if (hourItem == 0) {
                val selectMinutes = minute.drop(1)
                with(StringBuilder()) {
                    append(selectMinutes[minuteIndex]).append("分钟")
                }
            } else {
                with(StringBuilder(hourItem.toString())) {
                    append("小时")
                    append(minute[minuteIndex]).append("分钟")
                }
            }
            this@SelectorDurationMeetingTime.onSelect?.invoke(time.toString())
            dismiss()
        }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    fun getCommitDurationTime(): String {
        val hourIndex = binding.wheelPickerDateHourWheel.currentPosition
        val minuteIndex = binding.wheelPickerDateMinuteWheel.currentPosition
        val hourItem = hour[hourIndex]
        // Unlike the confirm text, this always includes the hour and ends in 分: hour 0 with minute
        // position 0 gives "0小时5分".
        val minuteItem = if (hourItem == 0) minute.drop(1)[minuteIndex] else minute[minuteIndex]
        return StringBuilder(hourItem.toString()).append("小时").append(minuteItem).append("分").toString()
    }

    init {
        setPopupGravity(Gravity.BOTTOM)
    }

    /**
     * These lists are declared after the init block, so that block runs before they exist and must
     * not use them.
     */
    private val hour = mutableListOf<Int>()
    private val minute = mutableListOf<Int>()

}
