/*
 * Exposes a uid under a public data field. The uid has a getter only and no setter.
 */
package com.brarofen.chatroom.bean;

public class WebUid {

    public Data data;

    public static class Data {

        private int uid;

        public int getUid() {
            return uid;
        }
    }
}
