/*
 * Public-field holder for user id, avatar, app and token values.
 */
package com.brarofen.yuewan.entity;

public class ThirdAccountBindingBean {


    public int userid;
    public String avatar;
    public String app;
    public String token;
}
