/*
 * Shows the candidate accounts passed in through an intent extra and lets the user pick one. It
 * then runs an identity verification with TencentVerifyUtils and asks FindMultipleUserViewModel to
 * check the order for the chosen uid. The view model answers through uiEvent: on success this
 * screen opens the new-phone binding screen with the returned token, and otherwise it shows a
 * toast. accountRetrieval and curSelectedUid hold the state that setup, the click handlers and the
 * verification share. setUpListener uses findUserAdapter, which setUpView assigns.
 */
package com.brarofen.usercenter.setting.findaccount

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.uitl.verify.tencent.TencentCallback
import com.brarofen.android.uitl.verify.tencent.TencentVerifyBean
import com.brarofen.android.uitl.verify.tencent.TencentVerifyUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcLyActivityFindMultipleUserBinding
import com.brarofen.usercenter.setting.findaccount.data.AccountRetrievalResp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LYFindMultipleUserActivity : BaseBindingActivity<UcLyActivityFindMultipleUserBinding>() {

    companion object {
        /**
         * Key of the parcelable AccountRetrievalResp extra; if it is absent, setUpView finishes
         * the activity before any views are set up.
         */
        const val EXT_FIND_USERS_RESULT = "EXT_FIND_USERS_RESULT"
    }

    private lateinit var findUserAdapter: FindUsersAdapter
    private var accountRetrieval: AccountRetrievalResp? = null
    /**
     * Uid sent to verification; it is set on an item tap, or automatically when the list holds
     * exactly one user.
     */
    private var curSelectedUid: String? = null

    override fun setUpView() {
        setCurrentBarType(3)

        accountRetrieval = intent.getParcelableExtra(EXT_FIND_USERS_RESULT)
        if (accountRetrieval == null) {
            finish()
            return
        }

        SpanUtils.with(binding.tvDesc)
            .append("适用以下情况：")
            .setForegroundColor(ResUtil.getColor(R.color.uc_color_b2b0aa))
            .appendLine()
            .append("*手机号不再使用，想要找回平台帐号")
            .setForegroundColor(ResUtil.getColor(R.color.uc_color_b2b0aa))
            .appendLine()
            .append("*仅支持找回已实名认证的帐号！")
            .setForegroundColor(ResUtil.getColor(R.color.uc_color_ff3318))
            .create()

        binding.apply {
            // Next starts disabled and is enabled only when a user gets selected.
            btnNext.setAvailable(false, true)
            findUserAdapter = FindUsersAdapter()
            rvUsers.adapter = findUserAdapter
            accountRetrieval?.apply {
                // A null userlist throws here.
                findUserAdapter.setNewInstance(userlist!!.toMutableList())
                // With exactly one candidate, it is preselected: position 0, Next enabled and its
                // uid stored. With zero or several candidates the user must tap one.
                if (userlist.size == 1) {
                    findUserAdapter.selectedItemPos = 0
                    btnNext.setAvailable(true, true)
                    curSelectedUid = userlist[0].uid
                }
            }
        }
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // Checks run in order: an item must be selected in the adapter, orderNo must be non-null,
        // then curSelectedUid must be non-empty. The first two failures show a toast; an empty uid
        // does nothing.
        binding.btnNext.setOnClickListener { _ ->
            val user = findUserAdapter.curSelectedItem()
            accountRetrieval?.let {
                if (user == null) {
                    toastShort("请选择要找回的帐号~")
                    return@setOnClickListener
                }
                if (it.orderNo == null) {
                    //找回账号实名认证信息获取失败
                    toastShort("实名认证信息获取失败")
                    return@setOnClickListener
                }
                if (!curSelectedUid.isNullOrEmpty()) {
                    aliIdCardVerify(it, curSelectedUid!!)
                }
            }
        }

        findUserAdapter.setOnItemClickListener { _, _, position ->
            findUserAdapter.data.getOrNull(position)?.let { item ->
                item.selected = item.selected.not()
                // The adapter's selected position and curSelectedUid are both updated, so the Next
                // check and the uid sent to verification refer to the same item.
                findUserAdapter.selectedItemPos = position
                curSelectedUid = item.uid
                binding.btnNext.setAvailable(true, true)
            }
        }
    }

    override fun observeState() {
        // Collects one-off events only while the lifecycle is at least STARTED, the
        // flowWithLifecycle default.
        lifecycleScope.launch {
            viewModel.uiEvent.flowWithLifecycle(lifecycle).collect {
                when (it) {
                    is FindMultipleUserViewModel.UiEvent.AliVerifyCheckSuccess -> {
                        val intent = Intent(
                            this@LYFindMultipleUserActivity,
                            LYFindAccountBindingNewPhoneActivity::class.java
                        )
                        // The token travels under the "findAccountCheckToken" key; request code -1
                        // means no result comes back, and this screen finishes right away.
                        intent.putExtra("findAccountCheckToken", it.noLoginAccountToken)
                        startActivityForResult(intent, -1)
                        finish()

                    }
                    is FindMultipleUserViewModel.UiEvent.Toast -> toastShort(it.msg)
                }
            }
        }
        // Maps the view state to its loading flag; distinctUntilChanged shows or hides the dialog
        // only when the flag changes.
        lifecycleScope.launch {
            viewModel.uiViewState
                .flowWithLifecycle(lifecycle)
                .map {
                    it.isLoading
                }
                .distinctUntilChanged()
                .collect {
                    if (it) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
        }
    }

    private val viewModel by viewModels<FindMultipleUserViewModel>()

    private fun aliIdCardVerify(
        accountRetrievalResp: AccountRetrievalResp,
        uid: String
    ) {
        // All five fields are needed to build TencentVerifyBean; if any one is null, a toast is
        // shown and verification never starts.
        if (accountRetrievalResp.faceId == null || accountRetrievalResp.orderNo == null || accountRetrievalResp.nonce == null || accountRetrievalResp.userId == null || accountRetrievalResp.sign == null) {
            BaseToastUtils.getInstance().showToast("数据异常")
            return
        }
        val bean = TencentVerifyBean(
            accountRetrievalResp.faceId,
            accountRetrievalResp.orderNo,
            accountRetrievalResp.nonce,
            accountRetrievalResp.userId,
            accountRetrievalResp.sign
        )

        TencentVerifyUtils.requestTencentVerify(
            this,
            bean, object : TencentCallback {
                // isSuccess and error are not read, so every callback leads to the same view-model
                // check with this order number and uid.
                override fun onResponse(isSuccess: Boolean, error: String) {
                    viewModel.checkUserAliCertify(
                        accountRetrievalResp.orderNo,
                        uid
                    )
                }

            }
        )
    }

    /**
     * Called only by the isLoading collector in observeState.
     */
    fun showLoading() {
        CommonDialog.show(this, "", false)
    }

    fun hideLoading() {
        CommonDialog.cancelDialog()
    }
}
