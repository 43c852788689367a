/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf), used because its service cloud cannot be
 * reached here. Only the members the app calls; there is no agent behind it, so no session opens.
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;
    public long groupId;
    public long staffId;
    public int vipLevel;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
