/*
 * Shows one team's PK ranking inside a chat room, either the contribution list or the skill list
 * depending on the devote argument. getInstance packs the room id, type, team id and devote flag
 * into arguments, initExtra reads them back, initViews binds the views and initData starts the
 * matching request and builds the list adapter. On success initTopThreeData puts the first three
 * entries into fixed podium views, entries from the fourth on are appended to rankList for the
 * RecyclerView, and in devote mode initBottomData fills the user's own row. Responses arrive on
 * the main thread, so all view updates happen there.
 */
package com.brarofen.chatroom.pop

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.R as BaseR
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.PkSkillDevoteListBean
import com.brarofen.chatroom.bean.Rank
import com.brarofen.chatroom.bean.SelfData
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.usercenter.CommonUserCenterService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BaseChatRoom58PkRankFragment : BaseAppFragment() {

    companion object {
        /**
         * The keys written here are the ones initExtra reads back; note the type is stored under
         * "type_id".
         */
        fun getInstance(cid: Int, type: Int, team_id: Int, devote: Boolean): BaseChatRoom58PkRankFragment {
            val fragment = BaseChatRoom58PkRankFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putInt("type_id", type)
            bundle.putInt("team_id", team_id)
            bundle.putBoolean("devote", devote)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Filled from the arguments in initExtra; without arguments they keep 0 and false.
     */
    private var type_id: Int = 0
    private var team_id: Int = 0
    private var mCid: Int = 0
    private var devote: Boolean = false

    /**
     * For each podium place, the Header view is the click target and the UserHeader view receives
     * the avatar.
     */
    private var ivFirstHeader: ImageView? = null
    private var ivFirstUserHeader: ImageView? = null
    private var tvFirstName: TextView? = null
    private var tvFirstScore: TextView? = null

    private var ivSecondHeader: ImageView? = null
    private var ivSecondUserHeader: ImageView? = null
    private var tvSecondName: TextView? = null
    private var tvSecondScore: TextView? = null

    private var ivThirdHeader: ImageView? = null
    private var ivThirdUserHeader: ImageView? = null
    private var tvThirdName: TextView? = null
    private var tvThirdScore: TextView? = null

    /**
     * Views of the bottom row showing the current user's own rank, filled only by initBottomData.
     */
    private var tvItemDes: TextView? = null
    private var tvItemNum: TextView? = null
    private var ivItemHeader: ImageView? = null
    private var tvName: TextView? = null
    private var tvRankScore: TextView? = null

    private var recycler: RecyclerView? = null
    /**
     * Backing list shared by reference with commonAdapter; it holds only entries after the top
     * three, and the responses only ever append to it.
     */
    var rankList: MutableList<Rank> = ArrayList()
    var commonAdapter: CommonAdapter<Rank>? = null

    /**
     * Container of the own-rank row; visible only in devote mode.
     */
    private var rlMySelf: View? = null

    override fun getContentViewId(): Int {
        return R.layout.fragement_room_58_pk_rank
    }

    override fun initExtra() {
        super.initExtra()
        val arguments: Bundle? = arguments
        if (arguments != null) {
            mCid = arguments.getInt("cid")
            type_id = arguments.getInt("type_id")
            team_id = arguments.getInt("team_id")
            devote = arguments.getBoolean("devote")
        }
    }


    /**
     * Every lookup goes through rootView, so it must run after the layout from getContentViewId
     * has been inflated.
     */
    override fun initViews() {
        super.initViews()
        ivFirstHeader = rootView.findViewById(R.id.ivFirstHeader)
        ivFirstUserHeader = rootView.findViewById(R.id.ivFirstUserHeader)
        tvFirstName = rootView.findViewById(R.id.tvFirstName)
        tvFirstScore = rootView.findViewById(R.id.tvFirstScore)

        ivSecondHeader = rootView.findViewById(R.id.ivSecondHeader)
        ivSecondUserHeader = rootView.findViewById(R.id.ivSecondUserHeader)
        tvSecondName = rootView.findViewById(R.id.tvSecondName)
        tvSecondScore = rootView.findViewById(R.id.tvSecondScore)

        ivThirdHeader = rootView.findViewById(R.id.ivThirdHeader)
        ivThirdUserHeader = rootView.findViewById(R.id.ivThirdUserHeader)
        tvThirdName = rootView.findViewById(R.id.tvThirdName)
        tvThirdScore = rootView.findViewById(R.id.tvThirdScore)

        recycler = rootView.findViewById(R.id.recycler)

        rlMySelf = rootView.findViewById(R.id.rlMySelf)
        tvItemNum = rootView.findViewById(R.id.tvItemNum)
        tvItemDes = rootView.findViewById(R.id.tvItemDes)
        ivItemHeader = rootView.findViewById(R.id.riv_item_header)
        tvName = rootView.findViewById(R.id.tv_name)
        tvRankScore = rootView.findViewById(R.id.tv_rank_score)
    }

    override fun initData() {
        // The devote flag picks both the endpoint and whether the own-rank row is shown.
        if (devote) {
            getDevoteList()
            rlMySelf?.visibility = View.VISIBLE
        } else {
            rlMySelf?.visibility = View.GONE
            getSkillList()
        }


        // The request above is started before this adapter exists, so the response handlers reach
        // the adapter only through null-safe calls.
        commonAdapter = object : CommonAdapter<Rank>(
            context,
            R.layout.room_pk_rank_devote_skill_item,
            rankList
        ) {
            override fun convert(holder: ViewHolder, dataBeanXRank: Rank, position: Int) {
                // Rows whose entry has no user_info are not bound at all.
                if (dataBeanXRank.user_info != null) {
                    GlideTools.loadImageCenterCrop(
                        mContext,
                        dataBeanXRank.user_info.avatar,
                        holder.getView(R.id.riv_item_header) as ImageView,
                        1,
                        BaseR.color.base_f2f2f2,
                        BaseR.color.base_f2f2f2,
                        BaseR.color.base_f2f2f2
                    )
                    // The number shown is the server's rank field, not the list position, so the
                    // first list row shows whatever rank the fourth entry carries.
                    holder.setText(R.id.tvItemNum, dataBeanXRank.rank.toString())
                    holder.setText(R.id.tv_name, dataBeanXRank.user_info.nickname)
                    holder.setText(R.id.tv_rank_score, dataBeanXRank.score.toString() + "分")
                }
            }
        }
        // Taps do nothing, and returning false from the long-click handler leaves long presses
        // unconsumed.
        commonAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View, holder: RecyclerView.ViewHolder,
                position: Int
            ) {

            }

            override fun onItemLongClick(
                view: View, holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                return false
            }
        })
        // The !! calls assume initViews found R.id.recycler; a missing view throws here.
        recycler!!.layoutManager = LinearLayoutManager(context);
        recycler!!.itemAnimator = DefaultItemAnimator()
        recycler!!.adapter = commonAdapter
    }

    override fun initListener() {
        super.initListener()
    }

    /**
     * 贡献值排行榜
     */
    private fun getDevoteList() {
        // Fetches the contribution ranking for this room and team on the io scheduler and handles
        // the result on the Android main thread.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getDevoteList(mCid, team_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<PkSkillDevoteListBean>>() {
                override fun onNext(response: BaseResp<PkSkillDevoteListBean>) {
                    // Only code 0 counts as success; any other code shows the server message as a
                    // toast when it is non-empty.
                    if (response.code == 0) {
                        if (response.data != null) {
                            // With a null or empty list the podium and list stay untouched, but
                            // the own-rank row below is still filled.
                            if (response.data.rank_list != null && !response.data.rank_list.isEmpty()) {
                                val rankListData: MutableList<Rank> = response.data.rank_list.toMutableList()
                                val rankLisSize: Int = rankListData.size
                                initTopThreeData(rankListData)
                                // Example: with 5 entries, indices 0 to 2 go to the podium and
                                // subList(3, 5) appends the last 2 to the list; with 3 or fewer
                                // nothing is appended.
                                if (rankLisSize > 3) {
                                    rankList.addAll(rankListData.subList(3, rankLisSize))
                                    commonAdapter?.notifyDataSetChanged()
                                }
                            }
                            // Runs whenever data is present, regardless of whether the ranking
                            // list was empty.
                            initBottomData(response.data.self_data)
                        }
                    } else {
                        if (!TextUtils.isEmpty(response.message)) BaseToastUtils.getInstance().showToast(response.message)
                    }
                }

                // After the base observer's handling, a fixed failure toast is shown.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("数据请求失败")
                }
            })
    }

    /**
     * 才艺排行榜
     */
    private fun getSkillList() {
        // Same flow as getDevoteList against the skill endpoint, except that the own-rank row is
        // never filled.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getSkillList(mCid, team_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<PkSkillDevoteListBean>>() {
                override fun onNext(response: BaseResp<PkSkillDevoteListBean>) {
                    if (response.code == 0) {
                        if (response.data != null) {
                            if (response.data.rank_list != null && !response.data.rank_list.isEmpty()
                            ) {
                                val rankListData: MutableList<Rank> = response.data.rank_list.toMutableList()
                                val rankLisSize: Int = rankListData.size
                                initTopThreeData(rankListData)
                                // Three or fewer entries fit on the podium, so there is nothing to
                                // add to the list.
                                if (rankLisSize <= 3) {
                                    return
                                }
                                rankList.addAll(rankListData.subList(3, rankLisSize))
                                // Appended rows only become visible once the adapter exists and is
                                // notified.
                                val adapter = commonAdapter ?: return
                                adapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(response.message)) BaseToastUtils.getInstance().showToast(response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("数据请求失败")
                }
            })
    }


    /**
     * 初始化前三名
     */
    private fun initTopThreeData(rankListData: MutableList<Rank>) {
        // Only indices 0, 1 and 2 are used; with fewer than three entries the remaining podium
        // slots keep their layout defaults.
        for ((index, data) in rankListData.withIndex()) {
            when (index) {
                0 -> {
                    GlideTools.loadImageCenterCrop(
                        context,
                        data.user_info.avatar,
                        ivFirstUserHeader,
                        1,
                        R.color.room_transparent
                    )
                    tvFirstName?.text = data.user_info.nickname
                    tvFirstScore?.text = data.score.toString() + "分"
                    // The click listener captures this entry, so tapping opens that user's
                    // profile, but only for a positive uid and only when the user-center service
                    // can be obtained.
                    ivFirstHeader?.setOnClickListener {
                        if (data.user_info.uid > 0) {
                            val service: CommonUserCenterService? = ARouterUtil.navigationCommonUserCenterService()
                            if (service != null) {
                                service.startUserCenterActivity(data.user_info.uid)
                            }
                        }
                    }
                }
                1 -> {
                    GlideTools.loadImageCenterCrop(
                        context,
                        data.user_info.avatar,
                        ivSecondUserHeader,
                        1,
                        R.color.room_transparent
                    )
                    tvSecondName?.text = data.user_info.nickname
                    tvSecondScore?.text = data.score.toString() + "分"
                    ivSecondHeader?.setOnClickListener {
                        if (data.user_info.uid > 0) {
                            val service: CommonUserCenterService? = ARouterUtil.navigationCommonUserCenterService()
                            if (service != null) {
                                service.startUserCenterActivity(data.user_info.uid)
                            }
                        }
                    }
                }
                2 -> {
                    GlideTools.loadImageCenterCrop(
                        context,
                        data.user_info.avatar,
                        ivThirdUserHeader,
                        1,
                        R.color.room_transparent
                    )
                    tvThirdName?.text = data.user_info.nickname
                    tvThirdScore?.text = data.score.toString() + "分"
                    ivThirdHeader?.setOnClickListener {
                        if (data.user_info.uid > 0) {
                            val service: CommonUserCenterService? = ARouterUtil.navigationCommonUserCenterService()
                            if (service != null) {
                                service.startUserCenterActivity(data.user_info.uid)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 初始化自己的数据
     */
    private fun initBottomData(rankListData: SelfData) {
        // Fills the own-rank row from the self data returned with the contribution list.
        GlideTools.loadImageCenterCrop(
            context,
            rankListData.user_info.avatar,
            ivItemHeader,
            1,
            R.color.room_transparent
        )
        // A positive rank shows the number; zero or negative hides it and shows the description
        // view in its place.
        if (rankListData.rank > 0) {
            tvItemNum?.text = rankListData.rank.toString()
            tvItemNum?.visibility = View.VISIBLE
            tvItemDes?.visibility = View.GONE
        } else {
            tvItemNum?.visibility = View.GONE
            tvItemDes?.visibility = View.VISIBLE
        }
        tvName?.text = rankListData.user_info.nickname
        tvRankScore?.text = rankListData.score.toString() + "分"

        // Tapping the row opens the user's own profile under the same positive-uid and service
        // checks as the podium.
        rlMySelf?.setOnClickListener {
            if (rankListData.user_info.uid > 0) {
                val service: CommonUserCenterService? = ARouterUtil.navigationCommonUserCenterService()
                if (service != null) {
                    service.startUserCenterActivity(rankListData.user_info.uid)
                }
            }
        }
    }
}
