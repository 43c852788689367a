/*
 * Shows the user's wearable items of one kind in a two-column grid, lets the user wear or remove
 * them, and runs a renewal and top-up payment chain. The arguments from instance() set type,
 * payId, titleName and tabPos. type picks the item layout and is sent with the list, wear and
 * balance-purchase requests. getData() refills mListData, which the adapter binds by position, and
 * wear changes and successful renewals call getData() again. Renewal goes from BaseXuFeiZuoQiPop
 * to BaseZuoQiPayPop to a WeChat, Alipay or balance order; a balance shortfall leads through
 * BaseGiftRechargePop and BaseRechargePayPop to a top-up order, while redRecordSets tracks red-dot
 * ids across binding, clicks and refresh.
 */
package com.brarofen.usercenter.mine.fragment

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
import com.brarofen.android.network.NetResponseInterceptorUtil
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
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
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.AlipayBean
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.mine.entity.ZuoQiListBean
import com.brarofen.usercenter.mine.popwindow.BaseGiftRechargePop
import com.brarofen.usercenter.mine.popwindow.BaseRechargePayPop
import com.brarofen.usercenter.mine.popwindow.BaseXuFeiZuoQiPop
import com.brarofen.usercenter.mine.popwindow.BaseZuoQiPayPop
import com.brarofen.usercenter.util.SvgnImageUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Acts as the pull-to-refresh listener and as the callback target for all four payment pops, so
 * each choice made in a pop comes back into one of this fragment's override methods.
 */
class BrarofenGuanliFragment : BaseAppFragment(), OnRefreshListener, BaseXuFeiZuoQiPop.ClickXuFei,
    BaseZuoQiPayPop.ZuoQiPayBack, BaseGiftRechargePop.RechargeClickItem,
    BaseRechargePayPop.RechargePayBack {

    /**
     * Assigned in initViews(). initListeners() and getData() dereference these, so initViews()
     * must have run before onViewCreated reaches them.
     */
    private lateinit var srl_list: SmartRefreshLayout
    private lateinit var rv_zuoqi: RecyclerView
    private lateinit var es_nodata: EmptyStatusView

    /**
     * Item kind from the arguments. "naming" selects the alternate layout and the sender and
     * content rows, and "nameplate" adds padding around static icons. A null value is sent to the
     * server as an empty string.
     */
    private var type: String? = null
    /**
     * Glide options for static icons: white placeholder while loading, on error and for a null
     * url, centered without cropping, with disk caching of both source and transformed images.
     */
    val options = RequestOptions().placeholder(com.brarofen.android.R.color.base_white)
        .error(com.brarofen.android.R.color.base_white)
        .fallback(com.brarofen.android.R.color.base_white)
        .centerInside()
        .priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
    /**
     * Built once in initRecyclerView over mListData. mListData is never reassigned, only cleared
     * and refilled, so the adapter always reads the same list instance.
     */
    private var mAdapter: CommonAdapter<ZuoQiListBean.DataListBean>? = null
    private var mListData: MutableList<ZuoQiListBean.DataListBean> = mutableListOf()
    /**
     * Index into mDataBean.renewMoneys for the renewal option the user picked. clickXuFei sets
     * this and mDataBean together before the pay pop opens, and zuoQiPayBack reads both.
     */
    private var mPositionXuFei = -1
    private var mDataBean: ZuoQiListBean.DataListBean? = null

    /**
     * Sent as the channel argument of renewal orders. It stays 1 only when the fragment has no
     * arguments at all; a bundle without "payId" yields 0 from getInt.
     */
    private var payId = 1
    /**
     * Tab title. It is passed to the renewal pop and becomes the "type" entry of report events
     * when non-empty.
     */
    private var titleName: String? = null

    /**
     * This tab's index in the host activity. -1 means none, which turns off the host red-dot
     * refresh in itemStatusClick and onRefresh.
     */
    private var tabPos = -1

    //粉名牌的内边距
    private var namePlatePadding = 0

    override fun getContentViewId(): Int {
        return R.layout.uc_fragment_xpop_guanli
    }

    /**
     * Looks up the three views by id and converts the nameplate padding of 20 dp once here, so
     * convert() can reuse the pixel value on every bind.
     */
    override fun initViews() {
        super.initViews()
        srl_list = rootView.findViewById<SmartRefreshLayout>(R.id.srl_list)
        rv_zuoqi = rootView.findViewById<RecyclerView>(R.id.rv_zuoqi)
        es_nodata = rootView.findViewById<EmptyStatusView>(R.id.empty_status_view)

        namePlatePadding = DimensionUtil.dp2px(20F)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initExtras must come first: initRecyclerView picks the layout from type and getData
        // sends type in its request.
        initExtras()
        initListeners()
        initDatas()
    }

    /**
     * A missing bundle leaves every field at its default. tabPos is read with -1 as its default so
     * a missing key keeps the host refresh off.
     */
    private fun initExtras() {
        val arguments = arguments
        if (arguments != null) {
            type = arguments.getString("type")
            payId = arguments.getInt("payId")
            titleName = arguments.getString("titleName")

            tabPos = arguments.getInt("tabPos", -1)
        }
    }

    /**
     * Pull-to-refresh goes to onRefresh, which also resets red-dot state. The empty view's retry
     * calls getData directly and leaves redRecordSets untouched.
     */
    fun initListeners() {
        super.initListener()

        srl_list.setOnRefreshListener(this)
        es_nodata.setRetryLoadListener { getData() }
    }

    fun initDatas() {
        initRecyclerView()
        getData()
    }

    /**
     * The layout is chosen from type once, when the adapter is created; changing type afterwards
     * would not change the layout of existing or new cells.
     */
    private fun initRecyclerView() {
        val fragmentActivity = fragmentActivity
        var layoutId: Int
        if ("naming" == type) {
            layoutId = R.layout.uc_item_guanli_zuoqi1
        } else {
            layoutId = R.layout.uc_item_guanli_zuoqi
        }
        mAdapter = object :
            CommonAdapter<ZuoQiListBean.DataListBean>(fragmentActivity, layoutId, mListData) {
            // Starting animations on attach and stopping them on detach keeps off-screen SVGA
            // cells from playing. The null-safe calls let layouts without these views pass
            // through.
            override fun onViewAttachedToWindow(holder: ViewHolder) {
                super.onViewAttachedToWindow(holder)
                //进入窗口时播放动画
                holder.getView<SVGAImageView>(R.id.svga)?.startAnimation()
                holder.getView<SVGAImageView>(R.id.gifRedDot)?.startAnimation()
            }

            override fun onViewDetachedFromWindow(holder: ViewHolder) {
                super.onViewDetachedFromWindow(holder)
                //离开窗口时停止动画
                holder.getView<SVGAImageView>(R.id.svga)?.stopAnimation(false)
                holder.getView<SVGAImageView>(R.id.gifRedDot)?.stopAnimation(false)
            }

            // Binds one cell in order: naming texts, status button and remaining time, icon, red
            // dot, name, then click handlers. The status area takes three shapes: expired items
            // use tv_item_status1 as a renew or expired label; live renewable items hide it and
            // use tv_item_status2 inside rl_item_status; live non-renewable items use
            // tv_item_status1 again. The label text set here is what itemStatusClick later matches
            // to choose an action.
            override fun convert(
                holder: ViewHolder?,
                dataBean: ZuoQiListBean.DataListBean?,
                position: Int,
            ) {
                // Only the naming layout has sender and content rows. An empty uname shows the
                // official sender label, and an empty title shows nothing after the prefix.
                if ("naming" == type) {
                    if (dataBean != null && holder != null) {
                        holder.setText(
                            R.id.tv_item_from,
                            "赠送人：" + (if (dataBean.uname.isNullOrEmpty()) "官方" else dataBean.uname)
                        )
                        holder.setText(
                            R.id.tv_item_content,
                            "冠名内容：" + (if (dataBean.title.isNullOrEmpty()) "" else dataBean.title)
                        )
                    }
                }

                // timeout == 1 marks an expired item. It offers renewal only when renew == 1 and
                // at least one renewal price exists; otherwise it gets a grey expired label, which
                // matches no action in itemStatusClick.
                if (dataBean != null && dataBean.timeout == 1) {
                    //过期
                    if (holder != null) {
                        holder.setText(R.id.tv_item_time, "剩余时间：已失效")
                        holder.setVisible(R.id.tv_item_status1, true)
                        holder.setVisible(R.id.rl_item_status, false)
                        if (dataBean.renew == 1 && dataBean.renewMoneys != null && dataBean.renewMoneys.isNotEmpty()) {
                            holder.setText(R.id.tv_item_status1, "续费")
                            holder.setTextColor(R.id.tv_item_status1,
                                ResUtil.getColor(R.color.uc_color_ff6691))
                            holder.setBackgroundRes(
                                R.id.tv_item_status1, R.drawable.uc_fee5eb_noline_round13
                            )
                        } else {
                            holder.setText(R.id.tv_item_status1, "已失效")
                            holder.setTextColor(R.id.tv_item_status1,
                                ResUtil.getColor(com.brarofen.android.R.color.base_white))
                            holder.setBackgroundRes(
                                R.id.tv_item_status1, R.drawable.uc_cccccc_noline_round13
                            )
                        }
                    }
                } else {
                    //没过期
                    if (dataBean != null && dataBean.renew == 1 && dataBean.renewMoneys != null && dataBean.renewMoneys.isNotEmpty()) {
                        //可续费
                        if (holder != null) {
                            // Renewable live items use the second button. pick == 1 means the item
                            // is worn now, so the label switches between the worn and wear texts
                            // with matching colors and backgrounds.
                            holder.setVisible(R.id.tv_item_status1, false)
                            holder.setVisible(R.id.rl_item_status, true)
                            if (dataBean.pick == 1) {
                                //使用中
                                holder.setText(R.id.tv_item_status2, "使用中")
                                holder.setTextColor(R.id.tv_item_status2,
                                    ResUtil.getColor(R.color.uc_color_999999))
                                holder.setBackgroundRes(
                                    R.id.tv_item_status2, R.drawable.uc_ffffff_line1_999999_round13
                                )
                            } else {
                                //未使用
                                holder.setText(R.id.tv_item_status2, "佩戴")
                                holder.setTextColor(R.id.tv_item_status2,
                                    ResUtil.getColor(com.brarofen.android.R.color.base_white))
                                holder.setBackgroundRes(
                                    R.id.tv_item_status2, R.drawable.uc_ff6691_noline_round13
                                )
                            }
                        }
                    } else {
                        // Non-renewable live items reuse tv_item_status1 with the same worn and
                        // wear labels; a null dataBean falls to the wear label.
                        if (holder != null) {
                            holder.setVisible(R.id.tv_item_status1, true)
                            holder.setVisible(R.id.rl_item_status, false)
                            if (dataBean != null && dataBean.pick == 1) {
                                //使用中
                                holder.setText(R.id.tv_item_status1, "使用中")
                                holder.setTextColor(R.id.tv_item_status1,
                                    ResUtil.getColor(R.color.uc_color_999999))
                                holder.setBackgroundRes(
                                    R.id.tv_item_status1, R.drawable.uc_ffffff_line1_999999_round13
                                )
                            } else {
                                //未使用
                                holder.setText(R.id.tv_item_status1, "佩戴")
                                holder.setTextColor(R.id.tv_item_status1,
                                    ResUtil.getColor(com.brarofen.android.R.color.base_white))
                                holder.setBackgroundRes(
                                    R.id.tv_item_status1, R.drawable.uc_ff6691_noline_round13
                                )
                            }
                        }
                    }
                    // permanent == 1 shows the permanent label. Otherwise the remaining time comes
                    // from TimeUtils using etime, with 0 passed when the bean is null.
                    if (holder != null) {
                        holder.setText(R.id.tv_item_time,
                            "剩余时间：" + (if (dataBean != null && dataBean.permanent == 1) "永久" else TimeUtils.geDressUptDistanceTime(
                                dataBean?.etime ?: 0L)))
                    }
                }
                // The icon is read from mListData by position rather than from dataBean. The
                // suffix check only accepts "svga" in all-lowercase or all-uppercase form.
                val icon = mListData[position].icon
                if (icon.endsWith("svga") || icon.endsWith("SVGA")) { //判断是不是SVGA
                    if (holder != null) {
                        holder.getView<View>(R.id.iv_touxian)?.visibility = View.GONE
                    }
                    if (holder != null) {
                        holder.getView<View>(R.id.svga)?.visibility = View.VISIBLE
                    }
                    if (holder != null) {
                        // With isClearsAfterDetached false the view keeps its loaded animation
                        // when detached, so onViewAttachedToWindow can restart it without
                        // reloading the file.
                        holder.getView<SVGAImageView?>(R.id.svga)?.isClearsAfterDetached = false
                    }
                    // The shared SVGAParser instance is handed to SvgnImageUtils on every SVGA
                    // bind instead of a new parser per cell.
                    val instance = SvgnImageUtils.getInstance()
                    val parser = SVGAParser.shareParser()
                    instance.loadSvgnNet(
                        parser,
                        holder!!.getView<SVGAImageView>(R.id.svga),
                        mListData[position].icon
                    )
                } else {
                    //非SVGA，普通的图片
                    val padding = if ("nameplate" == type) namePlatePadding else 0
                    // Recycled views keep their padding from an earlier bind, so non-nameplate
                    // types explicitly reset it to 0 here.
                    if (holder != null) {
                        holder.getView<View>(R.id.iv_touxian)?.setPadding(
                            padding!!.toInt(), padding!!.toInt(), padding!!.toInt(), padding!!.toInt()
                        )
                    }
                    if (holder != null) {
                        holder.getView<View>(R.id.iv_touxian)?.visibility = View.VISIBLE
                    }
                    if (holder != null) {
                        holder.getView<View>(R.id.svga)?.visibility = View.GONE
                    }
                    GlideTools.glideLoadeCrossFade300(
                        fragmentContext,
                        icon,
                        holder!!.getView<ImageView>(R.id.iv_touxian),
                        options
                    )
                }
                // When redRecordSets has entries, membership of the item id alone decides the dot.
                // For example, with the set {7} only id 7 shows a dot, even if another item has
                // isRedDot true. An empty or null set falls back to the server's isRedDot flag.
                val gifRedDot = holder.getView<ImageView>(R.id.gifRedDot)
                if (redRecordSets != null && redRecordSets!!.isNotEmpty() && dataBean != null) {
                    gifRedDot.visibility = if (redRecordSets!!.contains(dataBean.id)) View.VISIBLE else View.GONE
                } else {
                    //在不能获取新增数据的请求下，再依据 isRedDot 来显示红点
                    gifRedDot.visibility = if (dataBean?.isRedDot == true) View.VISIBLE else View.GONE
                }

                if (dataBean != null) {
                    holder.setText(R.id.tv_item_name, dataBean.name)
                } else {
                    holder.setText(R.id.tv_item_name, null)
                }
                //状态按钮点击
                holder.setOnClickListener(R.id.tv_item_status1) { view ->
                    itemStatusClick(view, position)
                }
                // All status buttons route to itemStatusClick with the position captured at bind
                // time. The action is picked later from the button's current label.
                holder.setOnClickListener(R.id.tv_item_status2) { view ->
                    itemStatusClick(view, position)
                }
                holder.setOnClickListener(R.id.tv_item_status3) { view ->
                    itemStatusClick(view, position)
                }
            }
        }
        // Two cells per row. Nested scrolling is turned off on the list, and the default animator
        // handles the change animations that notifyDataSetChanged triggers.
        rv_zuoqi.layoutManager = GridLayoutManager(fragmentContext, 2)
        rv_zuoqi.itemAnimator = DefaultItemAnimator()
        rv_zuoqi.isNestedScrollingEnabled = false
        rv_zuoqi.adapter = mAdapter
    }

    /**
     * Dispatches by the trimmed button label. The renew label opens BaseXuFeiZuoQiPop for the
     * item, wear sends status 1, and worn sends status -2. Any click on a text button of a listed
     * row then removes that row's id from redRecordSets, even when the label matched nothing. When
     * that removal empties the set, the host activity is asked to refresh the red dot for tabPos.
     */
    fun itemStatusClick(view: View, position: Int) {
        // The position was captured when the cell was bound, and a reload may have shrunk the list
        // since. This check skips clicks that now point past the end.
        if (mListData.isNotEmpty() && position < mListData.size) {
            if (view is TextView) {
                if ("续费" == view.text.trim().toString()) {
                    addReport("recharge")
                    BaseXuFeiZuoQiPop(fragmentActivity, mListData[position], this, titleName?:"").showPopupWindow()
                } else if ("佩戴" == view.text.trim().toString()) {
                    changeStatus(mListData[position].id, 1)
                } else if ("使用中" == view.text.trim().toString()) {
                    changeStatus(mListData[position].id, -2)
                }

                // 点击后移除该条目的红点记录
                val bean = mListData[position]
                redRecordSets?.let { sets ->
                    if (sets.contains(bean.id)) {
                        sets.remove(bean.id)
                        mAdapter?.notifyDataSetChanged()
                        // Returns while other ids still carry dots, so the host refresh runs only
                        // when the last dot in this tab is cleared.
                        if (sets.isNotEmpty()) {
                            return
                        }
                        val activity = fragmentActivity
                        if (tabPos != -1 && activity is IRefreshRedDot) {
                            activity.refresh(tabPos)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the set instead of setting it to null. getData then finds it non-null and does not
     * refill it, so cells fall back to the isRedDot flag. The host is told to refresh its dot
     * before the list reloads.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        redRecordSets?.clear()
        val activity = fragmentActivity
        if (tabPos != -1 && activity is IRefreshRedDot) {
            activity.refresh(tabPos)
        }
        getData()
    }

    /**
     * Ids that still show a red dot. It stays null until the first load that returns items, which
     * fills it from the items with isRedDot set; this class never assigns it again after that.
     */
    var redRecordSets:MutableSet<Int> ?=null

    /**
     * Hides both status views, then requests the list for type through RxUtil.io_main(). Both
     * success and error end the pull-to-refresh spinner, so a refresh never stays spinning after a
     * response.
     */
    fun getData() {
        es_nodata.hideNetErrorView()
        es_nodata.hideEmptyDataView()
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .getUserWearAttr("json", type ?: "", 2).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ZuoQiListBean>() {
                override fun onNext(zuoQiListBean: ZuoQiListBean) {
                    super.onNext(zuoQiListBean)
                    // Null data or a null list changes nothing; an empty list shows the empty view
                    // and clears the previous items from mListData and the adapter.
                    if (zuoQiListBean.data != null && zuoQiListBean.data.list != null) {
                        if (zuoQiListBean.data.list.isNotEmpty()) {
                            mListData.clear()
                            // Filled only on the first non-empty load. Later loads leave the set
                            // alone, so ids removed by clicks stay removed across reloads.
                            if (redRecordSets == null) {
                                redRecordSets = zuoQiListBean.data.list.filter{ it.isRedDot }.map { it.id }.toMutableSet()
                            }
                            mListData.addAll(zuoQiListBean.data.list)
                            mAdapter?.notifyDataSetChanged()
                        } else {
                            mListData.clear()
                            mAdapter?.notifyDataSetChanged()
                            es_nodata.showEmptyDataView()
                        }
                    }
                    srl_list.finishRefresh()
                }

                // On failure, items already shown stay. The empty-data view, not a network-error
                // view, appears only when nothing has been loaded.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (mListData.size <= 0) {
                        es_nodata.showEmptyDataView()
                    }
                    srl_list.finishRefresh()
                }
            })
    }

    /**
     * Maps status 1 to the "use" report action and any other status to "un_use", then posts the
     * change for the item id. Only error == 0 shows a toast and reloads the list; other error
     * codes and failures add nothing beyond CommonObserver's own handling.
     */
    fun changeStatus(id: Int, status: Int) {
        val action = if (status == 1) "use" else "un_use"
        addReport(action)
        val apiUserCenterService =
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
        val observable: Observable<ErrorBean>? = apiUserCenterService.changeWear(
            "json", type ?: "", id, status
        )
            .subscribeOn(Schedulers.io())
        observable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(errorBean: ErrorBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0) {
                        if (status == 1) {
                            this@BrarofenGuanliFragment.toastShort("佩戴成功")
                        } else {
                            this@BrarofenGuanliFragment.toastShort("取消佩戴成功")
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
     * position here is the chosen renewal option, not a list row. The amount shown is diamond /
     * 10.0, so 300 diamonds becomes 30.0. A null bean gives a size of -1, and an out-of-range
     * index also fails the check, so no pay pop opens.
     */
    override fun clickXuFei(dataBean: ZuoQiListBean.DataListBean?, position: Int) {
        mDataBean = dataBean
        mPositionXuFei = position
        if ((dataBean?.renewMoneys?.size ?: -1) > position) {
            val xfmoney = (dataBean!!.renewMoneys[position].diamond / 10.0).toFloat() //续费金额
            val zuoQiPayPop = BaseZuoQiPayPop(fragmentContext, this)
            zuoQiPayPop.setData(xfmoney)
            zuoQiPayPop.showPopupWindow()
        }
    }

    /**
     * Uses the bean and option stored by clickXuFei, and every order is keyed by that option's id.
     * The comment's tag meanings pick the method; price goes only to the Alipay and balance paths.
     */
    override fun zuoQiPayBack(tag: Int, price: Float, boo: Boolean) {
        //1:微信，2：支付宝，3：余额
        if (mDataBean != null && mDataBean!!.getRenewMoneys() != null && mDataBean!!.getRenewMoneys().size > mPositionXuFei) {
            if (tag == 1) {
                weChatPay("" + mDataBean!!.renewMoneys[mPositionXuFei].id)
            } else if (tag == 2) {
                serviceAlipay(price, "" + mDataBean!!.renewMoneys[mPositionXuFei].id)
            } else if (tag == 3) {
                yuePay(mDataBean!!.renewMoneys[mPositionXuFei].id, price)
            }
        }
    }

    /**
     * 微信支付请求,续费金额选择
     */
    private fun weChatPay(renewId: String?) {
        // Creates a WeChat renewal order for the option id and payId. Success is sent to paywx
        // with scene 201, so payment completion reloads the list.
        val apiUserCenterService =
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
        apiUserCenterService.wxpay("json", "" + renewId, payId, 4, 1).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<AlipayRecharge>() {
                // Closes the loading dialog first. If NetResponseInterceptorUtil.intercept returns
                // true, the response is treated as handled and nothing else happens.
                override fun onNext(result: AlipayRecharge) {
                    CommonDialog.cancelDialog()
                    if (NetResponseInterceptorUtil.intercept(result)) {
                        return
                    }
                    // error 0 hands the signed order to paywx. error 8 with data opens the
                    // chat-room service's recharge tips with the returned money; error 8 without
                    // data, and any other error, toasts error_msg or the generic pay-failure
                    // string.
                    if (result.error == 0) {
                        //下单成功，调起支付
                        paywx(result.data, 201)
                    } else {
                        if (result.error == 8) {
                            if (result.data == null) {
                                this@BrarofenGuanliFragment.toastShort(if (TextUtils.isEmpty(
                                        result.error_msg)
                                ) getString(R.string.uc_toast_pay_fail) else result.error_msg)
                            } else {
                                val service = ARouterUtil.navigationChatRoomService()
                                service?.showRechargeTipsPop(activity, result.error_msg, result.data.money)
                            }
                        } else {
                            this@BrarofenGuanliFragment.toastShort(if (TextUtils.isEmpty(
                                    result.error_msg)
                            ) getString(R.string.uc_toast_pay_fail) else result.error_msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    //下单成功后，调起微信支付
    private fun paywx(data: AlipayRecharge.DataBean, payScene: Int) {
        // Scene 201 reloads the list after a paid renewal, scene 202 only toasts a top-up success,
        // and any other scene does nothing on success. Failures give 9001 and 9002 their own
        // toasts and everything else a retry toast.
        val communicationApi: IPayCallback = object : IPayCallback {
            override fun onSuccess() {
                //支付成功
                if (payScene == 201) {
                    getData()
                    BaseToastUtils.getInstance().showToast("续费成功")
                } else {
                    if (payScene == 202) {
                        BaseToastUtils.getInstance().showToast("充值成功")
                    }
                }
            }

            override fun onFailure(errorCode: Int, msg: String) {
                when (errorCode) {
                    9001 -> BaseToastUtils.getInstance()
                        .showToast("您没有安装微信...")
                    9002 -> BaseToastUtils.getInstance()
                        .showToast("当前版本不支持支付功能...")
                    else -> BaseToastUtils.getInstance().showToast("支付失败请重试...")
                }
            }
        }
        // Copies the server's signed order fields into WeChatPayData in constructor order.
        // PayManager reports the result through communicationApi.
        PayManager.payWeChat(fragmentActivity, WeChatPayData(
            data.noncestr, data.appid, data.sign, data.partnerid, data.prepayid, data.timestamp,
            data.packageX), communicationApi)
    }

    /**
     * Same flow as weChatPay for Alipay. The price parameter is not used in the request, and
     * success goes to payV2 with scene 201.
     */
    private fun serviceAlipay(price: Float, renewId: String?) {
        val apiUserCenterService =
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
        apiUserCenterService.aliapppay("json", "" + renewId, payId, 4, 1).compose(
            RxUtil.io_main())
            .subscribe(object : CommonObserver<AlipayBean>() {
                override fun onNext(result: AlipayBean) {
                    CommonDialog.cancelDialog()
                    if (NetResponseInterceptorUtil.intercept(result)) {
                        return
                    }
                    if (result.error == 0) {
                        //下单成功，调起支付
                        payV2(result.data, 201)
                    } else {
                        if (result.error == 8) {
                            // Here data is a string. For error 8 it is parsed as JSON for "money";
                            // a missing field gives an empty string, and bad JSON is caught and
                            // leaves money empty before the tips pop opens.
                            var money: String? = ""
                            if (!TextUtils.isEmpty(result.data)) {
                                try {
                                    val jsonObject = JSONObject(result.data)
                                    money = jsonObject.optString("money")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            val service = ARouterUtil.navigationChatRoomService()
                            service?.showRechargeTipsPop(this@BrarofenGuanliFragment.context, result.error_msg, money)
                        } else {
                            this@BrarofenGuanliFragment.toastShort(if (TextUtils.isEmpty(
                                    result.error_msg)
                            ) getString(R.string.uc_toast_pay_fail) else result.error_msg)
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
     * orderInfo is the server-signed order string passed straight to PayManager.payAli. Success
     * handling matches paywx by scene, while every failure shows the same retry toast.
     */
    fun payV2(orderInfo: String, payScene: Int) {
        val communicationApi: IPayCallback = object : IPayCallback {
            override fun onSuccess() {
                //支付成功
                if (payScene == 201) {
                    getData()
                    this@BrarofenGuanliFragment.toastShort(getString(R.string.uc_renew_success))
                } else {
                    if (payScene == 202) {
                        BaseToastUtils.getInstance().showToast("充值成功")
                    }
                }
            }

            override fun onFailure(errorCode: Int, message: String) {
                BaseToastUtils.getInstance().showToast("支付失败请重试...")
            }
        }
        PayManager.payAli(fragmentActivity, orderInfo, communicationApi)
    }

    /**
     * Buys the renewal from the account balance using the option id. error -2 means the balance is
     * short: a toast chosen by PlatformUtil.userWolfRechargeMode() is shown, then
     * BaseGiftRechargePop opens with the renewal price to start a top-up. Other non-zero errors
     * toast the generic failure.
     */
    private fun yuePay(id: Int, price: Float) {
        val apiUserCenterService =
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
        val observable: Observable<ErrorBean>? =
            apiUserCenterService.buyYue("json", 4, type ?: "", id)
                .subscribeOn(Schedulers.io())
        observable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(result: ErrorBean) {
                    if (NetResponseInterceptorUtil.intercept(result)) {
                        return
                    }
                    if (result.error == 0) {
                        //续费成功，刷新列表
                        getData()
                        this@BrarofenGuanliFragment.toastShort(getString(R.string.uc_renew_success))
                    } else if (result.error == -2) { //余额不足
                        if (PlatformUtil.userWolfRechargeMode()) {
                            this@BrarofenGuanliFragment.toastShort(getString(R.string.uc_diamond_not_enough))
                        } else {
                            this@BrarofenGuanliFragment.toastShort(getString(R.string.uc_balance_not_enough))
                        }
                        val giftRechargePop = BaseGiftRechargePop(fragmentContext, this@BrarofenGuanliFragment, price)
                        giftRechargePop.showPopupWindow()
                    } else {
                        this@BrarofenGuanliFragment.toastShort(getString(R.string.uc_toast_pay_fail))
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    //余额不足，用户点击充值item后
    override fun clickRechargeItem(price: Int?, yue: Float, actid: Int) {
        // Callback from BaseGiftRechargePop. price must be non-null because of the !! conversion,
        // and actid is carried through the pay pop into the order request.
        val rechargePayPop = BaseRechargePayPop(fragmentContext, this, actid)
        rechargePayPop.setData(price!!.toFloat(), yue)
        rechargePayPop.showPopupWindow()
    }

    /**
     * Called from BaseRechargePayPop. Tag 1 starts a WeChat top-up and tag 2 an Alipay top-up; any
     * other tag does nothing.
     */
    override fun rechargePayBack(tag: Int, price: Float, actid: Int) {
        when (tag) {
            1 -> {
                weChatPay1(price, actid)
            }
            2 -> {
                serviceAlipay1(price, actid, 202)
            }
        }
    }

    /**
     * Top-up order for the chosen amount, sent as a string, with rechargeType picked by
     * PlatformUtil.userWolfRechargeMode(). Success enters paywx as scene 202, so only a toast
     * follows and the list is not reloaded.
     */
    private fun weChatPay1(price: Float, actid: Int) {
        val rechargeType = if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001
        val apiUserCenterService =
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
        apiUserCenterService.wxpay1("json", "" + price, rechargeType, 4, actid, 1)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<AlipayRecharge>() {
                override fun onNext(result: AlipayRecharge) {
                    CommonDialog.cancelDialog()
                    if (NetResponseInterceptorUtil.intercept(result)) {
                        return
                    }
                    if (result.error == 0) {
                        //下单成功，调起支付
                        paywx(result.data, 202)
                    } else {
                        if (result.error == 8) {
                            if (result.data == null) {
                                this@BrarofenGuanliFragment.toastShort(if (TextUtils.isEmpty(
                                        result.error_msg)
                                ) getString(R.string.uc_toast_pay_fail) else result.error_msg)
                            } else {
                                val service = ARouterUtil.navigationChatRoomService()
                                service?.showRechargeTipsPop(activity, result.error_msg, result.data.money)
                            }
                        } else {
                            this@BrarofenGuanliFragment.toastShort(if (TextUtils.isEmpty(
                                    result.error_msg)
                            ) getString(R.string.uc_toast_pay_fail) else result.error_msg)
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
     * Alipay version of weChatPay1. payScene is passed in, and rechargePayBack passes 202; error
     * handling matches serviceAlipay.
     */
    private fun serviceAlipay1(price: Float, actid: Int, payScene: Int) {
        val rechargeType = if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001
        val apiUserCenterService =
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
        apiUserCenterService.aliapppay1("json", "" + price, rechargeType, 4, actid, 1).compose(
            RxUtil.io_main())
            .subscribe(object : CommonObserver<AlipayBean>() {
                override fun onNext(result: AlipayBean) {
                    CommonDialog.cancelDialog()
                    if (NetResponseInterceptorUtil.intercept(result)) {
                        return
                    }
                    if (result.error == 0) {
                        //下单成功，调起支付
                        payV2(result.data, payScene)
                    } else {
                        if (result.error == 8) {
                            var money: String? = ""
                            if (!TextUtils.isEmpty(result.data)) {
                                try {
                                    val jsonObject = JSONObject(result.data)
                                    money = jsonObject.optString("money")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            val service = ARouterUtil.navigationChatRoomService()
                            service?.showRechargeTipsPop(this@BrarofenGuanliFragment.context, result.error_msg, money)
                        } else {
                            this@BrarofenGuanliFragment.toastShort(if (TextUtils.isEmpty(
                                    result.error_msg)
                            ) getString(R.string.uc_toast_pay_fail) else result.error_msg)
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
     * Sends the action, plus titleName as "type" when it is present. Nothing is sent when
     * ReportUtils disallows reporting, and any exception is caught and printed so a report never
     * interrupts the click that triggered it.
     */
    private fun addReport(action:String) {
        try {
            if(ReportUtils.isAppCanReport()) {
                val map = HashMap<String,String>()
                map["action"] = action
                if(!TextUtils.isEmpty(titleName)) {
                    map["type"] = titleName!!
                }
                com.brarofen.android.uitl.reportlog.ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * Packs the four arguments under the keys initExtras reads back; a key renamed here
         * without renaming it there would leave that field at its default.
         */
        fun instance(type: String, payId:Int = 1, titleName: String, tabPos: Int): BrarofenGuanliFragment {
            val arguments = Bundle()
            arguments.putString("type", type)
            arguments.putInt("payId", payId)
            arguments.putString("titleName", titleName)
            arguments.putInt("tabPos", tabPos)
            val fragment = BrarofenGuanliFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
