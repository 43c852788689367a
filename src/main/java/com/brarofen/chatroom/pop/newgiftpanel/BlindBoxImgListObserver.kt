/*
 * Handles the reply to a request for a blind box's image list. On a successful, non-empty list it
 * builds a download task keyed by the gift id and queues the front, background and open images
 * through RoomGiftUtils.downLoadRes. When that download reports completion, it closes the shared
 * CommonDialog and asks the panel to open the blind box pop with the same list. Any other reply,
 * or a network error, closes the dialog and shows a failure toast instead.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import android.text.TextUtils
import com.brarofen.android.entity.DownloadResBean
import com.brarofen.android.entity.DownloadTaskBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.giftutils.RoomGiftUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.bean.BlindBoxResListBean
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

internal class BlindBoxImgListObserver(
    private val giftBean: PacketGiftBean.DataBean,
    private val panel: XpopNewChatRoomGiftPanel
) : CommonObserver<BaseResp<BlindBoxResListBean>>() {
    override fun onNext(response: BaseResp<BlindBoxResListBean>) {
        super.onNext(response)
        val list = response.data?.list
        // A non-zero code, a null list or an empty list all go to the failure branch below.
        if (response.code == 0 && list != null && !list.isEmpty()) {
            val taskBean = DownloadTaskBean(giftBean.id.toString())
            val resourceRepositories =
                ArrayList<DownloadResBean>()
            for (downLoad in list) {
                // Types other than these three are skipped and never downloaded; front and
                // background images pass false as the third argument, while open images pass true.
                if (downLoad.type == "box_front_img" || downLoad.type == "box_bg_img") {
                    resourceRepositories.add(
                        DownloadResBean(
                            downLoad.img_url,
                            downLoad.md5,
                            false,
                            3,
                            0
                        )
                    )
                } else if (downLoad.type == "box_open_img") {
                    resourceRepositories.add(
                        DownloadResBean(
                            downLoad.img_url,
                            downLoad.md5,
                            true,
                            3,
                            0
                        )
                    )
                }
            }
            taskBean.downloadRes = resourceRepositories
            RoomGiftUtils.downLoadRes(taskBean, object : RoomGiftUtils.ReadyToPlay {
                override fun readyToFinish(
                    downloadId: String,
                    isSuccess: Boolean
                ) {
                    super.readyToFinish(downloadId, isSuccess)
                    CommonDialog.cancelDialog()
                    // This runs whether isSuccess is true or false, and it passes the full
                    // response list, including entries of types that were not downloaded.
                    panel.openBlindBoxPop(giftBean, list)
                }
            })
        } else {
            CommonDialog.cancelDialog()
            // Falls back to a fixed failure message when the server message is null or empty.
            BaseToastUtils.getInstance().showToast(
                if (TextUtils.isEmpty(response.message)) "盲盒资源获取失败" else response.message
            )
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        CommonDialog.cancelDialog()
        // Network errors always show the fixed message, never a server message.
        BaseToastUtils.getInstance().showToast("盲盒资源获取失败")
    }

}
