/*
 * Shows a bottom popup with day, hour and minute wheels for picking a meeting start time, and
 * passes the chosen time to onSelect as text. setData fills the wheels from
 * MeetingStartWheelTimeUtil and links them: a day change reloads the hour and minute lists, and an
 * hour change reloads the minute list. On confirm, each wheel's current position is turned into
 * its stored value, the text is built and the popup closes. The binding is only set in
 * onViewCreated, so everything that reads it depends on that having run.
 */
package com.brarofen.nim.ui.team.voicemeeting.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.brarofen.nim.R
import com.brarofen.nim.databinding.DialogSelectMeetingTimeBinding
import java.util.Calendar
import razerdp.basepopup.BaseLazyPopupWindow

class SelectorMeetingStartTime(context: Context) : BaseLazyPopupWindow(context) {

    private lateinit var binding: DialogSelectMeetingTimeBinding
    private var calendar: Calendar = Calendar.getInstance()

    var onSelect: ((time: String) -> Unit)? = null

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_select_meeting_time)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        popupGravity = Gravity.BOTTOM

        // setData must run after this line because it reads the lateinit binding.
        binding = DialogSelectMeetingTimeBinding.bind(contentView)
        setData()

        binding.ivConfirm.setOnClickListener {
            val selectDay = binding.wheelPickerDateDayWheel.currentPosition
            val selectHour = binding.wheelPickerDateHourWheel.currentPosition
            val selectMin = binding.wheelPickerDateMinuteWheel.currentPosition

            // At day position 0 the label is the second space-separated token of days()[0], not
            // the wheel's own item. For example, if days()[0] were "A B", the label would be "B".
            val selectDayString = if (selectDay == 0) MeetingStartWheelTimeUtil.days()[0].split(" ")[1] else binding.wheelPickerDateDayWheel.data[selectDay] as String
            // The hour and minute wheels hold raw Ints. Their formatters only add the 时 and 分
            // suffixes for display, so the casts here read the numbers.
            val selectHourInt = binding.wheelPickerDateHourWheel.data[selectHour] as Int
            val selectMinInt = binding.wheelPickerDateMinuteWheel.data[selectMin] as Int

            // For example, day "D", hour 9 and minute 5 give "D 9时 5分".
            val result = "$selectDayString ${selectHourInt}时 ${selectMinInt}分"
            onSelect?.invoke(result)
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }


    private fun setData() {
        binding.wheelPickerDateDayWheel.setData(MeetingStartWheelTimeUtil.wheelDays())
        binding.wheelPickerDateHourWheel.setData(MeetingStartWheelTimeUtil.defaultHours())
        binding.wheelPickerDateMinuteWheel.setData(MeetingStartWheelTimeUtil.defaultMinutes())
        binding.wheelPickerDateHourWheel.setFormatter { item: Any -> "${item as Int}" + "时" }
        binding.wheelPickerDateMinuteWheel.setFormatter { item: Any -> "${item as Int}" + "分" }

        // Only the first day uses the default hour and minute lists. Every other day uses hours()
        // and minutes().
        binding.wheelPickerDateDayWheel.setOnWheelChangedListener(object : OnWheelSelectedListenerAdapter {
            override fun onWheelSelected(view: WheelView, position: Int) {
                if (position == 0){
                    binding.wheelPickerDateHourWheel.data = MeetingStartWheelTimeUtil.defaultHours()
                    binding.wheelPickerDateMinuteWheel.data = MeetingStartWheelTimeUtil.defaultMinutes()
                }else{
                    binding.wheelPickerDateHourWheel.data = MeetingStartWheelTimeUtil.hours()
                    binding.wheelPickerDateMinuteWheel.data = MeetingStartWheelTimeUtil.minutes()
                }
            }
        })
        // Hour position 0 gets the default minutes only while the first day is selected.
        binding.wheelPickerDateHourWheel.setOnWheelChangedListener(object : OnWheelSelectedListenerAdapter {
            override fun onWheelSelected(view: WheelView, position: Int) {
                if (position == 0 && binding.wheelPickerDateDayWheel.currentPosition == 0){
                    binding.wheelPickerDateMinuteWheel.data = MeetingStartWheelTimeUtil.defaultMinutes()
                }else{
                    binding.wheelPickerDateMinuteWheel.data = MeetingStartWheelTimeUtil.minutes()
                }
            }
        })
    }

    /**
     * Returns wheel positions, not values, in day, hour, minute order. It throws if called before
     * onViewCreated has set the binding.
     */
    fun getCurSelected(): Array<Int> {
        return arrayOf(binding.wheelPickerDateDayWheel.currentPosition, binding.wheelPickerDateHourWheel.currentPosition, binding.wheelPickerDateMinuteWheel.currentPosition)
    }

    /**
     * The empty default bodies let the listeners above override only onWheelSelected.
     */
    interface OnWheelSelectedListenerAdapter : OnWheelChangedListener {
        override fun onWheelScrolled(view: WheelView, offset: Int) {}
        override fun onWheelScrollStateChanged(view: WheelView, state: Int) {}
        override fun onWheelLoopFinished(view: WheelView) {}
        override fun onWheelSelected(view: WheelView, position: Int) {}
    }
}
