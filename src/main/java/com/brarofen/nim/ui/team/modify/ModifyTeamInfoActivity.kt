/*
 * Lets the user edit either a team's name or their own nickname within that team, choosing the
 * mode by comparing an intent integer with ModifyType ordinals. setUpView reads the extras and
 * sets the titles, and setUpListener then prefills the input and wires the confirm button to the
 * matching view model call. observeState collects the view model's state in two coroutines. One
 * returns a saved value to the caller under "resultName" with RESULT_OK and shows toasts. The
 * other shows or hides a loading dialog.
 */
package com.brarofen.nim.ui.team.modify

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.nim.R
import com.brarofen.nim.databinding.ActivityModifyTeamInfoBinding
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ModifyTeamInfoActivity : BaseBindingActivity<ActivityModifyTeamInfoBinding>() {

    /**
     * Defaults to 0 when the extra is absent, so it then matches whichever ModifyType constant has
     * ordinal 0.
     */
    private var curModifyType = 0
    private var teamId: String? = null
    private var teamName: String? = null
    private var teamInMyName: String? = null
    private var showAvatar: String? = null
    override fun setUpView() {
        setToolbar {
            overrideOnNavClickListener {
                KeyboardUtils.hideSoftInput(this@ModifyTeamInfoActivity)
                finish()
            }
        }
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)
        binding.etInput.requestFocus()
        teamId = intent.getStringExtra("team_id")
        curModifyType = intent.getIntExtra("team_modify_info",0)
        teamName = intent.getStringExtra("team_name")
        teamInMyName = intent.getStringExtra("team_in_my_name")
        showAvatar = intent.getStringExtra("team_modify_info_avatar")
        // The keyboard is opened 300 ms later through the title view's message queue, not straight
        // away.
        binding.tvPageTitle.postDelayed({
            KeyboardUtils.showSoftInput()
        },300)
        binding.ivAvatar.loadCropRectImg(showAvatar)
        // If the value matches neither mode, the layout's own titles remain and the confirm button
        // sends nothing.
        if(curModifyType == ModifyType.TEAM_NAME.ordinal){
            binding.tvPageTitle.text = ResUtil.getResString(R.string.nim_modify_team_name)
            binding.tvPageTitleDesc.text = ResUtil.getResString(R.string.nim_after_modify_team_name_other_member_will_be_notified)
        }else if(curModifyType == ModifyType.TEAM_IN_MY_NAME.ordinal){
            binding.tvPageTitle.text = ResUtil.getResString(R.string.nim_modify_team_in_my_name)
            binding.tvPageTitleDesc.text = ResUtil.getResString(R.string.nim_after_modify_only_displayed_in_this_team)
        }

    }

    private val viewModel: ModifyTeamInfoViewModel by viewModels()

    /**
     * Keeps the enabled flag and the colours in step, using the faded colour resources while
     * disabled.
     */
    private fun confirmBtn(isEnable:Boolean) {
        binding.btnConfirm.isEnabled = isEnable
        val rvbDelegate = binding.btnConfirm.delegate
        if(isEnable){
            rvbDelegate.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_ff6691))
            binding.btnConfirm.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
        }else{
            rvbDelegate.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_7fff6691))
            binding.btnConfirm.setTextColor(ResUtil.getColor(R.color.nim_bg_7fffffff))
        }
    }

    override fun setUpListener() {
        binding.etInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.ivEditCancel.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Confirm is enabled only for non-empty text, so a blank value cannot be submitted
                // from the button.
                if(!s.isNullOrEmpty()){
                    confirmBtn(true)
                    binding.ivEditCancel.visibility = View.VISIBLE
                } else{
                    confirmBtn(false)
                    binding.ivEditCancel.visibility = View.GONE
                }

            }

        })
        // This depends on setUpView having already filled curModifyType and the names. Because the
        // text watcher is registered first, this setText runs afterTextChanged, so the button and
        // clear icon match the prefilled text. A null name leaves the field empty, the selection
        // at 0 and confirm disabled. Otherwise the cursor goes to the end, for example position 5
        // for a five-character name.
        if(curModifyType == ModifyType.TEAM_NAME.ordinal){
            binding.etInput.setText(teamName)
            binding.etInput.setSelection(teamName?.length ?: 0)
        }else if(curModifyType == ModifyType.TEAM_IN_MY_NAME.ordinal){
            binding.etInput.setText(teamInMyName)
            binding.etInput.setSelection(teamInMyName?.length ?: 0)
        }


        binding.ivEditCancel.setOnClickListener {
            // Clearing the text goes through the watcher, which disables confirm and hides this
            // icon.
            binding.etInput.setText("")
        }

        binding.btnConfirm.setOnClickListener {
            // 修改群名称或我在本群的昵称
            if (teamId != null) {
                if(curModifyType == ModifyType.TEAM_NAME.ordinal){
                    viewModel.modifyTeamName(teamId!!, binding.etInput.getContent())
                }else if(curModifyType == ModifyType.TEAM_IN_MY_NAME.ordinal){
                    viewModel.modifyTeamInMyName(teamId!!, binding.etInput.getContent())
                }
            }
        }
    }

    override fun observeState() {

        // 监听修改群信息事件
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED and resumes
            // when it restarts.
            viewModel.uiViewState.flowWithLifecycle(lifecycle)
                .collect {
                    // Both modes return their value under the same "resultName" key, so the caller
                    // must already know which field it asked to change.
                    if (it.teamName != null) {
                        KeyboardUtils.hideSoftInput(this@ModifyTeamInfoActivity)
                        // 修改成功, 返回数据
                        Intent().apply {
                            putExtra("resultName", it.teamName)
                            setResult(Activity.RESULT_OK, this)
                        }
                        finish()
                    }
                    if (it.teamInMyName != null) {
                        KeyboardUtils.hideSoftInput(this@ModifyTeamInfoActivity)
                        // 修改成功, 返回数据
                        Intent().apply {
                            putExtra("resultName", it.teamInMyName)
                            setResult(Activity.RESULT_OK, this)
                        }
                        finish()
                    }
                    if (it.toastString != null) {
                        toastShort(it.toastString)
                        // The message is cleared in the view model so that a later emission of the
                        // same state does not show it again.
                        viewModel.clearToast()
                    }

                }
        }

        lifecycleScope.launch {
            // This separate collector reacts only to isLoading. Every emitted value either shows
            // the dialog or cancels it.
            viewModel.uiViewState.flowWithLifecycle(lifecycle)
                .map { it.isLoading }
                .collect {
                    if (it) CommonDialog.show(this@ModifyTeamInfoActivity, "", false, null)
                    else CommonDialog.cancelDialog()
                }
        }

    }
}
