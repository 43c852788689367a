/*
 * Sends a POST if isPost, otherwise a GET, through HttpRequests; a ResponseCallback for mccService
 * and requestId receives the response.
 */
package io.agora.mccex

fun MccExService.sendRequestLambda(
    url: String,
    headersMap: Map<String, String>,
    body: String,
    isPost: Boolean,
    mccService: MccExService,
    requestId: String,
) =
    HttpRequests.sendRequest(
        url,
        headersMap,
        body,
        if (isPost) HttpMethod.POST else HttpMethod.GET,
        ResponseCallback(mccService, requestId)
    )
