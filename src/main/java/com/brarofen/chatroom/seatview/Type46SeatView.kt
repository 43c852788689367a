/*
 * Seat area for a room that embeds a web game next to four seats. initSeat sizes the game card
 * from the game's ratio, registers the seat views under positions 2 to 5 in viewMap, and starts
 * the game web view with this object as its listener. setData then fills each registered seat from
 * the mic list by position and stores the occupant's uid in the seat view's tag, which the click
 * handlers read back. onWebManageCallBack answers two request types from the game: one passes a
 * uid and gameOwner value to the seat click listener, and the other returns the host and guest
 * uids as JSON.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.game.BaseGameAsset
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameSeatClickBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.game.service.WebCallBackListener
import com.brarofen.game.utils.WebViewManager

import org.json.JSONObject

class Type46SeatView  constructor(context:Context) : BaseSeatView(context), WebCallBackListener {

    private lateinit  var mLayoutInflate: LayoutInflater
    private lateinit var cardViewWeb:CardView
    private lateinit  var gameContentView:FrameLayout

    /**
     * The lateinit fields set here must be set before initSeat runs, or reading cardViewWeb throws
     * UninitializedPropertyAccessException.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_46_seat, this)
        cardViewWeb = findViewById(R.id.cardViewWeb)
        gameContentView = findViewById(R.id.gameContentView)
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        // With a null bean or null data, only the base setup runs, so no seats get click handlers
        // and no game starts.
        if(webRoomDetailsBean == null || webRoomDetailsBean.data == null){
            return
        }
        if(webRoomDetailsBean.data.game_info != null &&
            webRoomDetailsBean.data.game_info.ratio > 0){
            val layoutParams = cardViewWeb.layoutParams
            // Height is the screen width minus 24 dp, divided by ratio, then truncated. For
            // example, a width of 1080, 72 for 24 dp and a ratio of 1.5 give 672. A ratio of 0 or
            // less skips this step and keeps the layout's height.
            layoutParams.height = ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(24f)) / webRoomDetailsBean.data.game_info.ratio).toInt()
            cardViewWeb.layoutParams = layoutParams
        }
        val rl_host_one = findViewById<RelativeLayout>(R.id.rl_host_one)
        val host_one = findViewById<RelativeLayout>(R.id.host_one)
        val host_two = findViewById<RelativeLayout>(R.id.host_two)
        val host_three = findViewById<RelativeLayout>(R.id.host_three)
        // Only position 2 gets true for the position == 2 flag in its SeatClickBean.
        addItemSeat(rl_host_one, 2)
        addItemSeat(host_one,3)
        addItemSeat(host_two,4)
        addItemSeat(host_three,5)

        // The game only starts with a FragmentActivity context, since initWebView needs one;
        // otherwise gameContentView stays empty.
        if(context is FragmentActivity &&
            webRoomDetailsBean.data.game_info != null){
            val fleetId: Int = webRoomDetailsBean.data.game_info.fleetid
            val gameType: Int = webRoomDetailsBean.data.game_info.gameid
            val roomNo: Int = webRoomDetailsBean.data.cid
            val bean = JoinGameBean(fleetId, roomNo, gameType, "")
            bean.enterSource = "HallGame"
            // the app's packaged games (game/gameFolders.json), as the game screen registers them before its game
            if (BaseGameAsset.getGameFolder(gameType) == null) ARouterUtil.navigationChatRoomService().initGameAsssetInfo()
            // Passing this as the WebCallBackListener routes the game's messages to
            // onWebManageCallBack.
            WebViewManager.getInstance().initWebView(
                context as FragmentActivity,
                gameContentView,
                gameType,
                bean,
                true,
                this
            )
        }
    }


    /**
     * Registers a seat view under its position and makes a click report a SeatClickBean built from
     * whatever uid setData last wrote into the view's tag.
     */
    private fun addItemSeat(relativeLayout: RelativeLayout, position:Int){
        relativeLayout.setOnClickListener {
            if (seatClickListener != null) {
                // 座位的 tag 存放麦上用户的 uid，空座位为 -1
                val uid = if (relativeLayout.tag == null) -1 else Integer.valueOf(relativeLayout.tag.toString())
                val bean = SeatClickBean(it, -1, uid, position == 2, false, false)
                bean.setPosition(position)
                seatClickListener.seatClick(bean)
            }
        }
        viewMap.put(position, relativeLayout)
    }

    /**
     * Rebuilds every registered seat from the mic list. Positions with no entry are reset to an
     * empty seat, and the others show the occupant's name, avatar, charm and seat SVGA.
     */
    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        super.setData(mikePersonsListBean)
        // A null bean or null data leaves all seats as they were.
        if (mikePersonsListBean?.data == null) return
        var mikeMaps = HashMap<Int, MikePersonsBean.DataBean>()
        mikeMaps.clear()

        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.data)) {
            for (i in mikePersonsListBean.data.indices) {
                // Entries are keyed by position, so if two entries share a position the later one
                // wins.
                mikeMaps[mikePersonsListBean.data.get(i).position] = mikePersonsListBean.data.get(i)
            }
        }
        for ((key,value) in viewMap) {
            // A position in viewMap with no entry in the list gets null here and takes the
            // empty-seat branch.
            var data = mikeMaps[key]

            var tvSeatName = value.findViewWithTag<TextView>("name")
            val tvNum = value.findViewById<RelativeLayout>(R.id.num)
            var tvItemNum = value.findViewById<TextView>(R.id.tv_item_num)
            var imageHead: ImageView? =  ViewUtil.findChildViewByType(value, AvatarImageView::class.java)
            var sivSeatGift: SVGAImageView = value.findViewById(R.id.siv_item_image)
            var svgaNormal: SVGAImageView = value.findViewById(R.id.svga)
            val image_line = value.findViewById<View>(R.id.image_line)
            if (data == null) {
                // The previous occupant's uid is read from the tag before the tag is cleared, so
                // checkUserPendantData still gets it.
                if (value.getTag() is Int) {
                    //清座位
                    checkUserPendantData(value.getTag() as Int,1)
                }
                value.tag = null

                if(tvSeatName != null){
                    tvSeatName.text = "虚位以待"
                    tvSeatName.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                }

                if (imageHead != null) {
                    GlideTools.loadImageCenterCrop(context, "", imageHead, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                }
                if(tvNum != null){
                    tvNum.visibility = View.GONE
                }

                // Clearing the tag makes the SVGA check below load again the next time someone
                // takes this seat.
                sivSeatGift.tag = null
                sivSeatGift.visibility = View.GONE

                svgaNormal.visibility = View.GONE

                if(image_line != null){
                    image_line.visibility = View.INVISIBLE
                }
                continue
            }
            if (value != null) {
                // Both addItemSeat's click handler and the empty-seat branch above read this uid
                // back from the tag.
                value.tag = data.uid
            }

            if(tvSeatName != null){
                tvSeatName.setText(data.nickname)
                tvSeatName.setTextColor(ResUtil.getColor(R.color.room_ffffff))
            }

            if (imageHead != null) {
                GlideTools.loadImageCenterCrop(context, data.avatar, imageHead, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
            }

            // The seat SVGA is loaded only when its URL differs from the one saved in the tag, so
            // repeated setData calls for the same user do not load it again. An empty URL hides
            // the view.
            if(sivSeatGift.tag == null || TextUtils.isEmpty(sivSeatGift.tag.toString()) || !TextUtils.equals(sivSeatGift.tag.toString(), data.avatarSvga)){
                sivSeatGift.tag = data.avatarSvga
                sivSeatGift.visibility = if (TextUtils.isEmpty(data.avatarSvga)) View.GONE else View.VISIBLE
                if (!TextUtils.isEmpty(data.avatarSvga)){
                    SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), sivSeatGift, data.avatarSvga,data.wheat_attr)
                }
            }

            // The joined-users map is keyed by the uid's string form.
            if (RoomUsersHelp.getInstance().getUsersJoinedMap().get(data.uid.toString() + "") == null) {
                // 查询列表中是否有该用户信息，如果没有则查询该用户信息
                RoomUtils.saveUsersInfo(data.uid.toString() + "")
            }


            if(image_line != null){
                image_line.visibility = View.VISIBLE
            }

            tvNum?.visibility = View.VISIBLE

            if(tvItemNum != null){
                tvItemNum.setText("" + data.charm)
            }


        }
    }


    /**
     * Types other than 29 and 30 are ignored.
     */
    override fun onWebManageCallBack(type: Int, params: String?, backType: String?) {
        if(type == 29){
            //个人资料卡弹出
            Log.e("CocosWebBridge", "29 弹出个人资料卡")
            if(!TextUtils.isEmpty(params)){
                // JSONObject throws JSONException on malformed params; optInt returns 0 for a
                // missing uid or gameOwner.
                val jsonObject = JSONObject(params)
                val uid = jsonObject.optInt("uid")
                val intValue = jsonObject.optInt("gameOwner")
                var isHostRole = false
                // isHostRole is true only when currUid equals the uid returned by getHostUid.
                if(getHostUid() == currUid){
                    isHostRole = true
                }
                if(seatClickListener != null){
                    seatClickListener.gameSeatClick(
                        GameSeatClickBean(uid,isHostRole, intValue)
                    )
                }
            }
        } else if(type == 30){
            //"30 获取大厅麦位"
            Log.e("CocosWebBridge", "30 获取大厅麦位")
            // The received backType is sent back in NativeToCocosData together with 0 and a map
            // whose uidList is getHostAndGuests(). The result is serialized to JSON and passed to
            // WebViewManager.onWebCallBack.
            val mp = HashMap<String, Any?>()
            mp["uidList"] = getHostAndGuests()
            val value = GsonUtil.toJson(NativeToCocosData(backType, 0, mp))
            WebViewManager.getInstance().onWebCallBack(value)
        }
    }

}
