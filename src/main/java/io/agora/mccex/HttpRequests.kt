package io.agora.mccex

import io.agora.logging.LogManager

import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object HttpRequests {
    /**
     * Send a http/https request using given method,
     * if you want change the request header or add some new things,
     * just to do it in this method.
     *
     * @param url the url of the request
     * @param headers the headers of the request
     * @param body the body of the request
     * @param method the method of the request
     * @param call callback when the request be completed
     *
     */
    fun sendRequest(url: String,
                    headers: Map<*, *>,
                    body: String,
                    method: HttpMethod,
                    call: Callback) {
        LogManager.instance().debug("MccExService", "sendHttpsRequest: url = $url, headers = $headers, body = $body, method = $method")
        // A fresh client per call shares no connection pool or dispatcher with other requests.
        val client = OkHttpClient()
        val request: Request
        val builder = Request.Builder()
            .url(url)
        for (entry in headers.entries) {
            // addHeader keeps repeated names. Keys and values go through toString, so any type is
            // accepted.
            builder.addHeader(entry.key.toString(), entry.value.toString())
        }
        request = when (method) {
            HttpMethod.GET -> builder.get()
                .build()
            HttpMethod.DELETE -> builder.delete()
                .build()
            // Only POST sends body, labelled as JSON; GET and DELETE ignore it.
            HttpMethod.POST -> builder.post(body.toRequestBody("application/json".toMediaTypeOrNull()))
                .build()
        }
        // Asynchronous: this returns at once, and the callback runs on an OkHttp worker thread.
        client.newCall(request).enqueue(call)
    }
}
