/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; messages are kept and delivered
 * in process by com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        File f = path == null ? null : new File(path);
        if (f != null && f.exists()) {
            size = f.length();
        }
    }

    public String getPathForSave() {
        return path;
    }

    public String getThumbPath() {
        return path;
    }

    public String getThumbPathForSave() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getThumbUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public String getFileName() {
        return path == null ? displayName : new File(path).getName();
    }

    @Override
    public String toJson(boolean send) {
        org.json.JSONObject o = new org.json.JSONObject();
        try {
            o.put("path", path);
            o.put("size", size);
            o.put("url", url);
            o.put("name", displayName);
        } catch (org.json.JSONException ignored) {
        }
        return o.toString();
    }
}
