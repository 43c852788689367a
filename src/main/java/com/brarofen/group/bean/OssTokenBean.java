/*
 * Serializable holder for an object-storage access grant: a security token, a bucket name, a key
 * id and key secret, an expiration string, an endpoint and a status code. Each value is exposed by
 * a plain getter and setter.
 */
package com.brarofen.group.bean;

import java.io.Serializable;

public class OssTokenBean implements Serializable {
    /**
     * Field names start with capitals and the accessor names match them, e.g. getSecurityToken for
     * SecurityToken.
     */
    private String SecurityToken;
    private String BucketName;
    private String AccessKeyId;
    private String AccessKeySecret;
    /**
     * Kept as raw text; nothing here parses it or compares it with the current time.
     */
    private String Expiration;
    private String EndPoint;
    /**
     * A string, not a number, so callers must compare it as text.
     */
    private String StatusCode;

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public void setBucketName(String BucketName) {
        this.BucketName = BucketName;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public void setEndPoint(String EndPoint) {
        this.EndPoint = EndPoint;
    }

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getBucketName() {
        return BucketName;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getEndPoint() {
        return EndPoint;
    }

    public String getStatusCode() {
        return StatusCode;
    }
}
