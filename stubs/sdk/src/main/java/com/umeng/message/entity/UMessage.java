/*
 * Stand-in for the Umeng push SDK (com.umeng.message.entity.UMessage), used because no reachable registry serves it.
 * Vendor and Umeng push clouds are not rebuilt: no token is issued and no message arrives.
 */
package com.umeng.message.entity;

/** A push message; builder_id picks the notification style. */
public class UMessage {
    public int builder_id;
    public String title;
    public String text;
    public String custom;
    public String ticker;
    private final org.json.JSONObject raw;

    public UMessage() {
        this(new org.json.JSONObject());
    }

    /** A message read from its JSON payload (title, text, custom and ticker are taken from "body" when present). */
    public UMessage(org.json.JSONObject raw) {
        this.raw = raw;
        org.json.JSONObject body = raw.optJSONObject("body");
        if (body != null) {
            title = body.optString("title", null);
            text = body.optString("text", null);
            custom = body.optString("custom", null);
            ticker = body.optString("ticker", null);
        }
    }

    /** The message's JSON payload as it arrived. */
    public org.json.JSONObject getRaw() {
        return raw;
    }
}
