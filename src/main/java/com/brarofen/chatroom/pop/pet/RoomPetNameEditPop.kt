/*
 * Shows a centered popup where the user types a new pet name for one chatroom and submits it.
 * nameEdited drives both the description text and the endpoint: 1 means the paid rename, with the
 * price shown, and any other value means the free one. Response code 0 closes the popup and posts
 * a "refrePetPop" event on the default EventBus. Code -2 toasts and opens the diamond screen.
 * Other codes show the server message or a default text, and network errors only toast.
 */
package com.brarofen.chatroom.pop.pet

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow

//房间内-宠物重命名
class RoomPetNameEditPop(fragment: Fragment,cid:Int,nameEdited:Int,renamePrice:Int): BasePopupWindow(fragment) {

    private lateinit var bgPetNameEdit: View
    private lateinit var etPetName: TextView
    private lateinit var ivConfirmEdit: ImageView
    private lateinit var tvEditNameDesc: TextView
    private lateinit var flPetContent: View
    private var mFragment: WeakReference<Fragment>?=null

    private var mCid: Int = 0
    private var mNameEdited: Int = 0

    /**
     * initView must run before initListener and initData, which use the lateinit views it assigns.
     */
    init {
        popupGravity= Gravity.CENTER
        mFragment= WeakReference(fragment)
        this.mCid=cid
        setBackground(R.color.room_4d000000)
        setOutSideDismiss(true)
        isBackPressEnable=true
        initView()
        initListener()
        initData(nameEdited,renamePrice)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pet_name_edit_pop)
    }

    private fun initView(){
        flPetContent=findViewById(R.id.flPetContent)
        bgPetNameEdit=findViewById(R.id.bgPetNameEdit)
        ivConfirmEdit=findViewById(R.id.ivConfirmEdit)
        tvEditNameDesc=findViewById(R.id.tvEditNameDesc)
        etPetName=findViewById(R.id.etPetName)
        this.setAdjustInputMethod(false)
    }

    private fun initListener(){
        flPetContent.setOnClickListener {
            dismiss()
        }

        // An empty listener consumes taps on the edit panel, so they don't fall through to
        // flPetContent and dismiss the popup.
        bgPetNameEdit.setOnClickListener {
            //拦截点击穿透
        }

        ivConfirmEdit.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                // Blank or whitespace-only input stops here with a toast. editPetName repeats the
                // same check on the trimmed text.
                if (TextUtils.isEmpty(etPetName.text.toString().trim())){
                    BaseToastUtils.getInstance().showToast("请输入新的宠物名称")
                    return
                }
                editPetName()
            }
        })
    }

    private fun initData(nameEdited: Int, renamePrice: Int) {
        this.mNameEdited=nameEdited
        // For example, nameEdited 1 with renamePrice 50 shows "本次修改需花费50钻". Any other value shows
        // the monthly-free text and ignores the price.
        tvEditNameDesc.text= if (1==nameEdited) "本次修改需花费${renamePrice}钻" else "每月首次修改免费"
    }

    private fun editPetName() {
        val editPetName = etPetName.text.toString().trim()
        if (TextUtils.isEmpty(editPetName)) {
            BaseToastUtils.getInstance().showToast("请输入新的宠物名称")
            return
        }
        (if (1==mNameEdited) {
            CommonServiceFactory.getInstance()
                    .createCommonService(KChatRoomCallApiService::class.java)
                    .editPetNameByPaid(mCid, editPetName, mNameEdited)
        }else {
            CommonServiceFactory.getInstance()
                    .createCommonService(KChatRoomCallApiService::class.java)
                    .editPetName(mCid, editPetName, mNameEdited)
        })
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                    override fun onNext(response: BaseResp<EmptyBean>) {
                        super.onNext(response)
                        if (context == null) return
                        if ((context != null && context.isFinishing)) return
                        if (response.code==0){
                            dismiss()
                            EventBus.getDefault().post(BaseEvenTagBean().apply { messageStr="refrePetPop" })
                        } else if (-2 == response.code) {
                            BaseToastUtils.getInstance().showToast("余额不足")
                            ARouterUtil.startDiamondActivity()
                        }else{
                            // An empty or null server message falls back to "修改失败".
                            BaseToastUtils.getInstance().showToast(if (response.message.isNullOrEmpty()) "修改失败" else response.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (context == null) return
                        if ((context != null && context.isFinishing)) return
                        // Unlike a success, a network error leaves the popup open, so the typed
                        // name stays in place.
                        BaseToastUtils.getInstance().showToast("修改失败")
                    }
                })
    }
}
