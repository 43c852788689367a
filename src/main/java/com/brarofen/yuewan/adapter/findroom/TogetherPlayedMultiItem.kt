/*
 * Binds a row for a user the viewer has played with. The row shows avatar, name, rank, games
 * played together, a sex icon, game name, a room entry, an in-game marker and a follow button.
 * Taps on registered child views go through onChildClick to one of three actions: open a
 * one-to-one chat, toggle follow over the network, or join the user's room by its id. Follow
 * requests run on the io scheduler and reply on the main thread. On success they change the item's
 * follow flag and rebind only that row. Each action sends a report with its action name.
 */
package com.brarofen.yuewan.adapter.findroom

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.common.bean.ErrorBean
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfTablesListBean
import com.brarofen.yuewan.service.YueWanService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * itemViewType defaults to 5. tabIndexType sets the entrance type when joining a room.
 */
class TogetherPlayedMultiItem(
    override val itemViewType: Int = 5,
    override val layoutId: Int = R.layout.item_wolf_together_play,
    private val tabIndexType: Int,
) : BaseItemProvider<WolfTablesListBean.DataBean>() {

    /**
     * Only the ids registered here reach onChildClick, so a new clickable view must be added to
     * this list.
     */
    init {
        addChildClickViewIds(
            R.id.cd_friend_header,
            R.id.itemRoot,
            R.id.tvToPlayAttention,
            R.id.flFollowRoom,
            R.id.tv_table_type_des,
            R.id.ivChatIcon
        )
    }

    override fun convert(holder: BaseViewHolder, item: WolfTablesListBean.DataBean) {
        GlideTools.loadImageCenterCrop(
            context,
            item.headImg,
            holder.getView<ImageView>(R.id.iv_friend_header),
            1,
            com.brarofen.android.R.color.base_transparent,
            com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
            com.brarofen.android.R.drawable.con_ic_wheat_placeholer
        )
        //昵称
        holder.setText(R.id.tv_friend_name, item.nickName)
        //段位
        holder.setText(R.id.tv_rating_name, item.ratingName)
        //"一起玩过30局"
        holder.setText(R.id.tvTogetherPlayDes, "一起玩过${item.togetherCount}局")
        // sex 1 selects the boy icon; any other value, including 0, selects the girl icon.
        holder.setImageResource(
            R.id.iv_friend_sex,
            if (item.sex == 1) R.drawable.ic_wolf_toplay_sex_boy else R.drawable.ic_wolf_toplay_sex_girl
        )

        //游戏名称
        holder.setText(R.id.tv_table_type_des, item.gameName)
        // The room entry shows only for a positive roomId, which matches the fid > 0 check that
        // gates joining.
        holder.setVisible(R.id.flFollowRoom, item.roomId > 0)
        holder.setVisible(R.id.ivGamePlaying, item.inGame)
        // The button text comes from the follow flag, so the follow calls only need to flip the
        // flag and rebind the row.
        holder.setText(R.id.tvToPlayAttention, if (item.follow) "已关注" else "关注")

    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        item: WolfTablesListBean.DataBean,
        position: Int
    ) {
        // Ids that match no branch do nothing. Each return only ends its own branch.
        when (view.id) {
            R.id.cd_friend_header, R.id.itemRoot, R.id.ivChatIcon -> {
                // userId is passed as a string. If the service is null, no chat opens but the
                // report is still sent.
                ARouterUtil.navigationImService()?.startP2PMessageActivity(
                    false,
                    "${item.userId}"
                )
                addReport("chat")
                return
            }
            R.id.tvToPlayAttention -> {//关注
                // The request is chosen from the item's current flag. The report is sent first, so
                // it is recorded even when the request fails.
                if (item.follow) {
                    addReport("unfollow")
                    cancelFollow(item.userId, position)
                } else {
                    addReport("follow")
                    actionFollow(item.userId, position)
                }
                return
            }
            R.id.flFollowRoom, R.id.tv_table_type_des -> {//进房
                (context as? FragmentActivity)?.apply {
                    val fid: Int = try {
                        item.roomId
                    } catch (e: Exception) {
                        e.printStackTrace()
                        -1
                    }
                    // A roomId of zero or less does nothing, with no report and no join.
                    if (fid > 0) {
                        addReport("followRoom")
                        if (AppUtil.isNewJoinGame()) {
                            val imService = ARouterUtil.navigationChatRoomService()
                            // Only the room id is sent, with no table number or room type.
                            imService?.joinGame(
                                this,
                                JoinGameBean.configGameEntryParamsByFid(fid)
                                    .entranceType(tabIndexType + 3200)
                            )
                        } else {
                            // The legacy bean takes fid from the item; every other argument is a
                            // constant.
                            val joinCocosRoomBean = JoinCocosRoomBean(
                                fid, -1, 0, -1, ""
                            )
                            // The entrance offset is the same one room rows use; for example,
                            // tabIndexType 1 gives 3201.
                            joinCocosRoomBean.entrance_type = tabIndexType + 3200
                            (ARouterUtil.navigationChatRoomService()
                                ?: return).onGameInfoCheck(
                                this, GsonUtil.toJson(joinCocosRoomBean), null, -1, true
                            )
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * An error of 0 is success. The item at position is captured at click time; its flag is
     * changed in place and only its row, wherever it sits when the reply arrives, is rebound,
     * so the button text flips. A non-empty error_msg replaces the default failure text.
     */
    private fun actionFollow(sessionId: Int, position: Int) {
        val target = getAdapter()?.getItem(position)
        // A service instance is created from the factory on each call.
        val imService = CommonServiceFactory.getInstance().createService(YueWanService::class.java)
        imService.add_Attention("json", sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(errorBean: ErrorBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("关注成功")
                        if (target != null) {
                            target.follow = true
                            // If the item has left the list by the time the reply arrives, indexOf
                            // returns -1 and nothing is rebound. The flag is still set on the
                            // removed object.
                            val index = getAdapter()?.data?.indexOf(target) ?: -1
                            if (index >= 0) getAdapter()?.notifyItemChanged(index)
                        }
                    } else {
                        var msg = "关注失败"
                        if (!TextUtils.isEmpty(errorBean.error_msg)) {
                            msg = errorBean.error_msg
                        }
                        BaseToastUtils.getInstance().showToast(msg)
                    }
                }

                // A network error shows the default failure text and leaves the follow flag
                // unchanged.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("关注失败")
                }
            })
    }

    /**
     * Works like actionFollow but calls cencel_Attention. Error 0 clears the follow flag and
     * rebinds the row; on failure the unfollow failure text is shown, or error_msg when it is
     * non-empty.
     */
    private fun cancelFollow(sessionId: Int, position: Int) {
        val target = getAdapter()?.getItem(position)
        val imService = CommonServiceFactory.getInstance().createService(YueWanService::class.java)
        imService.cencel_Attention("json", sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(errorBean: ErrorBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("取消关注成功")
                        if (target != null) {
                            target.follow = false
                            val index = getAdapter()?.data?.indexOf(target) ?: -1
                            if (index >= 0) getAdapter()?.notifyItemChanged(index)
                        }
                    } else {
                        var msg = "取消关注失败"
                        if (!TextUtils.isEmpty(errorBean.error_msg)) {
                            msg = errorBean.error_msg
                        }
                        BaseToastUtils.getInstance().showToast(msg)
                    }
                }

                // A network error shows the unfollow failure text and leaves the item's flag as it
                // was.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("取消关注失败")
                }
            })
    }

    /**
     * The report map carries only the action key. Exceptions are caught and printed so the click
     * handling goes on.
     */
    private fun addReport(action: String) {
        try {
            val mapCreate = HashMap<String, String>()
            mapCreate["action"] = action
            ReportEvenUtils.reportEven(mapCreate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
