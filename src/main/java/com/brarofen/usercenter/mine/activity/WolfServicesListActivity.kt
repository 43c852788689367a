/*
 * Shows the list of services the user can apply for and sends each tap through a chain of server
 * checks to the right next page. The list is fetched over the network, merged from three arrays
 * into mListData (the same list the adapter renders) and fetched again on every onResume. A tap
 * records a report event, calls iscomplete and, when check is 1, certifyCheck; the answers pick
 * AddInformationActivity, ApplyForActivity, UserIDCardFilledActivity or a state page. Separately,
 * viewModel state decides whether the close-qualification button shows and when the close-success
 * popup appears.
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
import com.brarofen.usercenter.databinding.UcActivityWolfServicesListBinding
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
import com.brarofen.usercenter.setting.activity.WolfStateActivity
import com.brarofen.usercenter.setting.bindaccount.PhoneMsgCheckActivity
import kotlinx.coroutines.launch

/**
 * 狼头服务列表
 */
class WolfServicesListActivity : BaseBindingActivity<UcActivityWolfServicesListBinding>() {
    
    /**
     * Its uiViewState is collected in observeState to drive the close button and the success
     * popup.
     */
    private val viewModel: CaptainServiceListViewModel by viewModels()

    /**
     * Read from the "img" and "name" extras; only the check == 0 branch of clickServiceList passes
     * them on, to AddInformationActivity.
     */
    private var mUserAvatar: String? = null
    private var mUserNickName: String? = null

    /**
     * Assigned in initRecyclerView, which setUpView runs before servicesData, whose onNext calls
     * notifyDataSetChanged on it.
     */
    private lateinit var commonAdapter: CommonAdapter<TeacherServiceListBean.OnlinepBean>

    /**
     * The same list instance is handed to the adapter, so updates must clear and refill it in
     * place and then notify; replacing the list would leave the adapter on the old one.
     */
    val mListData: MutableList<TeacherServiceListBean.OnlinepBean> = mutableListOf()

    /**
     * Stays -1 until the first tap; the check == 0 branch of clickServiceList reads this field,
     * not its parameter, to get the status.
     */
    private var mCurrentClickItemPosition = -1

    override fun setUpView() {
        setCurrentBarType(3)
        mUserAvatar = intent.getStringExtra("img")
        mUserNickName = intent.getStringExtra("name")
        // Builds two spans, a neutral lead-in and a highlighted rule title; tapping anywhere on
        // the TextView opens the rules page.
        SpanUtils.with(binding.tvRuZhuRule)
            .append("为了维护您和大家的权益，请您严格遵守")
            .setForegroundColor(ResUtil.getColor(R.color.uc_color_3f372f))
            .append("《队长守则》")
            .setForegroundColor(ResUtil.getColor(R.color.uc_color_d49c49))
            .create()
        initRecyclerView()
        servicesData()
    }

    override fun setUpListener() {
        binding.tvRuZhuRule.setOnClickListener {
            val chatRoomService = ARouterUtil.navigationChatRoomService()
            chatRoomService?.let {
                // Base URL from the "BASE_URL_HTTPS_WX" domain key plus the rules path and the
                // platform query; if the chat-room service is null, the tap does nothing.
                val url = DomainManager.fetchDomainUrl("BASE_URL_HTTPS_WX") + "events/mentorcode?platform=" + PlatformUtil.getPlatform()
                it.startWebActivity(url, false)
            }
        }

        binding.rlBack.setOnClickListener {
            finish()
        }

        binding.nameBc.setOnClickListener { showCloseCaptainPop() }
    }

    override fun observeState() {
        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(lifecycle).collect { state ->
                if (state.isCloseCaptainQualificationSuccessEvent) {
                    showCloseCaptainQualificationSuccessPop()
                    viewModel.closeCaptainQualificationSuccessEvent()
                }
                // The close-qualification button exists only when the state allows it; tapping it
                // opens the confirm popup in showCloseCaptainPop.
                binding.nameBc.visibility = if (state.isShowCloseCaptainQualificationButton) View.VISIBLE else View.GONE
            }
        }
    }

    fun showCloseCaptainQualificationSuccessPop() {
        // Dismissing the success popup through this callback closes the whole page.
        BaseCloseCaptainQualificationSuccessPop(this){
            finish()
        }.showPopupWindow()
    }

    private fun showCloseCaptainPop() {
        // On confirm, the user goes to SMS phone verification with check type 6; a negative
        // request code means no result comes back to this activity.
        BaseCloseCaptainQualificationPop(this) {
            //跳转到手机短信验证页面
            val intent = Intent(this, PhoneMsgCheckActivity::class.java)
            intent.putExtra("EXT_CHECK_PHONE_TYPE", 6)
            startActivityForResult(intent, -1)
        }.showPopupWindow()
    }

    private fun initRecyclerView() {
        val itemLayoutId = R.layout.uc_item_services_list_wolf
        commonAdapter = object : CommonAdapter<TeacherServiceListBean.OnlinepBean>(this, itemLayoutId, mListData) {
            // Reads the row from mListData by position rather than from dataBean. The badge
            // follows state: 0 hides it, -1 shows grey "审核中", 1 shows gold "通过" with white text,
            // -2 shows grey "未通过".
            override fun convert(holder: ViewHolder, dataBean: TeacherServiceListBean.OnlinepBean?, position: Int) {
                val roundTextView = holder.getView<RoundTextView>(R.id.in_item_state)
                val roundViewDelegate = roundTextView.delegate
                GlideTools.loadImageCenterCrop(this@WolfServicesListActivity, mListData[position].gameicon, holder.getView<ImageView>(R.id.in_item_icon), 0, 0)
                val itemBean = mListData[position]
                holder.setText(R.id.in_item_name, itemBean.title)
                val state = itemBean.state
                if (state == 0) {
                    roundTextView.visibility = View.GONE
                } else if (state == -1) {
                    roundTextView.visibility = View.VISIBLE
                    roundViewDelegate.backgroundColor = ResUtil.getColor(R.color.uc_color_e5e3ea)
                    roundTextView.text = "审核中"
                    roundTextView.setTextColor(ResUtil.getColor(R.color.uc_color_3f372f))
                } else if (state == 1) {
                    roundTextView.visibility = View.VISIBLE
                    roundViewDelegate.backgroundColor = ResUtil.getColor(R.color.uc_color_d49c49)
                    roundTextView.text = "通过"
                    roundTextView.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                } else if (state == -2) {
                    roundTextView.visibility = View.VISIBLE
                    roundViewDelegate.backgroundColor = ResUtil.getColor(R.color.uc_color_e5e3ea)
                    roundTextView.text = "未通过"
                    roundTextView.setTextColor(ResUtil.getColor(R.color.uc_color_3f372f))
                }
            }
        }
        commonAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, listItemPosition: Int) {
                // The request chain starts before the position is stored; its callbacks come later
                // and can read mCurrentClickItemPosition.
                clickServiceList(listItemPosition)
                mCurrentClickItemPosition = listItemPosition
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        binding.rvServiceList.adapter = commonAdapter
    }

    private fun servicesData() {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).getTeacherServiceList().
        compose(RxUtil.io_main()).subscribe(object : CommonObserver<TeacherServiceListBean>() {
            override fun onNext(teacherServiceListBean: TeacherServiceListBean) {
                super.onNext(teacherServiceListBean)
                // Rows are rebuilt in a fixed order: onlineg, then onlinep, then lineg; null or
                // empty arrays are skipped. With sizes 2, 0 and 3 the list holds five rows,
                // indexes 0–1 from onlineg and 2–4 from lineg. On error the old rows stay.
                mListData.clear()
                val data1 = teacherServiceListBean.onlineg
                if (data1 != null && data1.size > 0) {
                    mListData.addAll(data1)
                }
                val data2 = teacherServiceListBean.onlinep
                if (data2 != null && data2.size > 0) {
                    mListData.addAll(data2)
                }
                val data3 = teacherServiceListBean.lineg
                if (data3 != null && data3.size > 0) {
                    mListData.addAll(data3)
                }
                commonAdapter.notifyDataSetChanged()

            }

            override fun onError(e: Throwable) {
                super.onError(e)

            }
        })
    }

    private fun clickServiceList(listItemPosition: Int) {
        // The bounds check guards only the report; the later callbacks index mListData without
        // checking.
        if (mListData.size > listItemPosition) {
            addReport(mListData[listItemPosition].dtid.toString())
        }

        // A loading dialog stays up during iscomplete and is closed in both onNext and onError.
        CommonDialog.show(this, "", false, null)
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).
        iscomplete("json", "app").compose(RxUtil.io_main()).subscribe(object: CommonObserver<IsCompletes>() {
            override fun onNext(result: IsCompletes) {
                super.onNext(result)
                CommonDialog.cancelDialog()

                // Skips navigation if the activity was destroyed while the request was in flight.
                // check 1 goes on to certification, check 0 opens the information form, and any
                // other value does nothing.
                if (!isDestroyed) {
                    if (result.check == 1) {
                        checkUserAliCertify(listItemPosition)
                        return
                    }

                    if (result.check == 0) {
                        val intent = Intent(this@WolfServicesListActivity, AddInformationActivity::class.java)
                        intent.putExtra("img", mUserAvatar)
                        intent.putExtra("name", mUserNickName)
                        val teacherServiceStatus = getTutorServiceStatus(mCurrentClickItemPosition)
                        val listItemData = mListData[listItemPosition]
                        // The third ApplyTransData argument is 2 at every call site in this class.
                        val transData = ApplyTransData(listItemData, teacherServiceStatus, 2)
                        intent.putExtra("TEACHER_STATUS_BEAN", transData)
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

    private fun checkUserAliCertify(listItemPosition: Int) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).certifyCheck().
        compose(RxUtil.io_main()).subscribe(object : CommonObserver<CertifyCheckBean>() {
            override fun onNext(certifyCheckBean: CertifyCheckBean) {
                super.onNext(certifyCheckBean)

                // A null data object, or a state other than 1 or 0, leads to no navigation.
                val certifyCheckResultBean = certifyCheckBean.data
                certifyCheckResultBean?.let {
                    val certifyStatus = certifyCheckResultBean.state
                    if (1 == certifyStatus) {
                        aliCertifySuccess(listItemPosition)
                    } else if (0 == certifyStatus) {
                        aliCertifyUnSuccess(listItemPosition)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)

            }
        })
    }

    private fun aliCertifySuccess(listItemPosition: Int) {
        val teacherServiceStatus = getTutorServiceStatus(listItemPosition)
        // Statuses 0 and 1 both open the apply page. -1 (under review) opens a state page with
        // "states" = -1, chosen by the new-UI platform flag. -2 and any other value do nothing.
        if (0 == teacherServiceStatus) {
            goTutorServiceApplyPage(listItemPosition)
        } else if (1 == teacherServiceStatus) {
            goTutorServiceApplyPage(listItemPosition)
        } else if (-1 == teacherServiceStatus) {
            val intent: Intent = if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                Intent(this, WolfStateActivity::class.java)
            } else {
                Intent(this, StateActivity::class.java)
            }
            intent.putExtra("states", -1)
            startActivity(intent)
        }
    }

    private fun goTutorServiceApplyPage(listItemPosition: Int) {
        // Returns early for -1, the "nothing tapped yet" value of mCurrentClickItemPosition.
        if (listItemPosition == -1) {
            return
        }

        val teacherServiceStatus = getTutorServiceStatus(listItemPosition)
        val intent = Intent(this, ApplyForActivity::class.java)
        val listItemData = mListData[listItemPosition]
        val transData = ApplyTransData(listItemData, teacherServiceStatus, 2)
        intent.putExtra("TEACHER_STATUS_BEAN", transData)
        startActivity(intent)
    }

    private fun aliCertifyUnSuccess(listItemPosition: Int) {
        val intent = Intent(this@WolfServicesListActivity, UserIDCardFilledActivity::class.java)
        val listItemData = mListData[listItemPosition]
        val teacherServiceStatus = getTutorServiceStatus(listItemPosition)
        val transData = ApplyTransData(listItemData, teacherServiceStatus, 2)
        intent.putExtra("TEACHER_STATUS_BEAN", transData)
        startActivity(intent)
    }

    /**
     * Indexes without a bounds check, so callers must pass a valid row index.
     */
    private fun getTutorServiceStatus(itemPosition: Int): Int {
        return mListData[itemPosition].state
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume refreshes the badges after the user returns from a page
        // opened here; the page-name report is sent only when reporting is allowed.
        servicesData()
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("service_apply")
        }
    }

    /**
     * Sends a click event with the service id as "service_id"; any exception while building or
     * sending it is printed and ignored, so a report failure never stops the tap flow.
     */
    fun addReport(service_id: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val labels = HashMap<String, String>()
                labels["action"] = "click"
                labels["service_id"] = service_id
                ReportEvenUtils.reportEven(labels)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
