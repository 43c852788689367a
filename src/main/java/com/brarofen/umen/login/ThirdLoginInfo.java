/*
 * Immutable holder for a third-party login result: all seven fields are final, set once by the
 * constructor and read through getters whose names differ slightly from the fields, such as
 * getUserName for name.
 */
package com.brarofen.umen.login;

public final class ThirdLoginInfo {
    /**
     * 授权用户唯一标识
     */
    private final String openid;
    /**
     * 用户授权token
     */
    private final String token;
    /**
     * 用户昵称
     */
    private final String name;
    /**
     * 用户头像url
     */
    private final String iconurl;
    /**
     * 第三方APP name
     */
    private final String appname;
    /**
     * 同一个应用下不同的app，拥有共同的unionid
     */
    private final String unionid;
    /**
     * @see com.umeng.socialize.bean.SHARE_MEDIA
     */
    private final int platform;

    /**
     * Arguments are stored as given, with no null or empty checks; platform is kept as an int code
     * rather than as a SHARE_MEDIA value.
     */
    public ThirdLoginInfo(String openid, String token, String name, String iconurl, String appname, String unionid, int platform) {
        this.openid = openid;
        this.token = token;
        this.name = name;
        this.iconurl = iconurl;
        this.appname = appname;
        this.unionid = unionid;
        this.platform = platform;
    }

    public String getOpenId() {
        return openid;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return name;
    }

    public String getIconUrl() {
        return iconurl;
    }

    public String getAppName() {
        return appname;
    }

    public String getUnionId() {
        return unionid;
    }

    public int getPlatform() {
        return platform;
    }
}
