/*
 * Shows a bottom dialog with a seek bar for the chorus song playback volume. It reads the saved
 * level from the MMKV key "room_voice_song", with 80 as the default, and shows that level on both
 * the bar and the label. Each progress change goes to AudioHelper, through the Ysd method when
 * isYsd is set and the plain method otherwise, along with the source string. Only a return value
 * of 0 saves the level and updates the label. Any other return value shows a toast, which leaves
 * the stored value and the label at the last accepted level while the bar stays where it was
 * dragged.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.ui.fragment.BaseBottomDialogFragment
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.views.NumTipSeekBar

class ChorusVolumnDialogFragment : BaseBottomDialogFragment() {

    var tipSeekBar: NumTipSeekBar? = null
    var tvVolumn: TextView? = null

    /**
     * These defaults match the fallbacks that initViews uses when it reads the arguments, so a
     * dialog with no arguments behaves the same as one created with these values.
     */
    var source: String = "声网"
    var isYsd = false


    override fun getLayoutId() = R.layout.pop_chorus_songs_volumn

    override fun initViews(roomView: View?) {
        arguments?.let {
            source = it.getString("source", "声网")
            isYsd = it.getBoolean("isYsd", false)
        }

        roomView?.let {
            val ivClose = it.findViewById<View>(R.id.ivClose)
            ivClose.setOnClickListener {
                dismiss()
            }
            tipSeekBar = it.findViewById<NumTipSeekBar>(R.id.tipSeekBar)
            tvVolumn = it.findViewById<TextView>(R.id.tvVolumn)
        }

        // This is the same key that the listener writes, so the dialog reopens at the last level
        // the audio helper accepted.
        val readInt =
            MmkvConfigUtils.getInstance().readInt("room_voice_song", 80)
        tipSeekBar?.setSelectProgress(readInt)
        tvVolumn?.text = readInt.toString()
        // it is the new progress value. It is passed to AudioHelper unchanged and is stored only
        // when the call returns 0.
        tipSeekBar?.setOnProgressChangeListener {
            if (isYsd) {
                if (AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(source, it, true) == 0) {
                    MmkvConfigUtils.getInstance()
                        .writeInt("room_voice_song", it)
                    tvVolumn?.text = it.toString()
                } else {
                    BaseToastUtils.getInstance().showToast("音量设置失败")
                }
            } else {
                if (AudioHelper.getInstance().adjustPlayoutKtvVolume(source, it, true) == 0) {
                    MmkvConfigUtils.getInstance()
                        .writeInt("room_voice_song", it)
                    tvVolumn?.text = it.toString()
                } else {
                    BaseToastUtils.getInstance().showToast("音量设置失败")
                }
            }
        }
    }

    companion object {

        /**
         * Creates the dialog with the source and isYsd stored in its arguments, where initViews
         * reads them.
         */
        fun getInstance(source: String, isYsd: Boolean): ChorusVolumnDialogFragment {
            val fragment = ChorusVolumnDialogFragment()
            val bundle = Bundle()
            bundle.putString("source", source)
            bundle.putBoolean("isYsd", isYsd)
            fragment.arguments = bundle
            return fragment
        }

    }

}
