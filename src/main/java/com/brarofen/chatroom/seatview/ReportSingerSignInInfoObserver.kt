/*
 * Observer for the singer sign-in report that deletes the recorded audio file once the server
 * accepts it.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

import java.io.File

class ReportSingerSignInInfoObserver(private val audioFilePath: String) : CommonObserver<BaseResp<*>>() {
    override fun onNext(response: BaseResp<*>) {
        super.onNext(response)
        // Only code 0 deletes the file; other codes and errors leave it on disk.
        if (response.code == 0) {
            val file = File(audioFilePath)
            file.delete()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

}
