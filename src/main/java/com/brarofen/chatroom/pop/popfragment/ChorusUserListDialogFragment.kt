/*
 * Shows a bottom dialog that lists the chorus users for one cid, one row per user with an avatar
 * and a nickname. getInstance puts the cid into the arguments, and initViews reads it back, binds
 * the close button and the list, builds the adapter, starts observing the view model and then asks
 * it to load. The adapter is built over dataList itself, so each result from the view model is
 * shown by refilling that same list in place and notifying the adapter.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KtvChorusUserInfo
import com.brarofen.chatroom.ui.fragment.BaseBottomDialogFragment

/**
 *  合唱用户列表
 *
 */
class ChorusUserListDialogFragment : BaseBottomDialogFragment() {

    private val viewModel: ChorusUserListFragmentViewModel by viewModels()

    /**
     * Stays 0 when no "cid" argument is present, because Bundle.getInt returns 0 for a missing
     * key.
     */
    private var cid: Int = 0

    private var recyclerView: RecyclerView? = null

    /**
     * The adapter holds this exact list object, so it must only be cleared and refilled. Assigning
     * a new list here would leave the adapter showing the old rows.
     */
    private var dataList = arrayListOf<KtvChorusUserInfo>()

    private var adapter: CommonAdapter<KtvChorusUserInfo>? = null

    override fun getLayoutId(): Int {
        return R.layout.pop_chorus_user_list
    }

    override fun initViews(roomView: View?) {
        arguments?.let {
            cid = it.getInt("cid")
        }
        roomView?.let {
            val ivClose = it.findViewById<View>(R.id.ivClose)
            ivClose.setOnClickListener {
                dismiss()
            }
            recyclerView = it.findViewById(R.id.recyclerView)
        }
        // The adapter is created before the observer is attached and the load is started, so a
        // delivered result always finds an adapter to notify.
        initRecycleView()
        observeState()
        initData()
    }

    private fun initRecycleView() {
        adapter = object : CommonAdapter<KtvChorusUserInfo>(
            context,
            R.layout.pop_chorus_user_list_item,
            dataList
        ) {
            // Binds one row from the item at this position. The holder and the item are nullable,
            // and the safe calls pass nulls on to GlideTools and setText instead of skipping the
            // row.
            override fun convert(holder: ViewHolder?, t: KtvChorusUserInfo?, position: Int) {
                GlideTools.loadImageCenterCrop(
                    context, t?.avatar,
                    holder?.getView<ImageView>(R.id.ivAvatar),
                    1,
                    R.drawable.ic_wheat_placeholer
                )
                holder?.setText(R.id.tvUserName, t?.nickname)
            }
        }
        recyclerView?.adapter = adapter
    }

    fun observeState() {
        // The fragment is the lifecycle owner here, so results are delivered only while it is
        // started and the observer is removed when it is destroyed.
        viewModel.userListLiveData.observe(this) { userList ->
            userList?.user_list?.let {
                // A null or empty user list leaves the rows already shown untouched. A non-empty
                // one replaces them.
                if (it.isNotEmpty()) {
                    dataList.clear()
                    dataList.addAll(it)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    fun initData() {
        viewModel.getChorusUserList(cid)
    }

    companion object {

        /**
         * Creates the dialog with the cid in its arguments, where initViews reads it.
         */
        fun getInstance(cid: Int): ChorusUserListDialogFragment {
            val dialogFragment = ChorusUserListDialogFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            dialogFragment.arguments = bundle
            return dialogFragment
        }

    }
}
