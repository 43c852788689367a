/*
 * Draws a row for a user the viewer has played with, and handles taps on its parts. convert shows
 * the avatar, name, rating, shared game count, sex icon, current game, a follow-room entry and the
 * follow state. onChildClick routes each tapped view to one of three actions: open a private chat,
 * follow or unfollow through the network service, or join the room the user is in. Follow replies
 * change the item's follow flag and refresh its row, which is what flips the button text and the
 * next tap's action.
 */
package com.brarofen.commonlist.adapter.findroom

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.CommonListServiceKt
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.JoinCocosRoomBean
import com.brarofen.commonlist.entity.WolfRoomItemBean
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TogetherPlayedMultiItem(
    override val itemViewType: Int = 5,
    override val layoutId: Int = R.layout.cl_item_wolf_together_play,
    private val tabIndexType: Int
) : BaseItemProvider<WolfRoomItemBean.DataBean>() {
    /**
     * Only these views get child-click callbacks. Any id added here also needs a branch in
     * onChildClick.
     */
    init {
        addChildClickViewIds(
            R.id.ivAvatar, R.id.shadowLayout
            , R.id.tvToPlayAttention, R.id.flFollowRoom, R.id.tvTableTypeDes
            , R.id.ivChatIcon
        )
    }

    override fun convert(holder: BaseViewHolder, item: WolfRoomItemBean.DataBean) {
        GlideTools.loadImageCenterCrop(
            context,
            item.headImg,
            holder.getView(R.id.ivAvatar),
            1,
            com.brarofen.android.R.color.base_transparent,
            com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
            com.brarofen.android.R.drawable.con_ic_wheat_placeholer
        )
        holder.setText(R.id.tvUserName, item.nickName)
        holder.setText(R.id.tvRatingName, item.ratingName)
        // Builds the "played together N games" text from togetherCount.
        holder.setText(R.id.tvTogetherPlayDes, "一起玩过"+item.togetherCount+"局")
        // Sex 1 gets the boy icon, and any other value gets the girl icon.
        holder.setImageResource(
            R.id.ivSex,
            if (item.sex == 1) R.drawable.cl_ic_wolf_toplay_sex_boy else R.drawable.cl_ic_wolf_toplay_sex_girl
        )
        holder.setText(R.id.tvTableTypeDes,item.gameName)
        // The follow-room entry shows only for a positive roomId. This matches the roomId > 0
        // check before joining.
        holder.setVisible(R.id.flFollowRoom,item.roomId>0)
        holder.setVisible(R.id.ivGamePlaying, item.inGame)
        // The same follow flag picks the button text here and the request in onChildClick, so the
        // two stay in step after a refresh.
        holder.setText(R.id.tvToPlayAttention, if (item.follow) "已关注" else "关注")
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        item: WolfRoomItemBean.DataBean,
        position: Int
    ) {
        when (view.id) {
            // Avatar, card body and chat icon all open a private chat keyed by the user's id.
            R.id.ivAvatar, R.id.shadowLayout, R.id.ivChatIcon -> {
                ARouterUtil.navigationImService()
                    ?.startP2PMessageActivity(false, item.userId.toString())
                addReport("chat")
            }
            R.id.tvToPlayAttention -> {
                // The current flag, not the button text, decides whether the tap unfollows or
                // follows.
                if (item.follow) {
                    addReport("unfollow")
                    cancelFollow(item.userId, position)
                } else {
                    addReport("follow")
                    actionFollow(item.userId, position)
                }
            }
            // The room entry and the game name both join the room this user is in.
            R.id.flFollowRoom,R.id.tvTableTypeDes -> {
                val context = context as? FragmentActivity
                if (context != null) {
                    // Any exception while reading roomId gives -1, which the check below treats as
                    // no room.
                    val roomId = try {
                        item.roomId
                    } catch (e: Exception) {
                        e.printStackTrace()
                        -1
                    }
                    // Without a positive room id, nothing happens and nothing is reported.
                    if (roomId > 0) {
                        addReport("followRoom")
                        // Unlike room rows, the new path joins by room id alone. It uses the same
                        // tabIndexType plus 3200 entrance type.
                        if (AppUtil.isNewJoinGame()) {//新版游戏房
                            ARouterUtil.navigationChatRoomService()?.apply {
                                joinGame(
                                    context, JoinGameBean.configGameEntryParamsByFid(
                                        roomId
                                    ).entranceType(tabIndexType + 3200)
                                )
                            }
                        } else {//旧版游戏房
                            // The room id takes the room-number slot, with -1 for cid and room
                            // type and 0 where room rows pass 1.
                            val bean = JoinCocosRoomBean(roomId, -1, 0, -1, "")
                            bean.entrance_type = tabIndexType + 3200
                            ARouterUtil.navigationChatRoomService()
                                ?.onGameInfoCheck(context, GsonUtil.toJson(bean), null, -1, true)
                        }
                    }

                }
            }
        }
    }

    /**
     * The callbacks run on the main thread. The item at position is captured at click time, so the
     * reply updates that item wherever its row sits when the reply arrives.
     */
    private fun actionFollow(sessionId: Int, position: Int) {
        // A missing adapter or item leaves target null. The request still goes out, but no row is
        // updated.
        val target = getAdapter()?.getItem(position)
        CommonServiceFactory.getInstance().createService(CommonListServiceKt::class.java)
            .addAttention(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<RespNoData?>?>() {
                override fun onNext(errorBean: BaseResp<RespNoData?>) {
                    super.onNext(errorBean)
                    // Code 0 means success. Otherwise the server message is shown, or a fixed
                    // failure text if it is empty.
                    if (errorBean.code == 0) {
                        BaseToastUtils.getInstance().showToast("关注成功")
                        if (target != null) {
                            target.follow = true
                            // If the item was removed meanwhile, index is -1 and nothing is
                            // refreshed. The flag is still set on the detached object.
                            val index = getAdapter()?.data?.indexOf(target) ?: -1
                            if (index >= 0) getAdapter()?.notifyItemChanged(index)
                        }
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(errorBean.message)) "关注失败" else errorBean.message)
                    }
                }

                // On a network error the flag stays as it was, so the button and the next tap's
                // action do not change.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("关注失败")
                }
            })
    }

    /**
     * Mirrors actionFollow with the cancel request, setting follow to false on success.
     */
    private fun cancelFollow(sessionId: Int, position: Int) {
        // The item is captured at click time, so a reply that arrives after rows shift still
        // updates the right item.
        val target = getAdapter()?.getItem(position)
        CommonServiceFactory.getInstance().createService(CommonListServiceKt::class.java)
            .cancelAttention(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<RespNoData?>?>() {
                override fun onNext(errorBean: BaseResp<RespNoData?>) {
                    super.onNext(errorBean)
                    if (errorBean.code == 0) {
                        BaseToastUtils.getInstance().showToast("取消关注成功")
                        if (target != null) {
                            target.follow = false
                            // The row is found again by indexOf because its position may have
                            // changed while the request was in flight.
                            val index = getAdapter()?.data?.indexOf(target) ?: -1
                            if (index >= 0) getAdapter()?.notifyItemChanged(index)
                        }
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(errorBean.message)) "取消关注失败" else errorBean.message)
                    }
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("取消关注失败")
                }
            })
    }

    /**
     * Unlike the room row's report, this one carries only the action key. Failures are printed and
     * swallowed.
     */
    private fun addReport(action: String) {
        try {
            val map = HashMap<String, String>()
            map["action"] = action
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
