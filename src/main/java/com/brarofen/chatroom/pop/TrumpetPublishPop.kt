/*
 * Shows a centered popup for publishing a trumpet message in the chat room given by cid. On
 * construction it binds its views, builds a single-choice list of trumpet balances and fetches
 * them from ChatRoomService; the first loaded item then sets the title, hint and commit label.
 * chooseIndex is the shared selection that the row checkboxes, the length check and the commit
 * path all read. On commit the text is checked first; remaining balance submits directly, while
 * zero balance first asks the server for a pay way, may show a tip popup, and then calls the
 * buy-or-commit endpoint, which either dismisses the popup or calls the recharge callback on code
 * -2.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.widget.pop.BaseCommonSingleTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.TrumpetBalance
import com.brarofen.chatroom.bean.TrumpetBalanceResp
import com.brarofen.chatroom.bean.TrumpetBuyWay
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

import razerdp.basepopup.BasePopupWindow

/**
 * 发布小喇叭的pop
 */

class TrumpetPublishPop(context: Context, val cid: Int) : BasePopupWindow(context) {

    /**
     * The adapter gets this list by reference and only getData fills it, so it stays empty until
     * the balance request succeeds and commit does nothing before then.
     */
    private var trumpetDatas: MutableList<TrumpetBalance> = arrayListOf()

    /**
     * Index of the selected trumpet in trumpetDatas. It starts at 0 so the first loaded row is
     * checked, and every read checks it against size because the list may still be empty.
     */
    private var chooseIndex: Int = 0
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_trumpet_publish)
    }

    /**
     * Binds views and listeners once; initView also starts the balance request, so a network call
     * goes out as soon as the popup is constructed.
     */
    init {
        initView()
        initListener()
    }

    private lateinit var tvTitle: TextView
    private lateinit var etTrumpetContent: EditText
    private lateinit var ivQuestion: ImageView
    private lateinit var tvCommit: TextView
    private lateinit var recyclerView: RecyclerView
    private var mAdapter: CommonAdapter<TrumpetBalance>? = null
    /**
     * Called with 0f when buyTrumpet gets code -2; if it is never set, that response produces no
     * feedback.
     */
    private var rechargeBackInter: RechargeBackInter? = null

    fun setRechargeBackInter(rechargeBackInter: RechargeBackInter) {
        this.rechargeBackInter = rechargeBackInter
    }

    private fun initView() {
        popupGravity = Gravity.CENTER
        tvTitle = findViewById(R.id.tvTitle)
        etTrumpetContent = findViewById(R.id.etTrumpetContent)
        ivQuestion = findViewById(R.id.ivQuestion)
        tvCommit = findViewById(R.id.tvCommit)
        recyclerView = findViewById(R.id.recyclerView)
        initRecyclerView()
        getData()
    }

    private fun initRecyclerView() {
        // A row's box is checked only when its position equals chooseIndex, so after each full
        // refresh only the selected row shows as checked.
        mAdapter = object : CommonAdapter<TrumpetBalance>(context, R.layout.layout_pop_trumpet_publish_item, trumpetDatas) {
            override fun convert(holder: ViewHolder?, item: TrumpetBalance?, position: Int) {
                item?.let {
                    holder ?: return
                    holder.setText(R.id.tvTrumpetName, it.desc)
                    var cbTrumpet = holder.getView<CheckBox>(R.id.cbTrumpet)
                    cbTrumpet.isChecked = chooseIndex.equals(position)
                }
            }
        }
        // Clicking the selected row does nothing. Any other row switches the UI to that item,
        // which clears the typed text, moves the index and redraws every row so the old checkbox
        // clears.
        mAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                var item = trumpetDatas[position]
                if (position != chooseIndex) {
                    switchTrumpetItem(item)
                    chooseIndex = position
                    mAdapter?.notifyDataSetChanged()
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }

        })
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mAdapter
    }

    private fun initListener() {
        // Default title and hint, shown until balances load and switchTrumpetItem replaces them.
        tvTitle.text = "金喇叭"
        etTrumpetContent.hint = "请输入内容，所有人可见"
        tvCommit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                var content = etTrumpetContent.getContent()
                if (content.isEmpty()) {
                    BaseToastUtils.show("您要发布的喇叭内容为空~")
                    return
                }
                var item = trumpetDatas
                // The length limit depends on the selected type: 255 allows 50 characters and
                // every other type allows 30, so a 40-character text passes for 255 but is
                // rejected otherwise. With no list loaded, neither check runs.
                if (chooseIndex < item.size) {
                    if (255 == item[chooseIndex].trumpet_type) {
                        if (content.length > 50) {
                            BaseToastUtils.show("公告喇叭内容最多50个字~")
                            return
                        }
                    } else {
                        if (content.length > 30) {
                            BaseToastUtils.show("喇叭内容最多${30}个字~")
                            return
                        }
                    }
                }
                // 喇叭列表尚未加载时不处理
                if (chooseIndex < item.size) {
                    handleBuyTrumpet(item[chooseIndex])
                }
            }
        })
        // Opens an information dialog that a tap outside dismisses; it leaves the selection
        // unchanged.
        ivQuestion.setOnClickListener {
            var basePop = BaseCommonSingleTextPop(context, null)
            basePop.setOutSideDismiss(true)
            basePop.updataUi("温馨提示", "使用金、银喇叭，将会由人工审核\n" +
                    "审核未通过，退还喇叭数量", Gravity.CENTER, "确定")
            basePop.showPopupWindow()
        }
    }

    private fun getData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .trumpetBalance(cid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<TrumpetBalanceResp>>() {
                    override fun onNext(t: BaseResp<TrumpetBalanceResp>) {
                        super.onNext(t)
                        // The response arrives asynchronously, so UI updates are skipped if the
                        // host activity is already destroyed.
                        if (context == null || context.isDestroyed) {
                            return
                        }
                        // Only a non-empty list replaces the data; a null or empty list leaves the
                        // current items and UI as they are, and a nonzero code only shows a toast.
                        if (t.code == 0) {
                            t.data.run {
                                val trumpetList = trumpet
                                if (trumpetList != null && trumpetList.isNotEmpty()) {
                                    trumpetDatas.clear()
                                    trumpetDatas.addAll(trumpetList)
                                    mAdapter?.notifyDataSetChanged()
                                    // Applies the appearance of index 0 without changing
                                    // chooseIndex, which matches the checked row only while
                                    // chooseIndex is still 0.
                                    switchTrumpetItem(trumpetList[0])
                                }
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("喇叭信息获取失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("喇叭信息获取失败")
                    }
                })
    }

    /**
     * 切换喇叭
     */
    private fun switchTrumpetItem(item: TrumpetBalance) {
        // With balance left, the button shows the publish label; otherwise it shows the price, a
        // space and payName, so a price of 10 reads "10 " followed by the pay name.
        if (item.balance.toInt() > 0) {
            tvCommit.text = "发布"
        } else {
            tvCommit.text = item.price.toString() + " " + item.payName
        }
        tvTitle.text = item.name
        // Clearing the text on every switch keeps a message typed under one type from being sent
        // under another type's length limit.
        etTrumpetContent.setText("")
        // Type 6 gets one hint, types 7 and 255 share a second, and all other types fall back to
        // the default hint.
        etTrumpetContent.hint = if (6 == item.trumpet_type) {
            "请输入内容，本组可见"
        } else if (7 == item.trumpet_type || 255 == item.trumpet_type) {
            "请输入内容，本厅可见"
        } else {
            "请输入内容，所有人可见"
        }
    }

    /**
     * 购买喇叭
     */
    private fun handleBuyTrumpet(trumpetBalance: TrumpetBalance) {
        //如果balance大于0，说明还有剩余的喇叭，直接提交
        if (trumpetBalance.balance > 0) {
            // Spending an owned trumpet sends payType 0 and skips the pay-way lookup.
            buyTrumpet(trumpetBalance, 0)
            return
        }
        // With no balance, payment info is fetched first. The callback runs only on code 0 with
        // data, so any failure ends here with no message.
        getBuyTrumpetWay(trumpetBalance) {
            if (it.showTips) {
                // When showTips is set, the purchase waits for confirmation in TrumpetBuyTipPop;
                // otherwise it goes ahead at once with the server-given payType.
                TrumpetBuyTipPop(context, it.tips) {
                    buyTrumpet(trumpetBalance, it.payType)
                }.showPopupWindow()
            } else {
                buyTrumpet(trumpetBalance, it.payType)
            }
        }
    }

    /**
     * 购买的接口
     */
    private fun buyTrumpet(trumpetBalance: TrumpetBalance, payType: Int) {
        // The content is read from the EditText when this runs, so text edited while the tip popup
        // is open is what gets sent.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .buyOrCommitTrumpet(trumpetBalance.trumpet_type, payType, etTrumpetContent.getContent(), cid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                    override fun onNext(t: BaseResp<RespNoData>) {
                        super.onNext(t)
                        // Code 0 shows the server message and closes this popup. Any other code
                        // keeps it open so the user can try again.
                        if (t.code == 0) {
                            BaseToastUtils.getInstance().showToast(t.message)
                            dismiss()
                        } else if (t.code == -2) {
                            // -2 表示需要充值
                            rechargeBackInter?.clickRecharge(0f)
                        } else {
                            // Uses a generic failure text when the server message is null.
                            BaseToastUtils.getInstance().showToast(t.message ?: "使用失败~")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("使用失败~")
                    }
                })
    }

    /**
     *  获取使用喇叭的额外信息
     */
    private fun getBuyTrumpetWay(trumpetBalance: TrumpetBalance, onCallback: ((TrumpetBuyWay) -> Unit)? = null) {
        // The callback runs on the main thread after io_main, and only for a successful response
        // with data.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .getBuyTrumpetWay(trumpetBalance.trumpet_type)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<TrumpetBuyWay>>() {
                    override fun onNext(t: BaseResp<TrumpetBuyWay>) {
                        super.onNext(t)
                        if (t.code == 0 && t.data != null) {
                            onCallback?.invoke(t.data)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })

    }

}
