/*
 * Supplies the overlay for a full-screen image viewer. attach inflates a view with collect, save
 * and close buttons and wires them to the viewer's current fragment. providerView hands that view
 * back, so attach must run first. Collect sends the original image URL to the server as a
 * collected emotion and broadcasts it over EventBus on success. Save first requests storage
 * permissions, then downloads the target URL into the album, reporting each outcome by toast.
 */
package com.brarofen.chatroom.multiltem.message.music

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.XXPermissions
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.BitmapUtil
import com.brarofen.android.uitl.bitmap.OnResultCallback
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.chatroom.R
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import net.lanrorel.mojito.interfaces.ActivityCoverLoader
import net.lanrorel.mojito.interfaces.IMojitoActivity

/**
 * 查看大图
 */
class RoomChatMessageImageCover constructor(var hintCollectBtn: Boolean = false,
                                            var hintSaveBtn: Boolean = false
) :
    ActivityCoverLoader {
    /**
     * Set only in attach; reading it through providerView before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View


    override fun attach(context: IMojitoActivity) {
        view = LayoutInflater.from(context.context).inflate(R.layout.room_cover_chat_message_image_layout, null)
        val ivCollect = view.findViewById<ImageView>(R.id.ivCollect)
        // The hint flags hide buttons: with the default false both collect and save are visible,
        // and true makes a button GONE.
        ivCollect.visibility = if (!hintCollectBtn) View.VISIBLE else View.GONE
        val ivSave = view.findViewById<ImageView>(R.id.ivImgSave)
        ivSave.visibility = if (!hintSaveBtn) View.VISIBLE else View.GONE
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        ivCollect.setOnClickListener {
            // Collect uses the original URL while save uses the target URL. With no current
            // fragment the URL is null, and collect reports failure.
            val originalUrl = context.currentFragment?.obtainOriginalUrl()
            collect(originalUrl)
        }
        // The cast in this listener requires the viewer activity to be a FragmentActivity;
        // otherwise the click throws ClassCastException.
        ivSave.setOnClickListener {
            // 检查存储权限
            XXPermissions.with(context as FragmentActivity).permission("android.permission.READ_EXTERNAL_STORAGE").permission("android.permission.WRITE_EXTERNAL_STORAGE").interceptor(
                PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)
            ).request { _, allGranted ->
                if (allGranted) {
                    // Runs only when both storage permissions are granted; a partial grant does
                    // nothing.
                    val targetUrl = context.currentFragment?.obtainTargetUrl()
                    savePicture(targetUrl)
                }
            }
        }
        closeIv.setOnClickListener {
            // Closing is delegated to the current fragment and is skipped when there is none.
            context.currentFragment?.backToMin()
        }
    }


    override fun providerView(): View = view

    /**
     * The remaining viewer callbacks need no reaction from this cover.
     */
    override fun startFinish() {}
    override fun pageChange(totalSize: Int, position: Int) {}
    override fun move(moveX: Float, moveY: Float) {}
    override fun fingerRelease(isToMax: Boolean, isToMin: Boolean) {}

    /**
     * 保存到相册
     */
    private fun savePicture(url: String?) {
        // A null URL fails at once without starting a download.
        if (url == null) {
            BaseToastUtils.getInstance().showToast("保存失败")
            return
        }
        BitmapUtil.saveImageRes2AlbumByNetUrl(url, object : OnResultCallback {
            override fun onSuccess() {
                BaseToastUtils.getInstance().showToast("保存成功")

            }

            override fun onFailure() {
                BaseToastUtils.getInstance().showToast("保存失败")
            }
        })
    }

    /**
     * 添加到表情
     */
    private fun collect(url: String?) {
        if (url == null) {
            BaseToastUtils.getInstance().showToast("添加表情失败")
            return
        }
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the toasts and the EventBus post happen.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .addCollectEmotion("json", url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(errorMsgBean: ErrorMsgBean) {
                    super.onNext(errorMsgBean)
                    // An error of 0 means success: the URL is posted in an EvenTagBean with tag
                    // 5040, so EventBus subscribers for that tag receive the added URL.
                    if (errorMsgBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("添加表情成功")
                        val evenTagBean = EvenTagBean(5040)
                        evenTagBean.data = url
                        EventBus.getDefault().post(evenTagBean)
                    } else {
                        // A non-empty server error_msg is shown as is; otherwise the generic
                        // failure text appears.
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorMsgBean.error_msg)) "添加表情失败" else errorMsgBean.error_msg)
                    }
                }

                // Errors from the request stream arrive here after the base observer's handling
                // and show the generic failure text.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("添加表情失败")
                }
            })
    }
}
