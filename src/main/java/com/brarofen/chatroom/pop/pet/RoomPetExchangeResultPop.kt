/*
 * Shows a centred reward popup that first plays an optional box-opening SVGA animation and then
 * reveals a grid of awarded items. The init block binds the views, attaches the close handlers and
 * then loads the data, in that order because the listeners and initData use the lateinit view
 * fields. The animation view and the content group swap visibility: whether the animation ends, is
 * tapped or is skipped, the content becomes visible and the animation view is gone.
 */
package com.brarofen.chatroom.pop.pet

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.RoomPetRewardAdapter
import com.brarofen.chatroom.bean.RoomPetAwardBean
import com.brarofen.chatroom.utils.SvgnImageUtils
import razerdp.basepopup.BasePopupWindow

class RoomPetExchangeResultPop(
    fragment: Fragment?,
    lotterySvga :String,
    roomPetAwardBeans : MutableList<RoomPetAwardBean> ) : BasePopupWindow(fragment) {

    private lateinit var ivClose: ImageView
    private lateinit var sivRoomPetOpenBoxAnim: SVGAImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var clContent: ViewGroup
    private lateinit var ivConfirm: ImageView

    init {
        //显示在屏幕中心
        popupGravity = Gravity.CENTER
        //设置popupwindow的背景
        setBackground(R.color.room_4d000000)
        //设置点击外部是否消失
        outSideDismiss = true
        //返回键是否可用
        backPressEnable = true

        initView()
        initListener()
        initData(lotterySvga,roomPetAwardBeans)
    }

    //布局文件
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pet_reward_pop)
    }

    private fun initView(){
        ivClose = findViewById(R.id.ivClose)
        ivConfirm = findViewById(R.id.ivConfirm)
        sivRoomPetOpenBoxAnim = findViewById(R.id.sivRoomPetOpenBoxAnim)
        // Has the SVGA view clear its animation once it is detached from the window.
        sivRoomPetOpenBoxAnim.clearsAfterDetached = true
        recyclerView = findViewById(R.id.recyclerView)
        clContent = findViewById(R.id.clContent)
    }
    private fun initListener(){
        ivClose.setOnClickListener { dismiss() }
        ivConfirm.setOnClickListener { dismiss() }
        // Tapping the animation skips it and shows the rewards at once.
        sivRoomPetOpenBoxAnim.setOnClickListener {
            clContent.visibility = View.VISIBLE
            sivRoomPetOpenBoxAnim.visibility = View.GONE
            sivRoomPetOpenBoxAnim.stopAnimation(true)
        }
    }

    private fun initData(lotterySvga: String, roomPetAwardBeans: MutableList<RoomPetAwardBean>){
        //播放效果
        if (TextUtils.isEmpty(lotterySvga) || !(lotterySvga.endsWith("svga") ||  lotterySvga.endsWith("SVGA") )){
            clContent.visibility = View.VISIBLE
            sivRoomPetOpenBoxAnim.visibility = View.GONE
        }else{
            sivRoomPetOpenBoxAnim.visibility = View.VISIBLE
            val instance = SvgnImageUtils.getInstance()
            instance
                .loadSvgaNetOnceAndClear(
                    SVGAParser.shareParser(),sivRoomPetOpenBoxAnim,lotterySvga,1, {
                clContent.visibility = View.VISIBLE
                sivRoomPetOpenBoxAnim.visibility = View.GONE
                sivRoomPetOpenBoxAnim.stopAnimation(true)
            })
        }

        //最多4列，至少1列
        recyclerView.layoutManager = GridLayoutManager(context,roomPetAwardBeans.size.coerceIn(1, 4))
        recyclerView.adapter = RoomPetRewardAdapter(context , roomPetAwardBeans)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Clears the grid's child views after the popup closes.
        recyclerView.removeAllViews()
    }
}
