/*
 * Shows a list of services and walks the user from a tapped row to the matching application
 * screen. Each onResume fetches the list with getTeacherServiceList(2) and fills mListData from
 * three groups in a fixed order. The adapter draws a status badge for each row. A tap runs a chain
 * of requests: first a report event, then a profile-completeness check, then a certification
 * check. Depending on the results and the row's state, the chain opens one of four screens. Every
 * step finds its row by position in mListData, so the list must not change between the tap and the
 * final navigation.
 */
package com.brarofen.usercenter.mine.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityServicesList2Binding
import com.brarofen.usercenter.mine.entity.ApplyTransData
import com.brarofen.usercenter.mine.entity.CertifyCheckBean
import com.brarofen.usercenter.mine.entity.IsCompletes
import com.brarofen.usercenter.mine.entity.TeacherServiceListBean
import com.brarofen.usercenter.setting.activity.AddInformationActivity
import com.brarofen.usercenter.setting.activity.ApplyForActivity
import com.brarofen.usercenter.setting.activity.StateActivity
import com.brarofen.usercenter.setting.activity.UserIDCardFilledActivity

import java.util.HashMap

class ServicesListActivity2 : BaseBindingActivity<UcActivityServicesList2Binding>() {

    companion object {
        /**
         * 跳转至申请入驻页面的传送bean
         */
        const val TEACHER_STATUS_TRANS_BEAN = "TEACHER_STATUS_BEAN"

        /**
         * 未审核
         */
        const val APPROVAL_STATUS_UN_REVIEWED = 0

        /**
         * 审核中
         */
        const val APPROVAL_STATUS_PENDING = -1

        /**
         * 审核通过
         */
        const val APPROVAL_STATUS_SUCCESS_REVIEWED = 1


        /**
         * 未实名认证
         */
        const val ZHI_FU_BAO_NOT_CERTIFIED = 0

        /**
         * 已实名认证
         */
        const val ZHI_FU_BAO_CERTIFIED = 1
    }

    /**
     * Set in initRecyclerView from setUpView; the list response calls notifyDataSetChanged on it,
     * so it must exist before getServicesData's result arrives.
     */
    private lateinit var commonAdapter: CommonAdapter<TeacherServiceListBean.OnlinepBean>

    /**
     * The adapter is built around this same instance, so refreshes mutate it in place and then
     * notify; tap positions index straight into it.
     */
    val mListData: MutableList<TeacherServiceListBean.OnlinepBean> = arrayListOf()

    /**
     * Read from the launching intent and forwarded only to AddInformationActivity; both stay null
     * when the extras are absent.
     */
    private var mUserAvatar: String? = null
    private var mUserNickName: String? = null


    // 当前点击的条目位置
    private var mCurrentClickItemPosition = -1

    override fun setUpView() {
        setToolbar { title = "更多" }
        mUserAvatar = intent.getStringExtra("img")
        mUserNickName = intent.getStringExtra("name")
        initRecyclerView()
    }


    override fun observeState() {

    }

    override fun setUpListener() {

    }

    private fun initRecyclerView() {
        this.commonAdapter = object : CommonAdapter<TeacherServiceListBean.OnlinepBean>(
                this,
                R.layout.uc_item_services_list,
                mListData
        ) {
            // Reads the row from mListData by position rather than from the passed item, so the
            // adapter's data and mListData must stay the same list.
            override fun convert(holder: ViewHolder, o: TeacherServiceListBean.OnlinepBean?, position: Int) {
                val tvItemStatus = holder.getView<RoundTextView>(R.id.in_item_state)
                val delegate = tvItemStatus.delegate
                GlideTools.loadImageCenterCrop(this@ServicesListActivity2,
                        mListData[position].gameicon,
                        holder.getView<ImageView>(R.id.in_item_icon), 0, 0)
                val bean = mListData[position]
                holder.setText(R.id.in_item_name, bean.title)
                // Badge mapping: 0 hides it; -1 shows "审核中" on grey; 1 shows "通过" in white on
                // pink; -2 shows "未通过" on grey. Any other state sets nothing.
                if (bean.state == 0) {
                    tvItemStatus.visibility = View.GONE
                } else if (bean.state == -1) {
                    tvItemStatus.visibility = View.VISIBLE
                    tvItemStatus.text = "审核中"
                    delegate.setBackgroundColor(ResUtil.getColor(R.color.uc_color_e5e3ea))
                    tvItemStatus.setTextColor(ResUtil.getColor(R.color.uc_color_999999))
                } else if (bean.state == 1) {
                    tvItemStatus.visibility = View.VISIBLE
                    delegate.setBackgroundColor(ResUtil.getColor(R.color.uc_color_ff6691))
                    tvItemStatus.text = "通过"
                    tvItemStatus.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                } else if (bean.state == -2) {
                    tvItemStatus.visibility = View.VISIBLE
                    tvItemStatus.text = "未通过"
                    delegate.setBackgroundColor(ResUtil.getColor(R.color.uc_color_e5e3ea))
                    tvItemStatus.setTextColor(ResUtil.getColor(R.color.uc_color_999999))
                }

            }
        }
        this.commonAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The tap handling starts before the position is stored, but the check==0 branch
                // of its callback reads mCurrentClickItemPosition, which holds this position by
                // the time the response is handled.
                clickServiceList(position)
                mCurrentClickItemPosition = position
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })
        binding.rvServiceList.adapter = commonAdapter
    }

    private fun getServicesData() {
        // The argument 2 matches the third value this class passes into every ApplyTransData.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).getTeacherServiceList(2)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<TeacherServiceListBean>() {
                    override fun onNext(teacherServiceListBean: TeacherServiceListBean) {
                        super.onNext(teacherServiceListBean)
                        // The old rows are cleared, then the groups are appended in the order
                        // onlineg, onlinep, lineg. For example, 2 + 1 + 3 items give 6 rows, and
                        // the single onlinep item sits at index 2.
                        mListData.clear()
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

                    // On failure the previous rows stay shown.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    private fun clickServiceList(listItemPosition: Int) {
        // This bounds check guards only the report; the later steps index mListData without
        // checking.
        if (mListData.size > listItemPosition) {
            addReport(mListData[listItemPosition].dtid.toString())
        }

        // The dialog is closed in both onNext and onError, so each path dismisses it once.
        CommonDialog.show(this, "", false, null)

        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .iscomplete("json", "app")
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<IsCompletes>() {
                    override fun onNext(result: IsCompletes) {
                        super.onNext(result)
                        CommonDialog.cancelDialog()
                        // Once the activity is destroyed the response is dropped, so no screen is
                        // started.
                        if (isDestroyed) {
                            return
                        }
                        // Only check values 1 and 0 lead anywhere; any other value just closes the
                        // dialog.
                        if (result.check == 1) {
                            // 资料已完善，检查实名认证
                            checkUserAliCertify(listItemPosition)
                        } else if (result.check == 0) {
                            val intent = Intent(this@ServicesListActivity2, AddInformationActivity::class.java)
                            intent.putExtra("img", mUserAvatar)
                            intent.putExtra("name", mUserNickName)
                            intent.putExtra(
                                    TEACHER_STATUS_TRANS_BEAN,
                                    ApplyTransData(mListData[listItemPosition], getTutorServiceStatus(mCurrentClickItemPosition), 2)
                            )
                            startActivity(intent)
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                    }
                })


    }

    private fun checkUserAliCertify(listItemPosition: Int) {
        // This step shows no dialog and has no destroyed check; a null data field or an unknown
        // state ends the flow silently.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).certifyCheck()
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<CertifyCheckBean>() {
                    override fun onNext(certifyCheckBean: CertifyCheckBean) {
                        super.onNext(certifyCheckBean)
                        if (certifyCheckBean.data != null) {
                            val zhiFuBaoCertifyStatus = certifyCheckBean.data.state
                            when (zhiFuBaoCertifyStatus) {
                                ZHI_FU_BAO_CERTIFIED -> {
                                    aliCertifySuccess(listItemPosition)

                                }
                                ZHI_FU_BAO_NOT_CERTIFIED -> aliCertifyUnSuccess(listItemPosition)
                            }
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    private fun aliCertifySuccess(listItemPosition: Int) {
        // State 1 and state 0 both open the apply page; -1 opens StateActivity with "states" = -1;
        // -2 and other values do nothing.
        when (getTutorServiceStatus(listItemPosition)) {
            // 已入驻
            APPROVAL_STATUS_SUCCESS_REVIEWED -> {
                goTutorServiceApplyPage(listItemPosition)
            }

            APPROVAL_STATUS_PENDING -> {
                // 审核中
                val intent = Intent(this, StateActivity::class.java)
                intent.putExtra("states", -1)
                startActivity(intent)
            }

            APPROVAL_STATUS_UN_REVIEWED ->
                // 未入驻
                goTutorServiceApplyPage(listItemPosition)

            else -> {
            }
        }
    }

    private fun goTutorServiceApplyPage(listItemPosition: Int) {
        // Guards against the initial -1 position; any other index is used unchecked.
        if (listItemPosition == -1) {
            return
        }
        val teacherServiceStatus = getTutorServiceStatus(listItemPosition)

        val intent = Intent(this, ApplyForActivity::class.java)
        intent.putExtra(TEACHER_STATUS_TRANS_BEAN, ApplyTransData(mListData[listItemPosition], teacherServiceStatus, 2))
        startActivity(intent)
    }

    private fun aliCertifyUnSuccess(listItemPosition: Int) {
        // Reached when certifyCheck reports state 0; sends the row and its state to the ID-card
        // screen.
        val bean = mListData[listItemPosition]
        val intent = Intent(this, UserIDCardFilledActivity::class.java)
        intent.putExtra(TEACHER_STATUS_TRANS_BEAN, ApplyTransData(bean, getTutorServiceStatus(listItemPosition), 2))
        startActivity(intent)
    }

    /**
     * 获得指定位置条目服务所处的状态
     */
    private fun getTutorServiceStatus(itemPosition: Int): Int {
        // Throws IndexOutOfBoundsException for a position outside mListData, including -1.
        return mListData[itemPosition].state
    }

    override fun onResume() {
        super.onResume()
        // The list is re-fetched on every resume, so badges reflect state changes made on the
        // screens this activity opens.
        getServicesData()

        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("service_apply_more")
        }
    }

    /**
     * Sends a click event with the row's dtid as service_id when reporting is enabled; any
     * exception is printed and swallowed so a tap still proceeds.
     */
    fun addReport(service_id: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String>()
                map["action"] = "click"
                map["service_id"] = service_id
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
