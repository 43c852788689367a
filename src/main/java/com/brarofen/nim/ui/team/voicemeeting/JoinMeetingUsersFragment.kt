/*
 * Lists either the accepted or the not-accepted participants of a meeting, chosen by the JOIN_TYPE
 * argument, using the view model owned by the host activity. setUpView reads the argument,
 * attaches the adapter and sets the empty-state text once. observeState then reacts to each
 * uiState emission by switching between the list and the empty view and handing the matching list
 * to the adapter. JoinUsersInfoAdapter binds each MeetingUserInfo row to a name and an avatar.
 */
package com.brarofen.nim.ui.team.voicemeeting

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.nim.R
import com.brarofen.nim.bean.MeetingUserInfo
import com.brarofen.nim.databinding.FragmentJoinMeetingUsersBinding
import kotlinx.coroutines.launch

class JoinMeetingUsersFragment : BaseBindingFragment<FragmentJoinMeetingUsersBinding>() {

    companion object {
        /**
         * Argument key whose value picks the list: 1 for accepted, 2 for not accepted.
         */
        const val JOIN_TYPE = "JOIN_TYPE"
    }

    lateinit var userInfoAdapter: JoinUsersInfoAdapter

    /**
     * Scoped to the activity, so this fragment sees the data the activity requested and never
     * loads anything itself.
     */
    private val viewModel by activityViewModels<JoinMeetingUsersViewModel>()

    private var teamId: String? = null

    var joinType = 1 //1 已接受 2 未接受

    override fun setUpView() {
        arguments?.let {
            teamId = it.getString("TEAM_ID_EXT")
            // A missing key, or missing arguments altogether, leaves joinType at 1, so the
            // accepted list is shown.
            joinType = it.getInt(JOIN_TYPE,1)
        }

        userInfoAdapter = JoinUsersInfoAdapter()

        val rvContact = binding.rvUsers
        rvContact.adapter = userInfoAdapter


        // Only the empty-state text is chosen here; observeState later decides whether that view
        // is shown.
        if(joinType == 1){
            binding.emptyStatusView.setEmptyDataDesc("还没有加入会议的群成员~")
        }else {
            binding.emptyStatusView.setEmptyDataDesc("群成员空~")
        }
    }

    override fun setUpListener() {
    }


    override fun observeState() {
        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(lifecycle)
                .collect {

                    val rvContact = binding.rvUsers

                    // Any joinType other than 1 falls through to the not-accepted branch.
                    if(joinType == 1){
                        if(it.joinMeetingUsers.isEmpty()){
                            // On an empty list the adapter keeps its previous rows, but the list
                            // is hidden, so they are not seen.
                            rvContact.visibility = View.GONE
                            binding.emptyStatusView.showEmptyDataView()
                        }else{
                            rvContact.visibility = View.VISIBLE
                            binding.emptyStatusView.hideEmptyDataView()
                            // setNewInstance replaces the adapter's data with a new mutable copy,
                            // so the adapter never holds the state's own list.
                            userInfoAdapter.setNewInstance(it.joinMeetingUsers.toMutableList())
                        }
                    }else{
                        if(it.unJoinMeetingUsers.isEmpty()){
                            rvContact.visibility = View.GONE
                            binding.emptyStatusView.showEmptyDataView()
                        }else{
                            rvContact.visibility = View.VISIBLE
                            binding.emptyStatusView.hideEmptyDataView()
                            userInfoAdapter.setNewInstance(it.unJoinMeetingUsers.toMutableList())
                        }
                    }


                }
        }
    }


    /**
     * One row layout per participant; convert is called for each row as it is bound.
     */
    class JoinUsersInfoAdapter :
        BaseQuickAdapter<MeetingUserInfo, BaseViewHolder>(R.layout.nim_item_meeting_user_info) {


        override fun convert(holder: BaseViewHolder, item: MeetingUserInfo) {
            holder.setText(R.id.tvUserName, item.name)
            holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(item.avatar)
        }
    }

}
