/*
 * Lists the user's game labels from the windowNav request and lets the user either open a label's
 * account list or web page, or pick and order up to four often-played games to save through
 * editnav. The screen has two modes, switched only by updateUiState: normal mode shows labels
 * whose nav_type is 1 or 3, and edit mode shows labels with isShowSelectedNumber, with the picked
 * ones first in pick order. allItemData keeps the full fetched list and selectLabel keeps the
 * picked ids in order; convert reads both to draw rows. Each successful fetch rebuilds both lists
 * and puts the screen back in normal mode.
 */
package com.brarofen.usercenter.mine.game

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ErrorMsgBean
import com.brarofen.usercenter.mine.entity.GameSelectedLabelBean
import com.brarofen.usercenter.mine.entity.LabelTagBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import org.greenrobot.eventbus.EventBus

/**
 * 绑定游戏标签页
 */
class GameLabelSelectActivity : BaseAppActivity() {

    private lateinit var ivToolbarBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvToolbarRight: TextView

    /**
     * Created in initRecycleView, which initViews calls, so it exists before initData fetches
     * data; its list is replaced whole by updateUiState.
     */
    private lateinit var mBaseQuickAdapter: BaseQuickAdapter<LabelTagBean, BaseViewHolder>

    /**
     * Picked label ids as strings, in pick order; a position here plus one is the number shown on
     * the row, and the same order is sent when saving.
     */
    private val selectLabel = mutableListOf<String>()

    /**
     * Lets onResume skip the fetch on the first resume, because initData has already started one.
     */
    private var firstJoin = true

    /**
     * Together with lastClickTime, filters repeated taps on the same view in onClick.
     */
    private var lastClickViewId = 0
    private var lastClickTime: Long = 0
    private var editOftenGame = false //是否是编辑常玩游戏的显示状态
    /**
     * Full label list from the last successful fetch; the adapter only ever gets filtered copies
     * of it.
     */
    private val allItemData = mutableListOf<LabelTagBean>()

    override fun setBarType(): Int {
        return TYPE_BAR_BLACK
    }

    override fun getContentViewId(): Int = R.layout.uc_activity_game_label_select

    override fun initViews() {
        ivToolbarBack = findViewById(R.id.ivToolbarBack)
        tvTitle = findViewById(R.id.tvTitle)
        recyclerView = findViewById(R.id.recyclerView)
        tvToolbarRight = findViewById(R.id.tvToolbarRight)

        initRecycleView()
    }


    override fun initListener() {
        ivToolbarBack.setOnClickListener(this)
        tvToolbarRight.setOnClickListener(this)
    }

    override fun initData() {
        tvToolbarRight.visibility = View.VISIBLE
        tvToolbarRight.text = "设置常玩"
        tvTitle.text = "绑定游戏"

        getGameData()
    }

    /**
     * Later resumes, such as coming back from BindGamesListActivity, fetch again, and that fetch
     * also leaves edit mode.
     */
    override fun onResume() {
        super.onResume()
        if (!firstJoin) {
            getGameData()
        }
        firstJoin = false
        if(ReportUtils.isAppCanReport()){
            ReportEvenUtils.setPageNameAndReport("bind_game")
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        // A tap passes if it is on a different view than the last one, or if at least
        // MIN_CLICK_DELAY_TIME has passed since the last accepted tap; only accepted taps update
        // the stored id and time.
        val time = Calendar.getInstance().timeInMillis
        //去除快速点击事件
        if (lastClickViewId != id || time - lastClickTime >= NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            lastClickTime = time
            lastClickViewId = id
            when (id) {
                R.id.tvToolbarRight -> {
                    if (editOftenGame) {
                        //保存顺序
                        val editNavSbu = StringBuilder()
                        // Each id is followed by a comma, so picks "12" and "7" give "12,7,"; with
                        // no picks the string is empty.
                        for (editSelectNav in selectLabel) {
                            editNavSbu.append(editSelectNav).append(",")
                        }
                        saveSelectGamesSort(editNavSbu.toString())
                        // Reported when the save starts, before the server has answered.
                        if(ReportUtils.isAppCanReport()){
                            ReportEvenUtils.setPageNameAndReport("bind_game")
                        }
                    } else {
                        //设置为编辑常玩游戏状态
                        updateUiState(true)
                        addReport("common_game")
                    }
                }
                R.id.ivToolbarBack -> {
                    if (editOftenGame) {
                        updateUiState(false)
                    } else {
                        finish()
                    }
                }
            }
        }
    }


    /**
     * Sends one event map, leaving out the action key when it is empty; any exception is printed
     * and swallowed, so reporting cannot break the click.
     */
    private fun addReport(action: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val reportEven = HashMap<String, String>()
                if (!TextUtils.isEmpty(action)) {
                    reportEven["action"] = action
                }
                ReportEvenUtils.reportEven(reportEven)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun saveSelectGamesSort(navId: String) {
        (CommonServiceFactory
            .getInstance()
            .createService(ApiUserCenterService::class.java)).editnav(navId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(baseStatusBean: ErrorMsgBean) {
                    super.onNext(baseStatusBean)
                    // Only error 0 counts as success; any other code shows the server message, or
                    // a default text when that is empty, and stays in edit mode.
                    if (baseStatusBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("保存成功")
                        // Sent after a successful save only.
                        EventBus.getDefault().post(BaseEvenTagBean(5053))
                        //更新视图为展示可绑定游戏状态
                        updateUiState(false)
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (!TextUtils.isEmpty(baseStatusBean.error_msg)) baseStatusBean.error_msg else "标签保存失败")
                    }
                }

                // A failed request keeps edit mode and the current picks, so the user can try to
                // save again.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("标签保存失败")
                }
            })
    }

    /**
     * Builds one adapter whose rows draw and react differently by editOftenGame, so switching
     * modes needs only a new list and no new adapter.
     */
    private fun initRecycleView() {
        mBaseQuickAdapter = object : BaseQuickAdapter<LabelTagBean, BaseViewHolder>(
            R.layout.uc_game_label_select_item, null
        ) {
            // Only the clickGameList view in each row reaches the child click listener below.
            init {
                addChildClickViewIds(R.id.clickGameList)
            }

            override fun convert(holder: BaseViewHolder, item: LabelTagBean) {
                val gameAccount = holder.getView<TextView>(R.id.tvBindGameAccount)//游戏账号数量
                val gameName = holder.getView<TextView>(R.id.tvGameName)//游戏名称
                val tvGameSortNumber = holder.getView<RoundTextView>(R.id.tvSelectedGameSortNumber)
                val roundDelegate = tvGameSortNumber.delegate

                // In edit mode the selected state is worked out again from selectLabel on each
                // bind, so it always matches the current picks, whatever isSelected held before.
                if (editOftenGame) {
                    //正在编辑常玩游戏
                    //获取游戏序号
                    val sortNumber = selectLabel.indexOf(item.id.toString())

                    if (sortNumber == -1) {
                        item.isSelected = false
                    } else {
                        item.isSelected = true
                        // The index is zero-based, so the first pick shows "1" and the fourth
                        // shows "4".
                        val showSortNumber = String.format("%s", sortNumber + 1)
                        tvGameSortNumber.text = showSortNumber
                    }

                    //设置常玩游戏的状态
                    tvGameSortNumber.visibility = View.VISIBLE
                    gameAccount.visibility = View.GONE

                    //设置序号状态，未选中的游戏序号为空
                    if (!item.isSelected) {
                        tvGameSortNumber.text = ""
                        // Unpicked rows get empty text and a grey badge, while picked rows get a
                        // pink one.
                        roundDelegate.backgroundColor = ResUtil.getColor(R.color.uc_color_eeeeee)
                        holder.setVisible(R.id.tvSelectedGameSortNumber, item.isShowSelectedNumber)
                    } else {
                        roundDelegate.backgroundColor = ResUtil.getColor(R.color.uc_color_ff6691)
                    }

                } else {
                    tvGameSortNumber.visibility = View.GONE
                    gameAccount.visibility = View.VISIBLE
                    //正常状态的设置
                    val accountNumber = item.game_num
                    // A count of 0 shows the plain bind text; any other count, for example 3,
                    // becomes a pink "3" followed by grey text.
                    if (accountNumber == 0) {
                        gameAccount.text = "绑定账号"
                    } else {
                        SpanUtils.with(gameAccount)
                            .append("" + accountNumber)
                            .setForegroundColor(ResUtil.getColor(R.color.uc_color_ff6691))
                            .append("个游戏账号")
                            .setForegroundColor(ResUtil.getColor(R.color.uc_color_999999))
                            .create()
                    }

                    //查看账号
                    if(item.isCanBind){
                        // Runs after the count text and builds new text on the same view, so
                        // labels with isCanBind show the view-accounts text.
                        SpanUtils.with(gameAccount)
                            .append("查看账号")
                            .setForegroundColor(ResUtil.getColor(R.color.uc_color_ff6691))
                            .create()
                    }
                }

                val gameIc = holder.getView<ImageView>(R.id.ivGameIc)
                gameIc.loadImage(item.icon)
                gameName.text = (item.name ?: "")
            }
        }

        // In edit mode a tap toggles the label in selectLabel; in normal mode it opens the account
        // list for nav_type 1 or the web page for nav_type 3.
        mBaseQuickAdapter.setOnItemChildClickListener { adapterB, view, position ->
            val item = adapterB.getItemOrNull(position)
            if (item is LabelTagBean) {
                if (view.id == R.id.clickGameList) {
                    if (editOftenGame) {
                        //设置序号的点击状态
                        if (selectLabel.contains(item.id)) {
                            //取消选中则清除选择的记录
                            if(selectLabel.indexOf(item.id)==(selectLabel.size-1)){
                                // Removing the last pick changes no other number, so only this row
                                // is redrawn.
                                selectLabel.remove(item.id)
                                //刷新列表
                                mBaseQuickAdapter.notifyItemChanged(position)
                                return@setOnItemChildClickListener
                            }
                            // Removing an earlier pick moves later picks up one place, e.g. with
                            // picks a, b, c, removing b makes c show 2, so every row is redrawn;
                            // row order stays as it is until the next updateUiState.
                            selectLabel.remove(item.id)
                            //刷新列表
                            mBaseQuickAdapter.notifyDataSetChanged()
                        } else {
                            // A fifth pick is refused with a toast and selectLabel is left
                            // unchanged.
                            if (selectLabel.size >= 4) {
                                BaseToastUtils.getInstance().showToast("最多可选择4个关注的游戏")
                                return@setOnItemChildClickListener
                            }
                            val navId = mBaseQuickAdapter.getItemOrNull(position)
                            navId?.let {
                                selectLabel.add(navId.id.toString())
                                //刷新列表
                                mBaseQuickAdapter.notifyItemChanged(position)
                                return@setOnItemChildClickListener
                            }
                        }
                    } else {
                        if (!editOftenGame) {
                            //跳转账号列表
                            if (item.nav_type == 1) {
                                // A negative request code means Android returns no result; data is
                                // refreshed instead by onResume when the user comes back.
                                this.startActivityForResult(Intent(this, BindGamesListActivity::class.java).apply {
                                    putExtra("BUNDLE_KEY_PAGE_TITLE", item.name)
                                    putExtra("BUNDLE_KEY_PAGE_GAME_ID", item.id)
                                }, -1, null)
                            } else if (item.nav_type == 3) {
                                //打开网页
                                if (!item.steam_url.isNullOrEmpty()) {
                                    // Nothing opens when the navigation service is null.
                                    val navigationService = ARouterUtil.navigationChatRoomService()
                                    navigationService?.startWebActivity(item.steam_url, false)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Animations are off, so the many notify calls redraw rows at once.
        recyclerView.itemAnimator = null
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mBaseQuickAdapter
    }

    /**
     * Back in edit mode only leaves edit mode; super is skipped, so the activity stays open.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editOftenGame) {
                updateUiState(false)
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Sets the mode flag even when allItemData is empty, but then returns before touching the
     * list, title or right button.
     */
    private fun updateUiState(isEditOftenGameState: Boolean) {
        editOftenGame = isEditOftenGameState
        if (allItemData.isEmpty()) {
            return
        }

        if (editOftenGame) {
            val allOftenPlayGameSort = ArrayList<LabelTagBean>()
            // Edit mode only offers labels whose isShowSelectedNumber is true.
            val currentShowGames = allItemData.filter {
                it.isShowSelectedNumber
            }.asSequence()

            //编辑常玩游戏的状态
            val oftenGame = currentShowGames.filter {
                //包含在记录中
                selectLabel.contains(it.id)
            }.sortedWith {
                //升序
                    o1, o2 ->
                compareValues(
                    (selectLabel.indexOf(o1.id) + 1),
                    (selectLabel.indexOf(o2.id) + 1)
                )
            }

            // Picked labels are sorted by their place in selectLabel and come first, so picks 7
            // then 3 over labels 3, 5, 7 give 7, 3, 5.
            val notOftenGame = currentShowGames.filter {
                //不包含在记录中
                !selectLabel.contains(it.id)
            }
            allOftenPlayGameSort.clear()
            allOftenPlayGameSort.addAll(oftenGame.toList())
            allOftenPlayGameSort.addAll(notOftenGame.toList())
            mBaseQuickAdapter.setNewInstance(allOftenPlayGameSort)
            tvTitle.text = "设置常玩"
            tvToolbarRight.text = "保存"
        } else {
            // Normal mode shows only nav_type 1 and 3, the two types the tap handler can open.
            val stringList = ArrayList<LabelTagBean>()
            allItemData.forEach {
                // 可点击 游戏列表
                if (it.nav_type == 3 || it.nav_type == 1) {
                    stringList.add(it)
                }
            }
            mBaseQuickAdapter.setNewInstance(stringList.toMutableList())
            tvTitle.text = "绑定游戏"
            tvToolbarRight.text = "设置常玩"
        }
    }


    /**
     * Loads the label list and the user's picks, then redraws in normal mode; a failed request
     * closes the screen.
     */
    private fun getGameData() {
        CommonServiceFactory
            .getInstance()
            .createService(ApiUserCenterService::class.java)
            .windowNav
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<GameSelectedLabelBean>() {
                override fun onNext(gameSelectedLabelBean: GameSelectedLabelBean) {
                    // A null or empty nav list only shows a toast and returns, so the old list,
                    // picks and mode stay as they were.
                    if (gameSelectedLabelBean.data == null || gameSelectedLabelBean.data.nav == null || gameSelectedLabelBean.data.nav.isEmpty()) {
                        BaseToastUtils.getInstance().showToast(
                            if (!TextUtils.isEmpty(
                                    gameSelectedLabelBean.error_msg
                                )
                            ) gameSelectedLabelBean.error_msg else "标签数据加载失败"
                        )
                        return
                    }
                    //新数据
                    allItemData.clear()
                    allItemData.addAll(gameSelectedLabelBean.data.nav)

                    //选中的游戏标签
                    if (gameSelectedLabelBean.data.userNav != null) {
                        // Picks are only replaced when userNav is present; otherwise the earlier
                        // picks are kept.
                        selectLabel.clear()
                        for (i in 0 until gameSelectedLabelBean.data.userNav.size) {
                            selectLabel.add("" + gameSelectedLabelBean.data.userNav[i].id)
                        }
                    }
                    //初始化视图的状态
                    updateUiState(false)
                }

                // Unlike an empty answer, a request error closes the activity.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("标签数据加载失败")
                    finish()
                }
            })
    }


}
