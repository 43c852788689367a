/*
 * Shows a list of strings in a popup's RecyclerView. showData hands a mutable copy of the given
 * list to DriveTimeInfoAdapter, replacing whatever was shown before.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.chatroom.R

import razerdp.basepopup.BasePopupWindow

class BaseHostDriveTimeInfoPop(context: Context) : BasePopupWindow(context) {

    private lateinit var rvTimeDrive: RecyclerView
    private lateinit var adapter: DriveTimeInfoAdapter

    init {
        setBackground(R.color.room_transparent)
        initView()
    }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_host_drive_time_info)
    }

    private fun initView() {

        // No layout manager is set here, so one must come from the layout file for rows to appear.
        rvTimeDrive = findViewById(R.id.rv_drive_time)

        adapter = DriveTimeInfoAdapter()
        rvTimeDrive.adapter = adapter
    }

    fun showData(data: List<String>){
        // The adapter gets its own mutable list built from the data, not the caller's object.
        adapter.setNewInstance(data.toMutableList())
    }
}
