/*
 * Lets a user send a red packet to a team: the team id and a `TeamSendRedInfoResp` (member count
 * and cover list) arrive as intent extras, and the cover choice is made in
 * `TeamRedPackageCoverActivity`. The chosen cover is kept as an index and an id; the index is
 * passed to the picker and read back from its result, and the id goes into the send request. Input
 * is checked locally before `viewModel.fetchTeamSendRedServer` is called. Three collectors on
 * `uiViewState` then show toasts, react to the result code and toggle a loading dialog.
 */
package com.brarofen.nim.ui.team

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.nim.databinding.ActivityTeamSendRedPackageBinding
import com.brarofen.nim.ui.data.model.TeamRedBgItem
import com.brarofen.nim.ui.data.model.TeamSendRedInfoResp
import com.brarofen.nim.ui.redpacket.TeamRedPackageCoverActivity
import com.brarofen.nim.utils.ARouterUtil
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TeamSendRedPackageActivity: BaseBindingActivity<ActivityTeamSendRedPackageBinding>(){

    private var groupNum: Int? =  0
    private var redBgList: List<TeamRedBgItem>? = null

    private var teamId: String? = null
    private var teamSendRedInfoResp : TeamSendRedInfoResp? = null

    /**
     * Id of the selected cover. It stays 0 unless the cover list has entries, and it is sent with
     * the request.
     */
    private var defultBgId: Int = 0

    /**
     * Index into `redBgList` of the selected cover, starting at the first entry.
     */
    private var curentPosition: Int = 0

    private lateinit var teamRedCoverLauncher: ActivityResultLauncher<Intent>

    internal val viewModel: TeamSendRedViewModel by viewModels()

    override fun setUpView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarEnable(false)
            .init()
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)
        teamId = intent.getStringExtra("team_id")
        teamSendRedInfoResp = intent.getParcelableExtra("team_red_package_info")
        if (teamSendRedInfoResp != null){
            groupNum = teamSendRedInfoResp!!.group_num
            redBgList = teamSendRedInfoResp!!.background_image_list
        }
        // With no covers, the id stays 0 and the cover name view keeps its layout text.
        if (redBgList != null && redBgList!!.isNotEmpty()){
            defultBgId = redBgList!![0].id
            binding.tvRedPackageBgName.text = redBgList!![0].background_name
        }
        binding.tvGroupNum.text = "本群共"+groupNum+"人"
        // `registerForActivityResult` has to run before the activity is started, so it is
        // registered here and only launched from the cover row click.
        teamRedCoverLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                val data: Intent? = it.data
                if (data != null) {
                    // A missing extra falls back to index 0.
                    curentPosition =  data.getIntExtra("team_red_default_position",0)
                    defultBgId = redBgList?.get(curentPosition)!!.id
                    binding.tvRedPackageBgName.text = redBgList?.get(curentPosition)!!.background_name
                }
            }
        }
    }

    override fun setUpListener() {
        binding.etRedPackageNum.doAfterTextChanged {
            val str = it.toString().trim()
            // Drops one leading zero when more characters follow. Replacing text on the `Editable`
            // fires this callback again, so "005" becomes "05" and then "5".
            if (str.length > 1 && str.startsWith("0")) {
                it?.replace(0,1,"")
            }
        }
        binding.etRedPackageMoney.doAfterTextChanged {
            val str = it.toString().trim()
            // The return skips the amount update for the zero-led text. The callback that follows
            // the replace shows the trimmed value instead, so "012" ends with the amount view
            // showing "12".
            if (str.length > 1 && str.startsWith("0")) {
                it?.replace(0,  1, "")
                return@doAfterTextChanged
            }
            // Empty input shows "0" rather than a blank amount.
            binding.tvAmount.text = if (str.isNotEmpty()) str else "0"
        }

        binding.rlRedPackageBg.setOnClickListener {
            // Without covers there is nothing to pick, so the picker is not opened.
            if (redBgList == null || redBgList!!.isEmpty()){
                return@setOnClickListener
            }
            val intent = Intent(this, TeamRedPackageCoverActivity::class.java).apply {
                putExtra("team_red_package_info", teamSendRedInfoResp)
                putExtra("team_red_default_position", curentPosition)
            }
            teamRedCoverLauncher.launch(intent)
        }
        binding.tvSendRed.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                val num = binding.etRedPackageNum.text.trim().toString()
                val money = binding.etRedPackageMoney.text.trim().toString()
                val des = binding.etRedPackageDes.text.trim().toString()
                // Count and amount are required, but the description may be empty. Both numbers
                // are parsed as `Int`.
                if (TextUtils.isEmpty(num)){
                    toastShort(this@TeamSendRedPackageActivity , "请输入红包个数")
                    return
                }
                if (TextUtils.isEmpty(money)){
                    toastShort(this@TeamSendRedPackageActivity , "请输入红包金额")
                    return
                }
                // With no team id the tap does nothing and shows no message.
                if (!TextUtils.isEmpty(teamId)){
                    viewModel.fetchTeamSendRedServer(teamId!! , num.toInt() , money.toInt() , des, defultBgId)
                }
            }
        })
        binding.ivBack.setOnClickListener {
            finish()
        }

    }

    override fun observeState() {
        // `flowWithLifecycle` collects only while the lifecycle is at least STARTED.
        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(lifecycle).collect {
                // Clearing after the toast stops the same message from appearing again on the next
                // state emission.
                if (it.toastString!=null){
                    toastShort(this@TeamSendRedPackageActivity, it.toastString)
                    viewModel.clearToastString()
                }
            }
        }
        lifecycleScope.launch {
            // `distinctUntilChanged` would swallow a repeat of the same code. Resetting it through
            // `clearCode` lets the next result through even if it has the same value.
            viewModel.uiViewState.flowWithLifecycle(lifecycle).map {
                it.code
            }.distinctUntilChanged().collect{
                if (it!=null){
                    // A code of -2 opens the diamond screen with argument 0, and 0 closes this
                    // screen. Any other code is only cleared.
                    if (it==-2){
                        ARouterUtil.navigationCommonUserCenterService()?.startDiamondActivity(0)
                    }else if (it==0){
                        finish()
                    }
                    viewModel.clearCode()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(lifecycle).map {
                it.isLoading
            }.distinctUntilChanged().collect{
                // The dialog is shown or cancelled only when the loading flag changes.
                if (it){
                    CommonDialog.show(this@TeamSendRedPackageActivity, "", false, null)
                }else{
                    CommonDialog.cancelDialog()
                }
            }
        }
    }

}
