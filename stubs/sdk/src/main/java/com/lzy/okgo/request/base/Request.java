// Stand-in for OkGo (com.lzy.okgo), used because no reachable registry serves it.
package com.lzy.okgo.request.base;

import java.io.Serializable;

/** A request to a url; R is the concrete request type. */
@SuppressWarnings("rawtypes")
public abstract class Request<T, R extends Request> implements Serializable {

    private static final long serialVersionUID = 1L;

    protected final String url;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Builds the OkHttp request for this url. */
    public abstract okhttp3.Request.Builder generateRequest();
}
