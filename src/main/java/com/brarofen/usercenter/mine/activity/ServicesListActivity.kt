/*
 * Shows the user's service applications as a list and sends each tap to the next screen that fits
 * that item. Every onResume fills mListData from getTeacherServiceList(1) and refreshes the
 * adapter that initRecyclerView bound to it. A tap reports the item, shows a dialog and calls
 * iscomplete. A check of 1 leads to certifyCheck and then, by certification and item state, to
 * ApplyForActivity, StateActivity or UserIDCardFilledActivity; a check of 0 opens
 * AddInformationActivity. Each of these screens gets an ApplyTransData built from the tapped item,
 * and a separate view-model flow controls the toolbar's close button and the success popup.
 */
package com.brarofen.usercenter.mine.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundTextView
import com.flyco.roundview.RoundViewDelegate
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityServicesListBinding
import com.brarofen.usercenter.mine.entity.ApplyTransData
import com.brarofen.usercenter.mine.entity.CertifyCheckBean
import com.brarofen.usercenter.mine.entity.IsCompletes
import com.brarofen.usercenter.mine.entity.TeacherServiceListBean
import com.brarofen.usercenter.mine.popwindow.BaseCloseCaptainQualificationPop
import com.brarofen.usercenter.mine.popwindow.BaseCloseCaptainQualificationSuccessPop
import com.brarofen.usercenter.setting.activity.AddInformationActivity
import com.brarofen.usercenter.setting.activity.ApplyForActivity
import com.brarofen.usercenter.setting.activity.StateActivity
import com.brarofen.usercenter.setting.activity.UserIDCardFilledActivity
import com.brarofen.usercenter.setting.bindaccount.PhoneMsgCheckActivity
import kotlinx.coroutines.launch

/**
 *    @Description: 陪玩申请
 */
class ServicesListActivity : BaseBindingActivity<UcActivityServicesListBinding>() {

    /**
     * Holds the UI state that observeState collects: whether the close button is visible and the
     * one-shot close-success event.
     */
    val viewModel: CaptainServiceListViewModel by viewModels()

    /**
     * Read from the launch intent's "img" and "name" extras and passed on unchanged to
     * ServicesListActivity2 and AddInformationActivity; null when an extra is absent.
     */
    private var mUserAvatar: String? = null
    private var mUserNickName: String? = null

    /**
     * Assigned in initRecyclerView; getServicesData calls notifyDataSetChanged on it, so it must
     * be assigned before any list result arrives.
     */
    private lateinit var commonAdapter: CommonAdapter<TeacherServiceListBean.OnlinepBean>

    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * replaced; position in the adapter equals index here.
     */
    val mListData = mutableListOf<TeacherServiceListBean.OnlinepBean>()
    /**
     * Starts at -1 and is set on each tap; only the check == 0 branch of clickServiceList reads
     * it.
     */
    private var mCurrentClickItemPosition = -1

    companion object {
        const val USER_ID_CARD_REQUEST_CODE = 0x100

        // 老师状态代号区间---start
        const val APPROVAL_STATUS_UN_REVIEWED = 0 // 待审核
        const val APPROVAL_STATUS_SUCCESS_REVIEWED = 1 // 审核成功
        const val APPROVAL_STATUS_PENDING = -1 // 审核中
        /**
         * Extra key under which every launched apply screen receives its ApplyTransData.
         */
        const val TEACHER_STATUS_TRANS_BEAN = "TEACHER_STATUS_BEAN"

        /**
         * 用户实名认证
         * 0未认证
         * 1已认证
         */
        const val ZHI_FU_BAO_CERTIFIED: Int = 1
        /**
         * Compared with the state returned by certifyCheck; any value other than this and
         * ZHI_FU_BAO_CERTIFIED takes neither branch.
         */
        const val ZHI_FU_BAO_NOT_CERTIFIED: Int = 0
    }

    override fun setUpView() {
        setToolbar {
            setTitle("申请队长")
            // Opens the close-qualification popup; observeState later shows or hides this text
            // from the view-model state.
            rightText("关闭资质", ResUtil.getColor(R.color.uc_color_666666)) {
                showCloseCaptainPop()
            }
        }

        mUserAvatar = intent.getStringExtra("img")
        mUserNickName = intent.getStringExtra("name")

        // Builds a two-colour text: a grey lead sentence followed by the blue rule title. create()
        // applies it to tvRuZhuRule, and the tap on it is handled in setUpListener.
        SpanUtils.with(binding.tvRuZhuRule)
            .append("为了维护您和大家的权益，请您严格遵守")
            .setForegroundColor(ResUtil.getColor(R.color.uc_color_999999))
            .append("《队长守则》")
            .setForegroundColor(ResUtil.getColor(R.color.uc_color_11a5f1))
            .create()


        // 初始化列表
        initRecyclerView()
    }

    override fun setUpListener() {
        binding.tvRuZhuRule.setOnClickListener {
            // The URL is the "BASE_URL_HTTPS_WX" domain plus a fixed path and a platform query;
            // the safe call means nothing opens when the navigation service is null.
            ARouterUtil.navigationChatRoomService()?.startWebActivity(
                DomainManager.fetchDomainUrl("BASE_URL_HTTPS_WX") +
                        "events/mentorcode" + "?platform=" + PlatformUtil.getPlatform(), false
            )
        }

        binding.tvMore.setOnClickListener {
            val intent = Intent(this@ServicesListActivity, ServicesListActivity2::class.java)
            intent.putExtra("img", mUserAvatar)
            intent.putExtra("name", mUserNickName)
            // Passes the same avatar and nickname extras on to the second list screen.
            startActivityForResult(intent, -1, null)
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED and stops
            // below that, so the popup cannot be shown to a stopped activity.
            viewModel.uiViewState.flowWithLifecycle(lifecycle)
                .collect { uiViewState ->
                    if (uiViewState.isCloseCaptainQualificationSuccessEvent) {
                        showCloseCaptainQualificationSuccessPop()
                        viewModel.closeCaptainQualificationSuccessEvent()
                    }
                    // Runs on every emission, so the close button always follows the latest state.
                    updateToolbar {
                        visibleRightText(uiViewState.isShowCloseCaptainQualificationButton)
                    }
                }
        }
    }

    private fun showCloseCaptainQualificationSuccessPop() {
        BaseCloseCaptainQualificationSuccessPop(this) {
            // Closing the success popup ends this screen.
            finish()
        }.showPopupWindow()
    }

    private fun showCloseCaptainPop() {
        BaseCloseCaptainQualificationPop(this) {
            val intent = Intent(this@ServicesListActivity, PhoneMsgCheckActivity::class.java)
            // Type 6 is forwarded unchanged to PhoneMsgCheckActivity as the phone-check mode.
            intent.putExtra("EXT_CHECK_PHONE_TYPE", 6)
            startActivityForResult(intent, -1, null)
        }.showPopupWindow()
    }

    /**
     * 申请状态列表
     */
    private fun initRecyclerView() {
        commonAdapter = object :
            CommonAdapter<TeacherServiceListBean.OnlinepBean>(
                this, R.layout.uc_item_services_list, mListData
            ) {

            // Reads from mListData by position rather than from the nullable item parameter.
            override fun convert(holder: ViewHolder, item: TeacherServiceListBean.OnlinepBean?, position: Int) {
                val stateTv = holder.getView<RoundTextView>(R.id.in_item_state)
                val delegate: RoundViewDelegate = stateTv.delegate

                // The two zeros are passed to the loader unchanged.
                GlideTools.loadImageCenterCrop(
                    this@ServicesListActivity,
                    mListData[position].gameicon,
                    holder.getView<ImageView>(R.id.in_item_icon),
                    0,
                    0
                )
                val gameListBean = mListData[position]
                holder.setText(R.id.in_item_name, gameListBean.title)
                // 状态：0 待审核，-1 审核中，1 审核成功，-2 审核不通过

                // 待审核
                if (gameListBean.state == 0) {
                    stateTv.visibility = View.GONE
                } else if (gameListBean.state == -1) {
                    stateTv.visibility = View.VISIBLE
                    stateTv.text = "审核中"
                    // Colours change through the RoundViewDelegate because the badge draws its
                    // rounded background itself.
                    delegate.backgroundColor = ResUtil.getColor(R.color.uc_color_e5e3ea)
                    stateTv.setTextColor(ResUtil.getColor(R.color.uc_color_999999))
                    // 审核中
                }
                // 审核成功
                else if (gameListBean.state == 1) {
                    stateTv.visibility = View.VISIBLE
                    delegate.backgroundColor = ResUtil.getColor(R.color.uc_color_ff6691)
                    stateTv.text = "通过"
                    stateTv.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                }

                // 审核失败
                else if (gameListBean.state == -2) {
                    stateTv.visibility = View.VISIBLE
                    stateTv.text = "未通过"
                    delegate.backgroundColor = ResUtil.getColor(R.color.uc_color_e5e3ea)
                    stateTv.setTextColor(ResUtil.getColor(R.color.uc_color_999999))
                }
            }
        }
        // Long clicks return false, so they are not consumed.
        commonAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Reports and starts the network check first; the tapped position is stored right
                // after.
                clickServiceList(position)
                mCurrentClickItemPosition = position
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        binding.rvServiceList.adapter = commonAdapter
    }

    /**
     * 拉取数据
     */
    private fun getServicesData() {
        // Re-fetched on every onResume, so states changed on a detail screen show up on return.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .getTeacherServiceList(1)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<TeacherServiceListBean>() {
                override fun onNext(teacherServiceListBean: TeacherServiceListBean) {
                    super.onNext(teacherServiceListBean)
                    // Clearing first stops repeated resumes from duplicating rows. Groups are
                    // appended in the order onlineg, onlinep, lineg; sizes 2, 1 and 3 give rows
                    // 0–1, row 2 and rows 3–5.
                    mListData.clear()
                    // A null or empty group is skipped without affecting the others.
                    if (teacherServiceListBean.onlineg != null && teacherServiceListBean.onlineg.size > 0) {
                        mListData.addAll(teacherServiceListBean.onlineg)
                    }
                    if (teacherServiceListBean.onlinep != null && teacherServiceListBean.onlinep.size > 0) {
                        mListData.addAll(teacherServiceListBean.onlinep)
                    }
                    if (teacherServiceListBean.lineg != null && teacherServiceListBean.lineg.size > 0) {
                        mListData.addAll(teacherServiceListBean.lineg)
                    }
                    commonAdapter.notifyDataSetChanged()
                }

                // Only delegates, so on failure the list keeps its previous contents.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * 服务列表点击事件
     */
    private fun clickServiceList(listItemPosition: Int) {
        // The bounds check covers only the report; the later branches index mListData directly.
        if (mListData.size > listItemPosition) {
            addReport(mListData[listItemPosition].dtid.toString())
        }
        // The dialog is dismissed in both onNext and onError.
        CommonDialog.show(this, "", false, null)
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .iscomplete("json", "app")
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<IsCompletes>() {
                override fun onNext(result: IsCompletes) {
                    super.onNext(result)
                    CommonDialog.cancelDialog()
                    // No navigation once the activity is destroyed; the dialog is still dismissed.
                    if (!isDestroyed) {
                        // Only check values 1 and 0 lead anywhere; any other value just closes the
                        // dialog.
                        if (result.check == 1) {// 成功
                            //如果支付宝已实名认证，直接走申请流程，否则走支付宝认证
                            checkUserAliCertify(listItemPosition)
                        } else if (result.check == 0) { // 未填写资料，跳转填写资料
                            val intent = Intent(this@ServicesListActivity, AddInformationActivity::class.java)
                            intent.putExtra("img", mUserAvatar)
                            intent.putExtra("name", mUserNickName)
                            // Takes the item at listItemPosition but its state from
                            // mCurrentClickItemPosition; the constant 2 is passed here and in the
                            // other two ApplyTransData builders.
                            val gameListBean: ApplyTransData = ApplyTransData(
                                mListData[listItemPosition],
                                getTutorServiceStatus(mCurrentClickItemPosition),
                                2
                            )
                            intent.putExtra(TEACHER_STATUS_TRANS_BEAN, gameListBean)
                            startActivity(intent)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * 检接口查该用户支付宝是否已经认证
     */
    private fun checkUserAliCertify(listItemPosition: Int) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .certifyCheck()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<CertifyCheckBean>() {
                override fun onNext(certifyCheckBean: CertifyCheckBean) {
                    super.onNext(certifyCheckBean)
                    // A null data payload leaves the user on this screen.
                    certifyCheckBean.data?.let {
                        val state = it.state
                        if (ZHI_FU_BAO_CERTIFIED == state) {
                            aliCertifySuccess(listItemPosition)
                        } else if (ZHI_FU_BAO_NOT_CERTIFIED == state) {
                            aliCertifyUnSuccess(listItemPosition)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * 已认证
     */
    private fun aliCertifySuccess(listItemPosition: Int) {
        // States 0 and 1 both open the apply page, and -1 opens StateActivity with "states" -1.
        // Any other value, such as -2, does nothing.
        when (getTutorServiceStatus(listItemPosition)) {
            APPROVAL_STATUS_UN_REVIEWED -> { // 待审核
                goTutorServiceApplyPage(listItemPosition)
            }
            APPROVAL_STATUS_SUCCESS_REVIEWED -> { // 审核成功
                goTutorServiceApplyPage(listItemPosition)
            }
            APPROVAL_STATUS_PENDING -> { // 审核中
                val intent = Intent(this, StateActivity::class.java)
                intent.putExtra("states", -1)
                startActivity(intent)
            }
            else -> {
                // none
            }
        }
    }

    /**
     * 根据当前陪玩状态跳转不同的陪玩申请页
     */
    private fun goTutorServiceApplyPage(listItemPosition: Int) {
        // Returns when no position is set, before mListData is indexed.
        if (listItemPosition == -1) {
            return
        }
        val approvalStatus = getTutorServiceStatus(listItemPosition)
        val applyForIntent = Intent(this, ApplyForActivity::class.java)
        val data = ApplyTransData(
            mListData[listItemPosition],
            approvalStatus,
            2
        )
        applyForIntent.putExtra(TEACHER_STATUS_TRANS_BEAN, data)
        startActivity(applyForIntent)
    }

    /**
     * 未认证
     */
    private fun aliCertifyUnSuccess(listItemPosition: Int) {
        // Opens the ID-card entry screen for users who are not certified, carrying the same item
        // and state.
        val userIDCardFilledIntent = Intent(this, UserIDCardFilledActivity::class.java)
        val data = ApplyTransData(
            mListData[listItemPosition],
            getTutorServiceStatus(listItemPosition),
            2
        )
        userIDCardFilledIntent.putExtra(TEACHER_STATUS_TRANS_BEAN, data)
        startActivity(userIDCardFilledIntent)
    }

    /**
     * 获取**陪玩**申请状态
     * 0 待审核 1 审核成功 -1 审核中
     * -2 审核不通过
     */
    private fun getTutorServiceStatus(itemPosition: Int): Int {
        // Reads the live list, so the state reflects the most recent refresh.
        return mListData[itemPosition].state
    }

    override fun onResume() {
        super.onResume()

        // 刷新列表数据
        getServicesData()
        if (ReportUtils.isAppCanReport()) {
            // 进入页面上报
            ReportEvenUtils.setPageNameAndReport("service_apply")
        }
    }

    /**
     * 上报接口
     */
    fun addReport(service_id: String) {
        // Any exception from the reporting calls is printed and swallowed, so a failed report
        // never blocks the tap flow that follows.
        try {
            if (ReportUtils.isAppCanReport()) {
                val reportEvenBean = HashMap<String, String>()
                reportEvenBean["action"] = "click"
                reportEvenBean["service_id"] = service_id
                ReportEvenUtils.reportEven(reportEvenBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
