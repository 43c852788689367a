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
}
