/*
 * Observes a BaseResp result and, when its code is 0, deletes the local audio file at
 * audioFilePath; errors go to CommonObserver's handling.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

import java.io.File

class Type1024SeatViewSingerSignInObserver(val audioFilePath: String) :
    CommonObserver<BaseResp<*>>() {

    override fun onNext(response: BaseResp<*>) {
        super.onNext(response)
        val errorMsg = response.code
        if (errorMsg == 0) {//上报成功后删除音频文件
            var file: File = File(audioFilePath)
            // The delete result is ignored, and the file stays for any nonzero code or error.
            file.delete()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
