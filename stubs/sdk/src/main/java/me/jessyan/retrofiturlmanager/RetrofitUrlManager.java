// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), used because no reachable registry serves it.
package me.jessyan.retrofiturlmanager;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Lets each Retrofit method pick its server by name: a request carrying the header "Domain-Name: NAME" is
 * sent to the url registered with putDomain(NAME, url). Scheme, host and port come from that url, and its
 * path goes in front of the request's own path; the header itself is dropped. A name nobody registered
 * leaves the url as it is.
 */
public final class RetrofitUrlManager {

    private static final String DOMAIN_NAME = "Domain-Name";
    private static final String TAG = "RetrofitUrlManager";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private final Interceptor interceptor = chain -> chain.proceed(processRequest(chain.request()));
    private volatile boolean debug;

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Adds the rewriting interceptor to builder and returns builder. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Registers (or replaces) the url for a domain name; an unparsable url is ignored. */
    public void putDomain(String domainName, String domainUrl) {
        HttpUrl url = HttpUrl.parse(domainUrl);
        if (domainName != null && url != null) {
            domains.put(domainName, url);
        }
    }

    /** The url registered for the name, or null. */
    public HttpUrl fetchDomain(String domainName) {
        return domainName == null ? null : domains.get(domainName);
    }

    Request processRequest(Request request) {
        String name = request.header(DOMAIN_NAME);
        if (name == null) {
            return request;
        }
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = domains.get(name);
        if (domain == null) {
            return builder.build();
        }
        HttpUrl old = request.url();
        StringBuilder path = new StringBuilder();
        for (String segment : domain.encodedPathSegments()) {
            if (!segment.isEmpty()) {
                path.append('/').append(segment);
            }
        }
        for (String segment : old.encodedPathSegments()) {
            path.append('/').append(segment);
        }
        HttpUrl url = old.newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .encodedPath(path.length() == 0 ? "/" : path.toString())
                .build();
        if (debug) {
            Log.d(TAG, "Domain-Name " + name + ": " + old + " -> " + url);
        }
        return builder.url(url).build();
    }
}
