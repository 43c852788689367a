/*
 * Lets the user pick one of the accounts found by an account-retrieval lookup, then runs identity
 * verification for it and moves on to binding a new phone. The lookup result comes in as a
 * Parcelable intent extra; setUpView fills the list from it, and list taps record the chosen uid
 * and brighten the Next button. Next starts verification with the result's signing fields. The
 * verification callback asks the view model to check that uid, and the view model's events show
 * toasts or open the next screen. Its loading flag shows or hides a progress dialog.
 */
package com.brarofen.usercenter.setting.findaccount

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.uitl.verify.tencent.TencentCallback
import com.brarofen.android.uitl.verify.tencent.TencentVerifyBean
import com.brarofen.android.uitl.verify.tencent.TencentVerifyUtils
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityFindMultipleUserBinding
import com.brarofen.usercenter.setting.findaccount.data.AccountRetrievalResp
import com.brarofen.usercenter.util.PublicUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FindMultipleUserActivity : BaseBindingActivity<UcActivityFindMultipleUserBinding>() {

    companion object {
        const val EXT_FIND_USERS_RESULT = "EXT_FIND_USERS_RESULT"
    }

    private var accountRetrieval: AccountRetrievalResp? = null
    private var curSelectedUid: String? = null

    private val viewModel by viewModels<FindMultipleUserViewModel>()
    private lateinit var findUserAdapter: FindUsersAdapter

    override fun setUpView() {
        setToolbar("找回账号")
        // Without the lookup result the screen has nothing to show, so it closes at once.
        accountRetrieval = intent.getParcelableExtra(EXT_FIND_USERS_RESULT)
        if (accountRetrieval == null) {
            finish()
            return
        }

        SpanUtils.with(binding.tvDesc)
            .append("适用以下情况：").appendLine()
            .append("*手机号不再使用，想要找回平台帐号").appendLine()
            .append("*仅支持找回已实名认证的帐号！").setForegroundColor(ResUtil.getColor(R.color.uc_color_ff6691))
            .create()

        // Half alpha only marks that nothing is selected yet; the button stays clickable, and the
        // click handler checks the selection itself.
        binding.btnNext.alpha = 0.5f

        findUserAdapter = FindUsersAdapter()
        binding.rvUsers.adapter = findUserAdapter
        accountRetrieval?.let {
            // userlist must be non-null here or the non-null assertion throws.
            findUserAdapter.setNewInstance(it.userlist!!.toMutableList())
            // A single account is preselected, so Next works straight away: a list of one gives
            // position 0 and that item's uid.
            if (it.userlist?.size == 1) {
                findUserAdapter.selectedItemPos = 0
                binding.btnNext.alpha = 1F
                curSelectedUid = it.userlist!![0].uid
            }
        }
        if (PublicUtils.isTXCApp()) {
            binding.btnNext.setBackgroundResource(R.drawable.uc_bg_btn_find_account_next_txc)
        }
    }

    override fun setUpListener() {
        binding.btnNext.setOnClickListener {
            val user = findUserAdapter.curSelectedItem()
            accountRetrieval?.apply {
                if (user == null) {
                    toastShort("请选择要找回的帐号~")
                    return@setOnClickListener
                }

                if (this.orderNo == null) {
                    toastShort("实名认证信息获取失败")
                    return@setOnClickListener
                }

                // Verification starts from curSelectedUid, set by preselection or the last tap; a
                // null or empty uid makes the click do nothing more.
                if (!curSelectedUid.isNullOrEmpty()) {
                    aliIdCardVerify(this, curSelectedUid!!)
                }
            }
        }

        findUserAdapter.setOnItemClickListener { _, _, position ->
            val item = findUserAdapter.data.getOrNull(position)
            item?.let {
                // Flips the item's own flag and records the position in the adapter;
                // curSelectedUid always follows the latest tap.
                it.selected = !it.selected
                findUserAdapter.selectedItemPos = position
                curSelectedUid = it.uid
                binding.btnNext.alpha = 1F
            }
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED and cancels
            // collection when it drops below that.
            viewModel.uiEvent.flowWithLifecycle(lifecycle)
                .collect {
                    when (it) {
                        is FindMultipleUserViewModel.UiEvent.Toast -> {
                            toastShort(it.msg)
                        }

                        is FindMultipleUserViewModel.UiEvent.AliVerifyCheckSuccess -> {
                            val intent = Intent(this@FindMultipleUserActivity, FindAccountBindingNewPhoneActivity::class.java)
                            intent.putExtra("findAccountCheckToken", it.noLoginAccountToken)
                            // A negative request code means no result is returned to this
                            // activity, which finishes so Back skips the account list.
                            startActivityForResult(intent, -1, null)
                            finish()
                        }
                    }
                }
        }

        lifecycleScope.launch {
            // Mapping to isLoading and dropping repeats means the dialog changes only when the
            // flag flips, not on every other state change.
            viewModel.uiViewState
                .flowWithLifecycle(lifecycle)
                .map { it.isLoading }
                .distinctUntilChanged()
                .collect {
                    if (it) showLoading() else hideLoading()
                }
        }
    }

    private fun aliIdCardVerify(accountRetrievalResp: AccountRetrievalResp, uid: String) {
        // All five fields must be present to build the verification request; if any is null, only
        // a toast is shown.
        if (accountRetrievalResp.faceId == null
            || accountRetrievalResp.orderNo == null
            || accountRetrievalResp.nonce == null
            || accountRetrievalResp.userId == null
            || accountRetrievalResp.sign == null
        ) {
            BaseToastUtils.getInstance().showToast("数据异常")
            return
        }
        val tencentVerifyBean = TencentVerifyBean(
            accountRetrievalResp.faceId!!,
            accountRetrievalResp.orderNo!!,
            accountRetrievalResp.nonce!!,
            accountRetrievalResp.userId!!,
            accountRetrievalResp.sign!!
        )
        TencentVerifyUtils.requestTencentVerify(
            this,
            tencentVerifyBean,
            object : TencentCallback {
                override fun onResponse(isSuccess: Boolean, error: String) {
                    // The server check for the chosen uid runs whatever isSuccess reports; its
                    // outcome comes back through uiEvent.
                    viewModel.checkUserAliCertify(accountRetrievalResp.orderNo!!, uid)
                }
            })
    }

    fun showLoading() {
        CommonDialog.show(this, "", false)
    }

    fun hideLoading() {
        CommonDialog.cancelDialog()
    }
}
