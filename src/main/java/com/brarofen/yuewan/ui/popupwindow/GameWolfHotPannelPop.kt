/*
 * A centred modal popup that loads a list of game types from the server, lets the user tick any
 * number of them, and starts matching with the ticked ones. On construction it restores the saved
 * selection from MMKV as a comma-separated string, builds the list adapter, and starts a load in
 * the context's lifecycle scope. The load awaits a Retrofit call through a retry helper and wraps
 * the outcome as Success or Failure. selectList is the shared state: item clicks toggle it, the
 * adapter reads it to draw ticks, the match button joins it into gameArea, and onDismiss writes it
 * back.
 */
package com.brarofen.yuewan.ui.popupwindow

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.utils.mmkv.MmkvInfoUtils
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.RoomListData
import com.brarofen.yuewan.entity.WolfTablesListBean
import com.brarofen.yuewan.service.WolfCallApiService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException
import java.util.HashMap

class GameWolfHotPannelPop(private var mContext: Context) : BasePopupWindow(mContext) {

    /**
     * True only the first time this popup is ever built. The flag is read with a default of true
     * and then immediately stored as false, so the default pre-selection happens once.
     */
    private var firstOpen = false

    private var mAdapter: CommonAdapter<WolfTablesListBean.DataBean>? = null;
    /**
     * The adapter is given this list. Loads clear and refill it in place, so the adapter keeps
     * seeing the same list object.
     */
    private val dataSet = ArrayList<WolfTablesListBean.DataBean>()

    /**
     * 已选择
     */
    val selectList: ArrayList<String> = ArrayList()

    private var emptyStatusView: EmptyStatusView? = null
    private var rlLoadingRecommend: View? = null

    /**
     * initView runs first so the loading view, empty view and adapter exist before initData starts
     * the request that updates them.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.cl_color_80000000)
        // Touching outside does not close the popup; only ivClose or a started match closes it.
        setOutSideDismiss(false)
        initView()
        initData()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_game_wolf_hot_pannel)
    }

    private fun initView() {
        // The saved value is the string onDismiss wrote, for example "5,,7". Empty pieces are
        // skipped, so that becomes ["5", "7"].
        val selDs = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_HOT_PANNEL_SELECT)
        firstOpen = MmkvInfoUtils.getInstance().readBoolean(MmkvInfoKey.INFOKEY_HOT_PANNEL_POP_FIRST_OPEN, true);
        MmkvInfoUtils.getInstance().writeBoolean(MmkvInfoKey.INFOKEY_HOT_PANNEL_POP_FIRST_OPEN, false);
        selectList.clear()
        if (!TextUtils.isEmpty(selDs)) {
            selDs.split(",").forEach {
                if (!TextUtils.isEmpty(it)) {
                    selectList.add(it)
                }
            }
        }

        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.ivBtn).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                getMateRoomByGameTypes()
            }
        })
        // Each row's tick icon is drawn from selectList, so any change to the selection needs a
        // notify call on the adapter to be shown.
        this.mAdapter = object : CommonAdapter<WolfTablesListBean.DataBean>(
            mContext,
            R.layout.item_game_wolf_hot_pannel,
            dataSet
        ) {
            override fun convert(holder: ViewHolder?, data: WolfTablesListBean.DataBean?, position: Int) {
                data?.let { d ->
                    //设置房间头像
                    val ivRoomPic = holder?.getView<ImageView>(R.id.ivRoomPic)
                    GlideTools.loadImageCenterCrop(mContext, d.bgUrl, ivRoomPic, 0, R.drawable.bg_f1eee6_round4, R.drawable.bg_f1eee6_round4, R.drawable.bg_f1eee6_round4)
                    //是否选中
                    val imgSelector = holder?.getView<ImageView>(R.id.imgTypeSelector)
                    // Selection is keyed by the gameType string, not by the row, so rows that
                    // share a gameType show and toggle together.
                    if (selectList.contains(d.gameType.toString())) {
                        imgSelector?.setImageResource(R.drawable.game_wolf_hot_pannel_selected);
                    } else {
                        imgSelector?.setImageResource(R.drawable.game_wolf_hot_pannel_unselect);
                    }
                    //NEW
                    holder?.setVisible(R.id.ivRoomNewIcon, d.type == 1);
                    //预览描述
                    if (!TextUtils.isEmpty(d.getPreViewDesc())) {
                        holder?.setText(R.id.tvPreHot, d.getPreViewDesc())
                        holder?.setVisible(R.id.tvPreHot, true)
                    } else {
                        holder?.setVisible(R.id.tvPreHot, false)
                    }
                }
            }
        }
        mAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Toggles this row's gameType in selectList and redraws only this row. The order
                // of entries follows click order, and that is the order later joined.
                val tab=dataSet[position] ?: return
                if(selectList.contains(tab.gameType.toString())){
                    selectList.remove(tab.gameType.toString())
                    mAdapter?.notifyItemChanged(position)
                }else{
                    selectList.add(tab.gameType.toString())
                    mAdapter?.notifyItemChanged(position)
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }

        })
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        this.rlLoadingRecommend = findViewById(R.id.rlLoadingRecommend)
        this.emptyStatusView = findViewById(R.id.empty_status_view)
        // Retry reruns the whole load, which shows the loading view again and hides both empty
        // views first.
        this.emptyStatusView?.setRetryLoadListener {
            getDataList();
        }
        recyclerView.setAdapter(mAdapter)
        recyclerView.setItemAnimator(DefaultItemAnimator())
        recyclerView.setLayoutManager(LinearLayoutManager(mContext))
    }

    private fun initData() {
        getDataList();
    }

    private fun getDataList() {
        rlLoadingRecommend?.visibility = View.VISIBLE
        emptyStatusView?.hideEmptyDataView()
        emptyStatusView?.hideNetErrorView()
        (mContext as androidx.lifecycle.LifecycleOwner).lifecycleScope.launch {
            when (val data = getHomeSpecialRecommendData()) {
                is Success -> {
                    val roomList = data.get()
                    rlLoadingRecommend?.visibility = View.GONE
                    roomList?.recTypes?.let {
                        this@GameWolfHotPannelPop.dataSet.clear()
                        // Entries with type 3 are dropped before display.
                        this@GameWolfHotPannelPop.dataSet.addAll(it.filter { bean ->
                            bean.type != 3
                        })
                        //默认选中
                        if(firstOpen&&selectList.size==0){
                            if(dataSet.size>1){
                                selectList.add(dataSet[0]?.gameType.toString())
                                selectList.add(dataSet[1]?.gameType.toString())
                            }
                        }
                        this@GameWolfHotPannelPop.mAdapter?.notifyDataSetChanged()
                    }

                    // Only a null recTypes shows the empty view; a non-null empty list leaves the
                    // list blank.
                    if (roomList?.recTypes == null) {
                        emptyStatusView?.showEmptyDataView()
                    }
                }
                is Failure<*> -> {
                    // A failed load shows the empty-data view, not the network-error view.
                    emptyStatusView?.showEmptyDataView()
                    rlLoadingRecommend?.visibility = View.GONE
                }
                else -> {
                }
            }
        }
    }

    private suspend fun getHomeSpecialRecommendData(): Result<RoomListData?> {
        return try {
            // times = 1 gives a single attempt with no retry.
            val response = awaitWithRetry(WolfCallApiService.create().getWatchWarList(4, 1, 1), 1, 100L)
            try {
                if (response.isSuccessful) {
                    // A null body throws here, and the inner catch turns that into a Failure.
                    val resp = response.body()!!
                    // A body code of 0 is success; any other code becomes a Failure carrying the
                    // server's code and message.
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(null, resp.code, resp.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * Awaits the call, retrying on HTTP 429 or I/O errors with a growing delay
     * (honouring a Retry-After header when present).
     */
    private suspend fun <T> awaitWithRetry(call: Call<T>, times: Int, initialDelay: Long): Response<T> {
        for (attempt in 0 until times) {
            // The wait grows with the square of the attempt. With initialDelay 100, the wait after
            // attempt 0 is 0, after attempt 1 it is 100, and after attempt 2 it is 400.
            var delayMillis = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can be executed only once, so later attempts use a clone.
                val current = if (call.isExecuted) call.clone() else call
                return current.awaitResponse()
            } catch (e: Exception) {
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                // The last attempt, or an error that cannot be retried, rethrows to the caller.
                if (attempt == times - 1 || !retryable) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // The header value plus 10, but no less than initialDelay. For
                            // example, "5" gives 15, which is raised to 100.
                            delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (formatError: NumberFormatException) {
                            // unparsable header: keep the computed delay
                        }
                    }
                }
                delay(delayMillis)
            }
        }
        // Reached only when times is 0 or less, because on any last attempt the loop either
        // returns or throws.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

    /**
     * Needs at least one selection; with none it shows a toast and stays open.
     */
    private fun getMateRoomByGameTypes() {
        val l = selectList.size
        if(l==0){
            BaseToastUtils.getInstance().showToast("选择任意板子后即可参与匹配")
            return;
        }
        var size = ""
        // Joins the selection with commas, for example ["3", "7"] becomes "3,7".
        selectList.forEachIndexed { index, s ->
            if (index == (l-1)) {
                size += s
            } else {
                size += s
                size += ","
            }
        }
        val joinCocosRoomBean = JoinCocosRoomBean(-1, -1, 1)
        joinCocosRoomBean.entrance_type = 31
        joinCocosRoomBean.gameArea = size

        // The context must be an Activity. The bean goes to the chat room service as JSON, and
        // dismiss then triggers onDismiss, which saves the selection.
        ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(mContext as Activity, GsonUtil.toJson(joinCocosRoomBean), null, -1, true)
        dismiss()
    }

    /**
     * Saves the selection on every close so the next popup restores it. An empty selection saves
     * "", which initView then reads as no selection.
     */
    override fun onDismiss() {
        super.onDismiss()
        val l = selectList.size
        var size = ""
        selectList.forEachIndexed { index, s ->
            if (index == (l-1)) {
                size += s
            } else {
                size += s
                size += ","
            }
        }
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_HOT_PANNEL_SELECT,size)
    }


    fun addReport(amount: String) {
        // Nothing is sent unless reporting is allowed. Any exception is printed and swallowed, so
        // a reporting error never reaches the caller.
        try {
            if (!ReportUtils.isAppCanReport()) {
                return
            }
            val reportContent = HashMap<String, String>()
            reportContent["action"] = "recharge"
            reportContent["amount"] = amount
            ReportEvenUtils.reportEven(reportContent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
