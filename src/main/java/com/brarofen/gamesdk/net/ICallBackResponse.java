package com.brarofen.gamesdk.net;

/**
 * Answer of one HttpHelper request, delivered on the main thread: the response body as text, or a
 * failure code (the HTTP status, or -1 when no answer came) with a message.
 */
public interface ICallBackResponse {

    void onSuccess(String data);

    void onFailure(int code, String msg);
}
