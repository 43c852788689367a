/*
 * Shows one hall list page for a primary and secondary navigation pair. Fragment arguments are
 * read into fields, and a delayed first load asks HallListViewModel for the list and, when a game
 * id is set, for the top game entries. Three coroutines collect the view model's list state,
 * top-entry list and one-off events, and update the RecyclerView, the header built in
 * addRecycleViewHeaderView, the refresh layout and navigation. Item clicks open a chat room, and
 * the child icon either sends a follow request through CommonListService or opens a private chat.
 * joinRoomOrCocosGame chooses between a room join through the view model and a game launch through
 * the chat room service, and onResume reloads when the last load is more than an hour old.
 */
package com.brarofen.commonlist.home.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.R
import com.brarofen.commonlist.data.model.HallListItemBean
import com.brarofen.commonlist.databinding.ClFragmentConListBinding
import com.brarofen.commonlist.databinding.ClRRvHeaderGameEnterBinding
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.commonlist.entity.JoinCocosRoomBean
import com.brarofen.commonlist.home.adapter.HallListComAdapter
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * Create it through getInstance so that the argument keys written there match the ones read in
 * setUpView.
 */
class HallListComFragment : BaseBindingFragment<ClFragmentConListBinding>() {

    /**
     * Assigned in setUpView. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: HallListComAdapter
    /**
     * Header row holding the two top game entries. It is inflated in addRecycleViewHeaderView and
     * filled by the top game info collector in observeState.
     */
    lateinit var gameEntryBinding: ClRRvHeaderGameEnterBinding
    private val viewModel: HallListViewModel by viewModels()

    /**
     * Only its sign matters here: a value above 0 makes loadData also request the top game
     * entries, and the id itself is not passed on.
     */
    private var gameId = 0
    /**
     * Wall-clock milliseconds of the last loadData call. A value of 0 means nothing has been
     * requested yet, and onResume relies on that.
     */
    private var apiUpdateLastTime: Long = 0


    /**
     * Besides the list request, it goes into chat room navigation and the reported page attribute.
     * joinRoomOrCocosGame receives it as a parameter of the same name.
     */
    var navId = 0

    var subNavId = 0

    var navName = ""

    var subNavName = ""

    /**
     * Without arguments the ids stay 0 and the names stay empty. The first load is posted on the
     * refresh view with a 400 ms delay, so it runs after this method has set up the adapter and
     * the header.
     */
    override fun setUpView() {

        arguments?.let {
            navId = it.getInt("NAVID_EXT")
            navName = it.getString("navName") ?: ""
            subNavId = it.getInt("SUB_NAVID_EXT")
            subNavName = it.getString("subNavName") ?: ""
            gameId = it.getInt(GAME_ID_EXT)
        }

        // The adapter must exist before the header is added to it and before setUpListener
        // attaches click listeners.
        adapter = HallListComAdapter()
        binding.smartRefresh.postDelayed({
            loadData()
        }, 400)
        // Only pull-to-refresh is enabled here, yet the LoadComplete event still calls
        // finishLoadMore.
        binding.smartRefresh.setEnableLoadMore(false)
        binding.rvList.adapter = adapter
        addRecycleViewHeaderView()
    }

    /**
     * Both requests are fired without waiting for each other. The timestamp is taken when the
     * request is sent, not when the response arrives.
     */
    private fun loadData() {
        viewModel.getHallListCommonData(navId, subNavId)
        if (gameId > 0) {
            viewModel.getTabGameEnterInfo(navId, subNavId)
        }
        apiUpdateLastTime = TimeUtils.getNowMills()
    }


    private fun addRecycleViewHeaderView() {
        // Passing rvList as parent with attachToRoot false gives the header proper layout params
        // without adding it to the RecyclerView directly.
        gameEntryBinding = ClRRvHeaderGameEnterBinding.inflate(layoutInflater, binding.rvList, false)
        //有了 headerView，remove 这个headerView，再add到最上边
        if (adapter.hasHeaderLayout()) {
            // This clears every header, so the game entry header ends up as the adapter's only
            // header.
            adapter.removeAllHeaderView()
        }
        adapter.addHeaderView(gameEntryBinding.root)
    }


    override fun setUpListener() {

        binding.smartRefresh.setOnRefreshListener {
            loadData()
        }
        // getOrNull turns an out-of-range position into null, and the non-HallListItemBean check
        // then ignores the click.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data.getOrNull(position)
            if (item is HallListItemBean) {
                // Items of type 2 are not clickable rows and never navigate.
                if (item.itemType == 2) {
                   return@setOnItemClickListener
                }
                if (ReportUtils.isAppCanReport()) {
                    // The attribute is the two ids joined by a dot, for example navId 5 and
                    // subNavId 12 give "5.12".
                    ReportEvenUtils.setPageAttribute(navId.toString() + "." + subNavId)
                }
                context?.let {
                    ARouterUtil.goChatRoom(it, item.typeid, item.channel_name, 0, 1, navId, navName, subNavId, subNavName)
                }
            }
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_attention_or_msg) {
                //关注或小聊天
                val item = adapter.data.getOrNull(position)
                if (item is HallListItemBean) {
                    // The item is marked followed and redrawn before the request returns. The
                    // callbacks below do not undo that local change.
                    if (item.isShowFollowIcon()) {
                        //关注
                        item.setFollowed()
                        // The adapter's row positions include header rows, so the header count is
                        // added. With one header, data item 3 is redrawn at row 4.
                        adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                        // The request runs on the io scheduler and is observed on the main thread,
                        // so the toast can be shown from onNext.
                        CommonServiceFactory.getInstance().createService(CommonListService::class.java)
                            .add_Attention("json", item.uid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                                override fun onNext(errorMsgV2Bean: ErrorMsgBean) {
                                    super.onNext(errorMsgV2Bean)
                                    // Only error code 0 produces the success toast. Any other code
                                    // shows nothing here.
                                    if (errorMsgV2Bean.error == 0) {
                                        BaseToastUtils.getInstance().showToast("关注成功")
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                }
                            })
                    } else {
                        // A uid of 0 or below opens no private chat.
                        if (item.uid > 0) {
                            ARouterUtil.navigationImService()?.startP2PMessageActivity(false, item.uid.toString())
                        }
                    }
                }
            }
        }
    }


    override fun observeState() {
        // Three child coroutines share lifecycleScope. flowWithLifecycle uses its default STARTED
        // state, so each collection stops when the fragment drops below STARTED and starts again
        // when it returns.
        lifecycleScope.launch {
            launch {
                viewModel.hallListUiState.flowWithLifecycle(lifecycle).collect {
                    when (it) {
                        // The error state does not touch rvList, so rows from an earlier success
                        // stay behind the empty view.
                        HallListComUiState.Error -> {
                            binding.emptyStatusView.visibility = View.VISIBLE
                            binding.emptyStatusView.showEmptyDataView()
                            binding.pbLoading.visibility = View.GONE
                        }
                        HallListComUiState.Loading -> {
                            // Loading only shows the spinner and leaves the empty view and the
                            // list as they were.
                            binding.pbLoading.visibility = View.VISIBLE
                        }
                        is HallListComUiState.Success -> {
                            binding.emptyStatusView.visibility = View.GONE
                            binding.pbLoading.visibility = View.GONE
                            // A non-empty result replaces the adapter data with a new mutable
                            // copy. An empty result hides the list and shows the empty view
                            // without calling showEmptyDataView.
                            if (it.data.isNotEmpty()) {
                                binding.rvList.visibility = View.VISIBLE
                                adapter.setNewInstance(it.data.toMutableList())
                            } else {
                                binding.rvList.visibility = View.GONE
                                binding.emptyStatusView.visibility = View.VISIBLE
                            }
                        }

                        is HallListComUiState.Banner -> {
                            //其他状态不需处理
                        }
                    }
                }
            }

            launch {
                // The mode for both entries is decided by the first entry's icon. If it is null or
                // empty, both entries use text buttons. Otherwise both use pictures, even when the
                // second entry has no icon.
                viewModel.hallListTopGameInfoState.flowWithLifecycle(lifecycle).collect {
                    // 两个入口都没有显示
                    if (it.isNotEmpty()) {
                        val b = it[0].icon.isNullOrEmpty()
                        // Only indexes 0 and 1 are handled, so any entries after the second are
                        // ignored.
                        it.forEachIndexed { index, hallTopGameResBean ->
                            when (index) {
                                0 -> {
                                    if (b) {
                                        gameEntryBinding.btnGameEntryOne.text = hallTopGameResBean.title
                                    } else {
                                        // Icon type 2 shows the title under the picture. Any other
                                        // type clears the caption so that an earlier title does
                                        // not linger.
                                        if (hallTopGameResBean.icon_type == 2) {
                                            gameEntryBinding.tvGameEntryOne.text = hallTopGameResBean.title
                                        } else {
                                            gameEntryBinding.tvGameEntryOne.text = ""
                                        }
                                        GlideTools.loadImageCenterCrop(activity, hallTopGameResBean.icon, gameEntryBinding.ivGameEntryOne, 0, -1)
                                    }
                                }

                                1 -> {
                                    if (b) {
                                        gameEntryBinding.btnGameEntryTwo.text = hallTopGameResBean.title
                                    } else {
                                        if (hallTopGameResBean.icon_type == 2) {
                                            gameEntryBinding.tvGameEntryTwo.text = hallTopGameResBean.title
                                        } else {
                                            gameEntryBinding.tvGameEntryTwo.text = ""
                                        }
                                        GlideTools.loadImageCenterCrop(activity, hallTopGameResBean.icon, gameEntryBinding.ivGameEntryTwo, 0, -1)
                                    }
                                }
                            }
                        }
                        // Exactly one of the text row and the picture block is visible, chosen by
                        // the same flag as the entries.
                        gameEntryBinding.llText.visibility = if (b) View.VISIBLE else View.GONE
                        gameEntryBinding.clPic.visibility = if (b) View.GONE else View.VISIBLE

                        // The click handlers capture the first two entries. A button and its image
                        // send the same values, and a null typeid is replaced by an empty string.
                        val joinOne = it[0]
                        val joinTwo = it[1]
                        gameEntryBinding.btnGameEntryOne.setOnClickListener {
                            joinRoomOrCocosGame(joinOne.click_type, joinOne.typeid ?: "", navId, joinOne.gameType, joinOne.is_u3d)
                        }
                        gameEntryBinding.ivGameEntryOne.setOnClickListener {
                            joinRoomOrCocosGame(joinOne.click_type, joinOne.typeid ?: "", navId, joinOne.gameType, joinOne.is_u3d)
                        }
                        gameEntryBinding.btnGameEntryTwo.setOnClickListener {
                            joinRoomOrCocosGame(joinTwo.click_type, joinTwo.typeid ?: "", navId, joinTwo.gameType, joinTwo.is_u3d)
                        }
                        gameEntryBinding.ivGameEntryTwo.setOnClickListener {
                            joinRoomOrCocosGame(joinTwo.click_type, joinTwo.typeid ?: "", navId, joinTwo.gameType, joinTwo.is_u3d)
                        }
                        //头部不存在
                    } else {
                        // An empty list hides both containers, but the header view itself stays in
                        // the adapter.
                        gameEntryBinding.llText.visibility = View.GONE
                        gameEntryBinding.clPic.visibility = View.GONE
                    }
                }

            }

            launch {
                viewModel.hallListEvent.flowWithLifecycle(lifecycle).collect {
                    when (it) {
                        is HallListEvent.JoinRoom -> {
                            // It opens the room with the event's own enter type, then closes the
                            // loading dialog that joinRoomOrCocosGame showed.
                            activity?.let { act ->
                                ARouterUtil.goChatRoom(act, it.typeId, it.channel, 0, it.enterType, navId, navName, subNavId, subNavName)
                            }
                            CommonDialog.cancelDialog()
                        }
                        HallListEvent.JoinRoomError -> {
                            // A failed join only closes the dialog. Any message would come through
                            // the ToastMessage event.
                            CommonDialog.cancelDialog()
                        }

                        HallListEvent.LoadComplete -> {
                            // Ends both the refresh and the load-more indicators, whichever one is
                            // running.
                            binding.smartRefresh.finishRefresh()
                            binding.smartRefresh.finishLoadMore()
                        }

                        is HallListEvent.EntryGame -> {
                            // AppUtil.isNewJoinGame picks the launch path. The new path passes
                            // builder parameters to joinGame, and the old path passes a
                            // JoinCocosRoomBean as JSON to onGameInfoCheck. Both carry the event's
                            // roomId and cid with entrance type 29.
                            if (AppUtil.isNewJoinGame()) {
                                ARouterUtil.navigationChatRoomService()
                                    ?.joinGame(activity, JoinGameBean.configGameEntryParams(it.gameInfo.roomId, it.gameInfo.cid, 0).entranceType(29))
                            } else {
                                val bean = JoinCocosRoomBean(it.gameInfo.roomId, it.gameInfo.cid, 0, -1, "")
                                bean.setEntrance_type(29)
                                ARouterUtil.navigationChatRoomService()
                                    ?.onGameInfoCheck(activity, GsonUtil.toJson(bean), null, -1, true)
                            }
                        }

                        is HallListEvent.ToastMessage -> {
                            toastShort(it.toastMsg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Click type 2 shows a blocking dialog and starts viewModel.joinRoom with enter type 1. The
     * dialog is closed when the JoinRoom or JoinRoomError event arrives. Every other click type
     * launches a game directly.
     */
    fun joinRoomOrCocosGame(clickType: Int, typeId: String, navId: Int, gameType: Int, is_u3d: Int) {
        if (clickType == 2) {
            CommonDialog.show(context, "", false, null)
            viewModel.joinRoom(navId, typeId, 1)
        } else {
            // Game type 90000 launches only when is_u3d is 1, and any other is_u3d value does
            // nothing. This path sets no entrance type, and its old-path call passes false as the
            // last argument, where the other calls pass true.
            if ((gameType == 90000)) {
                if (is_u3d == 1) {
                    if (AppUtil.isNewJoinGame()) {
                        ARouterUtil
                            .navigationChatRoomService()
                            ?.joinGame(
                                activity, JoinGameBean
                                    .configGameEntryParamsByGameId(gameType)
                                    .navid(navId)
                                    .gameArea(typeId).isU3d(is_u3d)
                            )
                    } else {
                        val bean = JoinCocosRoomBean(-1, -1, gameType, -1, "")
                        bean.navid = navId.toString()
                        bean.gameArea = typeId
                        bean.is_u3d = is_u3d
                        ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(activity, GsonUtil.toJson(bean), null, -1, false)
                    }
                }
            } else { //cocos 游戏
                // Every other game type is launched with game id 0, the tab's typeId as the game
                // area and entrance type 29.
                if (AppUtil.isNewJoinGame()) {
                    ARouterUtil
                        .navigationChatRoomService()
                        ?.joinGame(
                            activity, JoinGameBean.configGameEntryParamsByGameId(0).navid(navId).gameArea(typeId)
                                .entranceType(29)
                        )
                } else {
                    val bean = JoinCocosRoomBean(-1, -1, 0, -1, "")
                    bean.navid = navId.toString()
                    bean.gameArea = typeId
                    bean.entrance_type = 29
                    ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(activity, GsonUtil.toJson(bean), null, -1, true)
                }
            }
        }
    }


    /**
     * Nothing happens until a first load has been made. After that, a load at minute 0 followed by
     * a resume at minute 59 keeps the data, while a resume at minute 61 reloads it.
     */
    override fun onResume() {
        super.onResume()
        if (apiUpdateLastTime == 0L) return //说明没有请求过数据
        val nowMills = TimeUtils.getNowMills()
        // The comparison is strictly greater, so a gap of exactly one hour does not reload.
        if (nowMills - apiUpdateLastTime > ONE_HOUR) { //超过1小时
            loadData()
        }
    }


    companion object {

        private const val GAME_ID_EXT = "GAME_ID_EXT"
        /**
         * 3,600,000 milliseconds, kept as an Int and widened when compared with the Long
         * difference.
         */
        private const val ONE_HOUR = 60 * 60 * 1000


        /**
         * @param navId  一级 标签
         * @param subNavId 二级 标签
         */
        @JvmStatic
        fun getInstance(navId: Int, navName: String?, subNavId: Int, subNavName: String?, gameId: Int): Fragment {
            // Null names are stored as empty strings, so setUpView never reads null for them.
            val fragment = HallListComFragment()
            val bundle = Bundle()
            bundle.putInt("NAVID_EXT", navId)
            bundle.putString("navName", navName ?: "")
            bundle.putInt("SUB_NAVID_EXT", subNavId)
            bundle.putString("subNavName", subNavName ?: "")
            bundle.putInt(GAME_ID_EXT, gameId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
