/*
 * Handles the reply to the socket-info request. A reply that succeeds and is valid is cached under
 * the key that the service checks before calling the network, then passed to the waiting callback.
 * Any other reply, or an error, makes the service ask again after 5 seconds on its main-thread
 * handler.
 */
package com.brarofen.socket.global

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.bean.socket.GlobalSocketBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

internal class GlobalSocketInfoObserver(private val globalSocketInfoBack: GlobalSocketService.GlobalSocketInfoBack,
                                        private val service: GlobalSocketService
) : CommonObserver<BaseResp<GlobalSocketBean>>() {
    override fun onNext(response: BaseResp<GlobalSocketBean>) {
        super.onNext(response)
        // Code 0 alone is not enough. The data must also pass isDataOk before it is cached.
        if (response.code == 0 && response.data!!.isDataOk()) {
            //连接信息缓存起来
            MmkvDataUtils.getInstance().writeString("KEY_GLOBAL_SOCKET_INFO", GsonUtil.toJson(response.data))
            globalSocketInfoBack.gSocketInfoSuccess(response.data)
        } else {
            // Each retry goes back through getGlobalSocketInfo, so it counts toward that method's
            // 20-request limit.
            service.handler.postDelayed({
                service.getGlobalSocketInfo(globalSocketInfoBack)
            }, 5000)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // A failed request retries on the same 5-second schedule as a rejected reply.
        service.handler.postDelayed({
            service.getGlobalSocketInfo(globalSocketInfoBack)
        }, 5000)
    }

}
