/*
 * Login response shape whose nested data carries only a token string.
 */
package com.brarofen.gamesdk.entity.net;

public class LoginBean {

    public int code;
    public String message;
    public Data data;

    public static final class Data{
        public String token;
    }
}
