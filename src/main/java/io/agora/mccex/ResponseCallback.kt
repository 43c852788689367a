package io.agora.mccex

import io.agora.logging.LogManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * OkHttp callback of one https request the native SDK asked for (requestHttps): whatever the
 * outcome, the native side gets an answer for requestId - the response text, or "" on failure.
 */
class ResponseCallback(
    private val service: MccExService,
    private val requestId: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        LogManager.instance().error("MccExService", "requestHttps onFailure: ${e.message}")
        MccExService.handleRequestHttpsResponse(requestId, "")
    }

    override fun onResponse(call: Call, response: Response) {
        val body = try {
            response.body?.string() ?: ""
        } catch (e: IOException) {
            LogManager.instance().error("MccExService", "requestHttps read body: ${e.message}")
            ""
        }
        MccExService.handleRequestHttpsResponse(requestId, body)
    }
}
