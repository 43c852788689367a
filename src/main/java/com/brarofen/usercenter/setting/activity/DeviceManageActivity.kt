/*
 * Shows the account's login devices as one flat, sectioned list and lets the user delete unusual
 * devices from it. initViews picks the back control for the current style and builds the adapter
 * with a header delegate, one of three unusual-device delegates and a usual-device delegate.
 * initData then loads the device list from the user-center service, keyed by
 * DeviceUtils.getNewMac(), and flattens it into mListData through createDeviceData. In each row's
 * type field, 1 marks a section header, 2 or 3 marks a usual or unusual row that may be deleted,
 * and 0 marks any other row. A delete click calls devideDel, which edits mListData in place and
 * notifies the adapter for each removed row.
 */
package com.brarofen.usercenter.setting.activity

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.adapter.MultiItemTypeExtendAdapter
import com.brarofen.usercenter.setting.adapter.DeviceTitleItem
import com.brarofen.usercenter.setting.adapter.LYUnUsualDeviceItem
import com.brarofen.usercenter.setting.adapter.UnUsualDeviceItem
import com.brarofen.usercenter.setting.adapter.UsualDeviceItem
import com.brarofen.usercenter.setting.adapter.WLUnUsualDeviceItem
import com.brarofen.usercenter.setting.entity.LoginDevicesBean
import com.brarofen.usercenter.util.PublicUtils

/**
 * 登录设备管理
 */
class DeviceManageActivity : BaseAppActivity() {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var rl_back_all: ViewGroup
    /**
     * Header rows and device rows share this single list, which is passed to the adapter at
     * construction; every edit here is followed by an adapter notify call.
     */
    private val mListData = mutableListOf<LoginDevicesBean.DeviceBean>()
    private var mAdapter: MultiItemTypeExtendAdapter<LoginDevicesBean.DeviceBean>? = null

    override fun setBarType(): Int {
        // Platform "124" and the new-style UI both get the translucent bar; every other case gets
        // the black bar.
        return if("124"==PlatformUtil.getPlatform()||PlatformUtil.isUseNewWolfUiUMenCode()){
            TYPE_BAR_TRANSLATION
        }else{
            TYPE_BAR_BLACK
        }
    }

    override fun getContentViewId(): Int {
        // The checks run in this order, so platform "124" takes its layout even when the new-style
        // flag is also set.
        return if("124"==PlatformUtil.getPlatform()){
            R.layout.uc_ly_activity_device_manage
        }else if(PlatformUtil.isUseNewWolfUiUMenCode()){
            R.layout.uc_wl_activity_device_manage
        }else{
            R.layout.uc_activity_device_manage
        }
    }

    override fun initViews() {
        //本部样式和新狼头大本部都不用原来的titlebar,自定义返回键
        if (PublicUtils.isLeYuanApp() || PlatformUtil.isUseNewWolfUiUMenCode()){
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                finish()
            }
        }else {
            // rl_back_all is lateinit and assigned only in this branch, so reading it after the
            // other branch ran would throw UninitializedPropertyAccessException.
            rl_back_all = findViewById(R.id.rl_back_all)
            findViewById<TextView>(R.id.tv_titlebar_title).text="登录设备管理"
            //返回点击事件
            rl_back_all.setOnClickListener {
                finish()
            }
        }
        mRecyclerView = findViewById(R.id.recyclerview)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val ctx = this
        mAdapter = MultiItemTypeExtendAdapter(ctx, mListData)

        // Whichever delegate is chosen, its click callback passes the clicked row's mac, device
        // and position straight to devideDel.
        val unUsualDevice= if(PublicUtils.isLeYuanApp()){
            LYUnUsualDeviceItem(  fun(view: View, bean: LoginDevicesBean.DeviceBean, i: Int) {
                devideDel(bean.mac, bean.device, i)
            })
        }else{
            if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                WLUnUsualDeviceItem(fun(view: View, bean: LoginDevicesBean.DeviceBean, i: Int) {
                    devideDel(bean.mac, bean.device, i)
                })
            }else{
                UnUsualDeviceItem(this, fun(view: View, bean: LoginDevicesBean.DeviceBean, i: Int) {
                    devideDel(bean.mac, bean.device, i)
                })
            }
        }

        mAdapter?.addItemViewDelegate(DeviceTitleItem(this))
        mAdapter?.addItemViewDelegate(unUsualDevice)
        mAdapter?.addItemViewDelegate(UsualDeviceItem(this))
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.adapter = mAdapter

        // Only platform "124" gets the custom divider, and only when the drawable resolves;
        // otherwise no decoration is added.
        if ("124" == PlatformUtil.getPlatform()){//樂园分割线
            val dividerItemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
            val divider = ResUtil.getDrawable(R.drawable.uc_sp_divider_d8d8d8)
            if(divider!=null) {
                dividerItemDecoration.setDrawable(divider)
                mRecyclerView.addItemDecoration(dividerItemDecoration)
            }
        }

    }

    override fun initData() {
        // The loading dialog is shown before the request, and both onNext and onError dismiss it.
        CommonDialog.show(this,"",false,null)
        CommonServiceFactory.getInstance()
            .createCommonService(ApiUserCenterService::class.java)
            .obtainLoginDeviceList(DeviceUtils.getNewMac())
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<LoginDevicesBean>(){
                override fun onNext(loginDevicesBean: LoginDevicesBean) {
                    super.onNext(loginDevicesBean)
                    CommonDialog.cancelDialog()
                    // A nonzero error or missing data closes the screen after a toast, preferring
                    // the server's error_msg over the generic text.
                    if (loginDevicesBean.error != 0 || loginDevicesBean.data==null ){
                        val toastString = if (!TextUtils.isEmpty(loginDevicesBean.error_msg)) loginDevicesBean.error_msg else "设备列表获取失败"
                        BaseToastUtils.getInstance().showToast(toastString)
                        finish()
                        return
                    }
                    //数据源清空
                    mListData.clear()
                    // 获取并处理数据
                    if (loginDevicesBean.data.usualDevice!=null &&loginDevicesBean.data.usualDevice.size>0){
                        // Usual devices are added first and unusual ones second, so the unusual
                        // header, when present, follows every usual row; a null or empty section
                        // adds no header at all.
                        createDeviceData(loginDevicesBean.data.usualDevice,loginDevicesBean.data.isDel,"常用设备",2)
                    }
                    if (loginDevicesBean.data.unUsualDevice!=null &&loginDevicesBean.data.unUsualDevice.size>0){
                        createDeviceData(loginDevicesBean.data.unUsualDevice,loginDevicesBean.data.isDel,"非常用设备",3)
                    }

                    // One full refresh runs after both sections are rebuilt.
                    mAdapter?.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("设备列表获取失败")
                    finish()
                }

            })

    }

    /**
     * position is used directly as an index into mListData, where header rows count too.
     */
    fun devideDel(mac: String, device: String, position: Int) {
        CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
            .logonDeviceDel(mac,device)
            .compose(RxUtil.io_main())
            .subscribe(object :CommonObserver<BaseResp<*>>(){

                override fun onNext(baseResp: BaseResp<*>) {
                    super.onNext(baseResp)
                   val toastString =  if (baseResp.code==0){
                        // An out-of-range position removes nothing, but the success toast is still
                        // shown.
                        if (mListData.size > position) {
                            mListData.removeAt(position)
                            mAdapter?.notifyItemRemoved(position)
                        }
                       //没有非常用设备面板了，去掉提示条
                       var index = -1
                       // return@forEachIndexed only ends the current lambda call, so the scan
                       // continues and index ends at the last type-3 row; below, only whether it
                       // is still -1 matters.
                       mListData.forEachIndexed { index1, logonDeviceBean ->
                           if (logonDeviceBean?.type == 3) {
                               index = index1
                               return@forEachIndexed
                           }
                       }
                       // With no deletable unusual rows left, the "非常用设备" header row (type 1) is
                       // removed when no rows follow it, so an empty section title is not shown.
                       if (index ==-1){
                           mListData.forEachIndexed { index1, logonDeviceBean ->
                               if (logonDeviceBean?.type == 1 && "非常用设备" == logonDeviceBean.title) {
                                   index = index1
                                   return@forEachIndexed
                               }
                           }
                           // Example: [常用设备 header, usual row, 非常用设备 header, type-3 row] with
                           // position 3 deleted leaves size 3 and the header at index 2, and 2 ==
                           // 3 - 1, so the header is removed; if any row followed it, it would
                           // stay.
                           if (index >=0 && mListData.size - 1 == index) {
                               mListData.removeAt(index)
                               mAdapter?.notifyItemRemoved(index)
                           }
                       }

                       "设备删除成功"
                    }else{
                        "设备删除失败"
                    }
                    // A non-empty server message overrides both the local success text and the
                    // failure text.
                    BaseToastUtils.getInstance().showToast(if(!TextUtils.isEmpty(baseResp.message)) baseResp.message else toastString)
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed request leaves the list unchanged and keeps the screen open, unlike
                    // a failed load in initData.
                    BaseToastUtils.getInstance().showToast("设备删除失败")
                }

            })

    }

    /**
     * Appends a header row titled string, then appends each device, setting its type to the
     * section's type only when isDel is 1 and that device's isLocal is 0, and to 0 otherwise.
     * Example: isDel = 1 with isLocal = 1 gives type 0, so devideDel's type-3 scan never counts
     * that row. The device beans are changed in place before they are added.
     */
    private fun createDeviceData(data: MutableList<LoginDevicesBean.DeviceBean>?, isDel: Int, string: String, type: Int) {
        val deviceBean = LoginDevicesBean.DeviceBean()
        deviceBean.type = 1
        deviceBean.title = string
        mListData.add(deviceBean)
        data?.forEach {
            if (isDel ==1&&it.isLocal == 0) {
                it.type = type
            }else{
                it.type=0
            }
            mListData.add(it)
        }
    }


}
