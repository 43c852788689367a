// Stand-in for OkGo (com.lzy.okgo), used because no reachable registry serves it.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** An HTTP GET of a url. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    private static final long serialVersionUID = 1L;

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request.Builder generateRequest() {
        return new okhttp3.Request.Builder().url(url).get();
    }
}
