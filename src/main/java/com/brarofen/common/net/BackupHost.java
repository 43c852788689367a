/*
 * Holds the eight backup API hostnames as private constants and exposes them only through one
 * accessor. The values are bare hostnames with no scheme or path, so callers must add those
 * themselves.
 */
package com.brarofen.common.net;

public class BackupHost {

    //域名
    private static final String BASE_URL_HTTPS_PAPI_BRAROFEN_DOMAIN = "papi.app.example";
    private static final String BASE_URL_HTTPS_USER_DOMAIN = "user.app.example";
    private static final String BASE_URL_HTTPS_U_DOMAIN = "u.app.example";
    private static final String BASE_URL_HTTPS_PAY_DOMAIN = "pay.app.example";
    private static final String BASE_URL_HTTPS_Y_DOMAIN = "y.app.example";
    private static final String BASE_URL_HTTPS_YAPI_DOMAIN = "yapi.app.example";
    private static final String BASE_URL_HTTPS_POST_DOMAIN = "post.app.example";
    private static final String BASE_URL_HTTPS_API_DOMAIN = "api.app.example";

    //备用域名列表
    public static String[] getBackUpHosts() {
        // A new array is built on every call, in a fixed order, so a caller can reorder or
        // overwrite its copy without affecting later callers.
        return new String[]{
            BASE_URL_HTTPS_PAPI_BRAROFEN_DOMAIN,
            BASE_URL_HTTPS_USER_DOMAIN,
            BASE_URL_HTTPS_U_DOMAIN,
            BASE_URL_HTTPS_PAY_DOMAIN,
            BASE_URL_HTTPS_Y_DOMAIN,
            BASE_URL_HTTPS_YAPI_DOMAIN,
            BASE_URL_HTTPS_POST_DOMAIN,
            BASE_URL_HTTPS_API_DOMAIN
        };
    }
}
