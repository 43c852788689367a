/*
 * Shows a grid of the user's wearable items of one `type`, lets the user wear or take off an item,
 * and renews expired items through WeChat, Alipay or an in-app balance purchase, with a recharge
 * path when the balance is short. The factory puts `type`, `payId` and `titleName` into arguments,
 * and `onViewCreated` reads them before it builds the adapter and loads data. `getData` refills
 * the shared `mListData` in place, and the adapter's `convert` reads from it by position. Item
 * buttons lead to `itemStatusClick`, which either calls `changeStatus` or opens a renewal popup.
 * The popups call back through the implemented interfaces, and the chosen renewal option is kept
 * in `mDataBean`/`mPositionXuFei` between `clickXuFei` and `zuoQiPayBack`.
 */
package com.brarofen.usercenter.mine.dressup

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.android.network.NetResponseInterceptorUtil
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.dressup.pop.LYBaseXuFeiZuoQiPop
import com.brarofen.usercenter.mine.entity.AlipayBean
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.mine.entity.ZuoQiListBean
import com.brarofen.usercenter.mine.popwindow.BaseGiftRechargePop
import com.brarofen.usercenter.mine.popwindow.BaseRechargePayPop
import com.brarofen.usercenter.mine.popwindow.BaseZuoQiPayPop
import com.brarofen.usercenter.util.SvgnImageUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.HashMap

/**
 * Receives callbacks from four popups, which chain in this order: renewal option chosen
 * (`clickXuFei`), then payment method chosen (`zuoQiPayBack`), and if the balance is short,
 * recharge amount chosen (`clickRechargeItem`), then recharge method chosen (`rechargePayBack`).
 */
class LYBrarofenGuanliFragment : BaseAppFragment(),
    OnRefreshListener,
    LYBaseXuFeiZuoQiPop.ClickXuFei,
    BaseZuoQiPayPop.ZuoQiPayBack,
    BaseGiftRechargePop.RechargeClickItem,
    BaseRechargePayPop.RechargePayBack {
    /**
     * Read from the "type" argument. When it equals "naming", the adapter uses the alternate item
     * layout, the grid has 2 columns and each item shows giver and content text. It is also sent,
     * or "" when null, to `getUserWearAttr`, `changeWear` and `buyYue`.
     */
    var type: String? = null
    private lateinit var srl_list: SmartRefreshLayout
    private lateinit var rv_zuoqi: RecyclerView
    private lateinit var es_nodata: EmptyStatusView
    private var mAdapter: CommonAdapter<ZuoQiListBean.DataListBean>? = null
    private var titleName: String? = null
    /**
     * Overwritten in `initExtras` by `getInt("payId")`, which gives 0 if the key is absent. It is
     * sent only with the renewal orders in `weChatPay` and `serviceAlipay`.
     */
    private var payId = 1
    /**
     * Glide options for non-SVGA icons. White is shown while loading, on error and for a null URL,
     * and every size is kept in the disk cache.
     */
    val options: RequestOptions = RequestOptions()
            .placeholder(com.brarofen.android.R.color.base_white)
            .error(com.brarofen.android.R.color.base_white)
            .fallback(com.brarofen.android.R.color.base_white)
            .centerInside()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
    /**
     * The list given to the adapter at construction. `getData` clears and refills this same
     * instance, never reassigning it. `convert`, `itemStatusClick` and `onNext` all index into it
     * by adapter position.
     */
    var mListData: MutableList<ZuoQiListBean.DataListBean> =
        ArrayList<ZuoQiListBean.DataListBean>()

    override fun getContentViewId(): Int {
        return R.layout.uc_ly_fragment_xpop_guanli
    }

    override fun initViews() {
        super.initViews()
        // These are `lateinit`, so `initListeners` and `getData` must run only after this
        // assignment, or they throw on first access.
        srl_list = rootView.findViewById(R.id.srl_list)
        rv_zuoqi = rootView.findViewById(R.id.rv_zuoqi)
        es_nodata = rootView.findViewById(R.id.empty_status_view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: `type` must be read before `initRecyclerView` picks the layout and
        // column count, and before `getData` sends it in the request.
        initExtras()
        initListeners()
        initDatas()
    }

    private fun initExtras() {
        // With no arguments the fields keep their defaults: `type` stays null, so requests send ""
        // and the default layout is used, and `payId` stays 1.
        if (arguments != null) {
            type = arguments!!.getString("type")
            payId = arguments!!.getInt("payId")
            titleName = arguments!!.getString("titleName")
        }
    }

    fun initListeners() {
        super.initListener()
        // A pull-to-refresh and the empty view's retry both reload through `getData`.
        srl_list.setOnRefreshListener(this)
        es_nodata.setRetryLoadListener { getData() }
    }

    fun initDatas() {
        initRecyclerView()
        getData()
    }

    private fun initRecyclerView() {
        // The item layout is fixed here from `type` when the adapter is built. Changing `type`
        // later does not switch the layout.
        mAdapter = object : CommonAdapter<ZuoQiListBean.DataListBean>(
            getFragmentActivity(),
            if ("naming" == type)
                R.layout.uc_ly_item_guanli_zuoqi1
            else
                R.layout.uc_ly_item_guanli_zuoqi,
            mListData
        ) {

            // Items that have an SVGA view start their animation when attached and stop it when
            // detached. The safe cast skips layouts without that view.
            override fun onViewAttachedToWindow(holder: ViewHolder) {
                super.onViewAttachedToWindow(holder)
                (holder?.getView(R.id.svga) as? SVGAImageView)?.startAnimation()
            }

            override fun onViewDetachedFromWindow(holder: ViewHolder) {
                super.onViewDetachedFromWindow(holder)
                (holder?.getView(R.id.svga) as? SVGAImageView)?.stopAnimation(false)
            }

            override fun convert(
                holder: ViewHolder?,
                dataBean: ZuoQiListBean.DataListBean?,
                position: Int
            ) {
                /**
                 * 根据头衔类型组装相关数据
                 */
                if ("naming" == type && dataBean != null && holder != null) {
                    holder.setText(
                        R.id.tv_item_from,
                        "赠送人：" + (if (!dataBean.uname.isNullOrEmpty()) dataBean.uname else "官方")
                    )
                    holder.setText(
                        R.id.tv_item_content,
                        "冠名内容：" + (if (!dataBean.title.isNullOrEmpty()) dataBean.title else "")
                    )
                }
                // `timeout == 1` marks an expired item. It gets one button whose text
                // `itemStatusClick` later matches: "续费" opens renewal, and "已失效" does nothing. A
                // null `dataBean` skips this branch and goes to the else.
                if (dataBean?.timeout == 1) {
                    if (holder != null) {
                        /**
                         * 已失效
                         */
                        holder.setText(R.id.tv_item_time, "剩余时间：已失效")
                        //展示续费和已失效至同一区域
                        holder.setVisible(R.id.tv_item_status1, true)
                        holder.setVisible(R.id.rl_item_status, false)
                        val renewMoneys = dataBean.renewMoneys
                        // Renewal is offered only when both `renew == 1` and at least one price
                        // option exist. For example, `renew = 1` with an empty `renewMoneys` shows
                        // "已失效".
                        if (dataBean.renew == 1 && !renewMoneys.isNullOrEmpty()) {
                            holder.setText(R.id.tv_item_status1, "续费")
                            holder.setTextColor(
                                R.id.tv_item_status1,
                                ResUtil.getColor(R.color.uc_color_804a20)
                            )
                            holder.setBackgroundRes(
                                R.id.tv_item_status1,
                                R.drawable.uc_ly_bg_btn_dress_up
                            )
                        } else {
                            holder.setText(R.id.tv_item_status1, "已失效")
                            holder.setTextColor(
                                R.id.tv_item_status1,
                                ResUtil.getColor(R.color.uc_color_b3b1ab)
                            )
                            holder.setBackgroundRes(
                                R.id.tv_item_status1,
                                R.drawable.uc_ly_bg_dress_up_invalid
                            )
                        }

                    }
                } else {
                    val renewMoneys = dataBean?.renewMoneys
                    // A renewable, unexpired item shows the two-area layout with its use state on
                    // `tv_item_status2`. Any other item shows a single use/in-use button on
                    // `tv_item_status1`. A null `dataBean` has `renew` and `pick` unequal to 1, so
                    // it shows a single "使用" button.
                    if (dataBean?.renew == 1 && !renewMoneys.isNullOrEmpty()) {
                        if (holder != null) {
                            //展示按钮和倒计时两个区域
                            holder.setVisible(R.id.tv_item_status1, false)
                            holder.setVisible(R.id.rl_item_status, true)
                            if (dataBean.pick == 1) {
                                holder.setText(R.id.tv_item_status2, "使用中")
                                holder.setTextColor(
                                    R.id.tv_item_status2,
                                    ResUtil.getColor(R.color.uc_color_e69e39)
                                )
                                holder.setBackgroundRes(
                                    R.id.tv_item_status2,
                                    R.drawable.uc_ly_bg_dress_up_invalid
                                )
                            } else {
                                holder.setText(R.id.tv_item_status2, "使用")
                                holder.setTextColor(
                                    R.id.tv_item_status2,
                                    ResUtil.getColor(R.color.uc_color_804a20)
                                )
                                holder.setBackgroundRes(
                                    R.id.tv_item_status2,
                                    R.drawable.uc_ly_bg_btn_dress_up
                                )
                            }
                        }
                    } else {
                        if (holder != null) {
                            //展示单按钮展示状态
                            holder.setVisible(R.id.tv_item_status1, true)
                            holder.setVisible(R.id.rl_item_status, false)
                            if (dataBean?.pick == 1) {
                                holder.setText(R.id.tv_item_status1, "使用中")
                                holder.setTextColor(
                                    R.id.tv_item_status1,
                                    ResUtil.getColor(R.color.uc_color_e69e39)
                                )
                                holder.setBackgroundRes(
                                    R.id.tv_item_status1,
                                    R.drawable.uc_ly_bg_dress_up_invalid
                                )
                            } else {
                                holder.setText(R.id.tv_item_status1, "使用")
                                holder.setTextColor(
                                    R.id.tv_item_status1,
                                    ResUtil.getColor(R.color.uc_color_804a20)
                                )
                                holder.setBackgroundRes(
                                    R.id.tv_item_status1,
                                    R.drawable.uc_ly_bg_btn_dress_up
                                )
                            }
                        }
                    }
                    //permanent 为 1 表示永久
                    if (holder != null) {
                        // `permanent == 1` shows "永久". Otherwise `etime` is passed to `TimeUtils`,
                        // and a null `etime` is passed as 0.
                        holder.setText(
                            R.id.tv_item_time,
                            "剩余时间：" + if (dataBean?.permanent == 1) "永久" else TimeUtils.geDressUptDistanceTime(
                                dataBean?.etime ?: 0L
                            )
                        )
                    }
                }
                // The icon is read from `mListData` by position rather than from `dataBean`. Only
                // a lowercase or uppercase "svga" suffix selects the SVGA path, so "a.Svga" goes
                // to Glide.
                val icon = mListData[position].icon
                if (icon.endsWith("svga") || icon.endsWith("SVGA")) {
                    if (holder != null) {
                        holder.getView<View>(R.id.iv_touxian)?.visibility = View.GONE
                    }
                    if (holder != null) {
                        holder.getView<View>(R.id.svga)?.visibility = View.VISIBLE
                    }
                    if (holder != null) {
                        (holder.getView(R.id.svga) as? SVGAImageView)?.clearsAfterDetached = false
                    }
                    SvgnImageUtils.getInstance().loadSvgnNet(
                        SVGAParser.shareParser(),
                        holder?.getView(R.id.svga) as SVGAImageView,
                        mListData[position].icon
                    )
                } else {
                    if (holder != null) {
                        holder.getView<View>(R.id.iv_touxian)?.visibility = View.VISIBLE
                    }
                    if (holder != null) {
                        holder.getView<View>(R.id.svga)?.visibility = View.GONE
                    }
                    // For non-SVGA icons the image view is shown, the SVGA view is hidden, and the
                    // URL is loaded with the shared `options`.
                    GlideTools.glideLoadeCrossFade300(
                        getFragmentContext(),
                        mListData[position].icon,
                        holder!!.getView(R.id.iv_touxian) as ImageView,
                        options
                    )
                }
                holder?.setText(R.id.tv_item_name, dataBean?.name)
                // All three status buttons share one handler. It acts on the button's current
                // text, so the labels set above decide what a click does.
                holder?.setOnClickListener(R.id.tv_item_status1, View.OnClickListener { v ->
                    itemStatusClick(v, position)
                })
                holder?.setOnClickListener(R.id.tv_item_status2, View.OnClickListener { v ->
                    itemStatusClick(v, position)
                })
                holder?.setOnClickListener(R.id.tv_item_status3, View.OnClickListener { v ->
                    itemStatusClick(v, position)
                })
            }
        }
        // Naming items use 2 columns and every other type uses 3.
        val gridLayoutManager = GridLayoutManager(
            getFragmentContext(),
            if ("naming" == type) {
                2
            } else {
                3
            }
        )
        rv_zuoqi.layoutManager = gridLayoutManager
        rv_zuoqi.itemAnimator = DefaultItemAnimator()
        rv_zuoqi.isNestedScrollingEnabled = false
        rv_zuoqi.adapter = mAdapter
    }

    /**
     * `position` is captured at bind time, so both guards protect against a list that was cleared
     * or shrank after a refresh. The trimmed label decides the action: "续费" reports and opens the
     * renewal popup, "使用" sends status 1, "使用中" sends status -2, and any other text, such as
     * "已失效", does nothing.
     */
    fun itemStatusClick(view: View, position: Int) {
        if (mListData.isEmpty()) {
            return
        }
        if (position >= mListData.size) {
            return
        }
        if (view is TextView) {
            if ("续费" == view.text.trim().toString()) {
                addReport("recharge")
                LYBaseXuFeiZuoQiPop(
                    getFragmentActivity(),
                    mListData[position],
                    this,
                    titleName ?: ""
                )
                    .showPopupWindow()
            } else if ("使用" == view.text.trim().toString()) {
                changeStatus(mListData[position].id, 1)
            } else if ("使用中" == view.text.trim().toString()) {
                changeStatus(mListData[position].id, -2)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getData()
    }

    /**
     * Hides both status views before each load. A non-empty result replaces the whole list. An
     * empty list clears the previous items from mListData and shows the empty view. A null data or
     * list changes nothing. The refresh indicator is finished on every path.
     */
    fun getData() {
        // Both status views are hidden first, so a previous error or empty state does not stay
        // over newly loaded items.
        es_nodata.hideNetErrorView()
        es_nodata.hideEmptyDataView()
        CommonServiceFactory.getInstance().createService(
            ApiUserCenterService::class.java
        ).getUserWearAttr("json", type ?: "", 2).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ZuoQiListBean?>() {
                override fun onNext(zuoQiListBean: ZuoQiListBean) {
                    super.onNext(zuoQiListBean)
                    if (zuoQiListBean.data != null && zuoQiListBean.data.list != null) {
                        val list = zuoQiListBean.data.list
                        if (list?.isNotEmpty() == true) {
                            mListData.clear()
                            mListData.addAll(zuoQiListBean.data.list)
                            mAdapter?.notifyDataSetChanged()
                        } else {
                            mListData.clear()
                            mAdapter?.notifyDataSetChanged()
                            es_nodata.showEmptyDataView()
                        }
                    }
                    // This runs for a null data or list as well, so the refresh spinner always
                    // stops on success.
                    srl_list.finishRefresh()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On failure the current items stay visible. The empty view appears only when
                    // there is nothing to show.
                    if (mListData.size <= 0) {
                        es_nodata.showEmptyDataView()
                    }
                    srl_list.finishRefresh()
                }
            })
    }

    /**
     * `i` is the item id. The report action is "use" for status 1 and "un_use" for any other
     * status. Only `error == 0` toasts and reloads the list, so other codes leave the UI unchanged
     * here. If `changeWear` returns null, the safe calls skip the request entirely.
     */
    fun changeStatus(i: Int, status: Int) {
        addReport(if (status == 1) "use" else "un_use")
        val service = CommonServiceFactory.getInstance().createService(
            ApiUserCenterService::class.java
        )
        val changeWear = service.changeWear("json", type ?: "", i, status)
        changeWear?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<ErrorBean?>() {
                override fun onNext(errorBean: ErrorBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0) {
                        if (status == 1) {
                            toastShort(this@LYBrarofenGuanliFragment.context, "佩戴成功")
                        } else {
                            toastShort(this@LYBrarofenGuanliFragment.context, "取消佩戴成功")
                        }
                        getData()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * 保存续费的数据和位置
     */
    private var mDataBean: ZuoQiListBean.DataListBean? = null
    /**
     * Holds -1 until `clickXuFei` sets it. It is an index into the kept item's `renewMoneys`, not
     * an adapter position.
     */
    private var mPositionXuFei = -1

    /**
     * `position` selects one of the item's renewal price options. A null `renewMoneys` gives size
     * -1, so no popup opens. The pay popup gets `diamond / 10`: for example, 120 becomes 12.0. The
     * item and index are saved first, because `zuoQiPayBack` reads them later.
     */
    override fun clickXuFei(dataBean: ZuoQiListBean.DataListBean?, position: Int) {
        mDataBean = dataBean
        mPositionXuFei = position
        val size = dataBean?.renewMoneys?.size ?: -1
        if (size > position) {
            var f = (dataBean!!.renewMoneys[position].diamond / 10.0).toFloat()
            var baseZuoQiPayPop = BaseZuoQiPayPop(getFragmentContext(), this)
            baseZuoQiPayPop.setData(f)
            baseZuoQiPayPop.showPopupWindow()
        }
    }

    override fun zuoQiPayBack(tag: Int, price: Float, boo: Boolean) {
        // The saved option is checked again here. Tag 1 pays by WeChat and tag 2 by Alipay, both
        // with the option id as a string. Tag 3 buys with the balance, using the option id (or -1)
        // and the popup's price. Other tags are ignored.
        if (mDataBean != null && mDataBean?.renewMoneys != null && mDataBean!!.renewMoneys.size > mPositionXuFei) {
            when (tag) {
                1 -> weChatPay(mDataBean?.renewMoneys?.get(mPositionXuFei)?.id.toString())
                2 -> serviceAlipay(
                    price,
                    mDataBean?.renewMoneys?.get(mPositionXuFei)?.id.toString()
                )
                3 -> yuePay(
                    mDataBean?.renewMoneys?.get(mPositionXuFei)?.id ?: -1,
                    price
                )
            }
        }
    }

    /**
     * 微信支付
     */
    private fun weChatPay(s: String) {
        val service = CommonServiceFactory.getInstance().createService(
            ApiUserCenterService::class.java
        )
        // The option id is sent as a string together with `payId`. The constants 4 and 1 are
        // passed through unchanged.
        val alipay = service.wxpay("json", "" + s, payId, 4, 1)
        alipay.compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<AlipayRecharge?>() {
                // The loading dialog is closed first. `NetResponseInterceptorUtil` then gets the
                // first chance to handle the response. Only `error == 0` starts the WeChat client
                // with scene 201, which is renewal. Every other code goes to `processLoginError`.
                override fun onNext(result: AlipayRecharge) {
                    CommonDialog.cancelDialog()
                    if (NetResponseInterceptorUtil.intercept(result)) {
                        return
                    } else if (result.error == 0) {
                        paywx(result.data, 201)
                    } else {
                        processLoginError(result)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * For `error == 8`, a null `data` gives a toast. Otherwise the chat room service shows its
     * recharge tips popup with the server message and `data.money`, and nothing happens if that
     * service is null. Every other code toasts `error_msg`, or the generic pay-failure string when
     * it is empty.
     */
    private fun processLoginError(result: AlipayRecharge) {
        if (result.error == 8) {
            if (result.data == null) {
                toastShort(
                    this@LYBrarofenGuanliFragment.context,
                    if (TextUtils.isEmpty(result.error_msg))
                        getString(R.string.uc_toast_pay_fail)
                    else
                        result.error_msg
                )
                return
            }
            val service = ARouterUtil.navigationChatRoomService()
            if (service != null) {
                service.showRechargeTipsPop(
                    activity,
                    result.error_msg,
                    result.getData().getMoney()
                )
            }
        } else {
            toastShort(
                this@LYBrarofenGuanliFragment.context,
                if (TextUtils.isEmpty(result.error_msg))
                    getString(R.string.uc_toast_pay_fail)
                else
                    result.error_msg
            )
        }

    }

    /**
     * The server order fields are passed to `PayManager` as `WeChatPayData`. On success, scene 201
     * reloads the list and toasts renewal success, scene 202 only toasts recharge success, and any
     * other scene does nothing. On failure, codes 9001 and 9002 get their own toasts and every
     * other code gets a generic retry message.
     */
    private fun paywx(data: AlipayRecharge.DataBean, payScene: Int) {
        PayManager.payWeChat(
            getFragmentActivity(),
            WeChatPayData(
                data.noncestr,
                data.appid,
                data.sign,
                data.partnerid,
                data.prepayid,
                data.timestamp,
                data.packageX
            ),
            object : IPayCallback {
                override fun onSuccess() {
                    when (payScene) {
                        201 -> {
                            getData()
                            BaseToastUtils.getInstance().showToast("续费成功")
                        }
                        202 -> {
                            BaseToastUtils.getInstance().showToast("充值成功")
                        }
                    }
                }

                override fun onFailure(errorCode: Int, msg: String) {
                    when (errorCode) {
                        9001 ->
                            BaseToastUtils.getInstance().showToast("您没有安装微信...")
                        9002 ->
                            BaseToastUtils.getInstance().showToast("当前版本不支持支付功能...")
                        else ->
                            BaseToastUtils.getInstance().showToast("支付失败请重试...")
                    }
                }
            })
    }

    /**
     * 支付宝
     */
    private fun serviceAlipay(price: Float, s: String) {
        val service = CommonServiceFactory.getInstance().createService(
            ApiUserCenterService::class.java
        )
        val alipay = service.aliapppay("json", "" + s, payId, 4, 1)
        alipay.compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<AlipayBean?>() {
                override fun onNext(result: AlipayBean) {
                    CommonDialog.cancelDialog()
                    if (NetResponseInterceptorUtil.intercept(result)) {
                        return
                    } else if (result.error == 0) {
                        payV2(result.data, 201)
                    } else {
                        processLoginError(result)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * Here `data` is a JSON string. `money` is taken from its "money" key: for example,
     * {"money":"6"} gives "6". A missing key, an empty string or a parse failure leaves `money` as
     * "". Unlike the `AlipayRecharge` overload, the tips popup is still shown when `data` is
     * empty.
     */
    private fun processLoginError(result: AlipayBean) {
        if (result.error == 8) {
            val data = result.data
            var money = ""
            if (!TextUtils.isEmpty(data)) {
                try {
                    val obj = JSONObject(data)
                    money = obj.optString("money")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val service = ARouterUtil.navigationChatRoomService()
            if (service != null) {
                service.showRechargeTipsPop(
                    context,
                    result.error_msg,
                    money
                )
            }
        } else {
            toastShort(
                this@LYBrarofenGuanliFragment.context,
                if (TextUtils.isEmpty(result.error_msg))
                    getString(R.string.uc_toast_pay_fail)
                else
                    result.error_msg
            )
        }
    }

    /**
     * Success follows the same scene rules as `paywx`, but the renewal toast comes from a string
     * resource. Every failure code gets the same generic toast.
     */
    fun payV2(orderInfo: String, payScene: Int) {
        PayManager.payAli(getFragmentActivity(), orderInfo, object : IPayCallback {
            override fun onSuccess() {
                when (payScene) {
                    201 -> {
                        getData()
                        toastShort(
                            this@LYBrarofenGuanliFragment.context,
                            getString(R.string.uc_renew_success)
                        )
                    }
                    202 -> {
                        BaseToastUtils.getInstance().showToast("充值成功")
                    }
                }
            }

            override fun onFailure(errorCode: Int, msg: String) {
                BaseToastUtils.getInstance().showToast("支付失败请重试...")
            }
        })
    }


    /**
     * 余额支付
     */
    private fun yuePay(i: Int, price: Float) {
        CommonServiceFactory.getInstance().createService(
            ApiUserCenterService::class.java
        ).buyYue("json", 4, type ?: "", i)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<ErrorBean?>() {
                override fun onNext(result: ErrorBean) {
                    if (NetResponseInterceptorUtil.intercept(result)) {
                        return
                    } else if (result.error == 0) {
                        getData()
                        toastShort(this@LYBrarofenGuanliFragment.context, getString(R.string.uc_renew_success))
                    } else if (result.error == -2) {
                        //余额不足
                        if (PlatformUtil.userWolfRechargeMode()) {
                            toastShort(
                                this@LYBrarofenGuanliFragment.context,
                                getString(R.string.uc_diamond_not_enough)
                            )
                        } else {
                            toastShort(
                                this@LYBrarofenGuanliFragment.context,
                                getString(R.string.uc_balance_not_enough)
                            )
                        }
                        val baseGiftRechargePop = BaseGiftRechargePop(
                            getFragmentContext(),
                            this@LYBrarofenGuanliFragment,
                            price
                        )
                        baseGiftRechargePop.showPopupWindow()
                    } else {
                        toastShort(this@LYBrarofenGuanliFragment.context, getString(R.string.uc_toast_pay_fail))
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    //余额不足时,点击了充值按钮
    override fun clickRechargeItem(price: Int?, yue: Float, actid: Int) {
        val baseRechargePayPop = BaseRechargePayPop(getFragmentContext(), this, actid)
        baseRechargePayPop.setData(price!!.toFloat(), yue)
        baseRechargePayPop.showPopupWindow()
    }

    /**
     * Both recharge routes end in scene 202. After a successful recharge they only toast: they do
     * not retry the renewal or reload the list. Tags other than 1 and 2 are ignored.
     */
    override fun rechargePayBack(tag: Int, price: Float, actid: Int) {
        when (tag) {
            1 -> weChatPay1(price, actid)
            2 -> serviceAlipay1(price, actid, 202)
        }
    }

    /**
     * 微信支付
     */
    private fun weChatPay1(price: Float, actid: Int) {
        // `paytype` is chosen by the same mode flag that `yuePay` uses for its toast. The price is
        // sent as a string, so 12.0f becomes "12.0".
        val paytype = if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001
        val service = CommonServiceFactory.getInstance().createService(
            ApiUserCenterService::class.java
        )
        val alipay = service.wxpay1("json", "" + price, paytype, 4, actid, 1)
        alipay.compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<AlipayRecharge?>() {
                override fun onNext(result: AlipayRecharge) {
                    CommonDialog.cancelDialog()
                    if (NetResponseInterceptorUtil.intercept(result)) {
                        return
                    } else if (result.error == 0) {
                        paywx(result.data, 202)
                    } else {
                        processLoginError(result)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * 支付宝
     */
    private fun serviceAlipay1(price: Float, actid: Int, payScene: Int) {
        // This is the Alipay twin of `weChatPay1`. The caller's `payScene` is passed through to
        // `payV2`, and `rechargePayBack` always passes 202.
        val paytype = if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001
        val service = CommonServiceFactory.getInstance().createService(
            ApiUserCenterService::class.java
        )
        val alipay = service.aliapppay1("json", "" + price, paytype, 4, actid, 1)
        alipay.compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<AlipayBean?>() {
                override fun onNext(result: AlipayBean) {
                    CommonDialog.cancelDialog()
                    if (NetResponseInterceptorUtil.intercept(result)) {
                        return
                    } else if (result.error == 0) {
                        payV2(result.data, payScene)
                    } else {
                        processLoginError(result)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * A report is sent only when `ReportUtils` allows it. The "type" key is added only for a
     * non-empty `titleName`. Exceptions are caught and printed, so a reporting failure never stops
     * the click that triggered it.
     */
    private fun addReport(action: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val map: MutableMap<String, String> = HashMap()
                map["action"] = action
                if (!TextUtils.isEmpty(titleName)) {
                    map["type"] = titleName!!
                }
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Stores the arguments under the keys that `initExtras` reads back. `payId` defaults to 1,
         * the same value as the field's initial value.
         */
        fun instance(type: String, payId: Int = 1, titleName: String) =
            LYBrarofenGuanliFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                    putInt("payId", payId)
                    putString("titleName", titleName)
                }
            }
    }
}
