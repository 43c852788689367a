/*
 * Carries a group-file message as a custom attachment. parseData copies known keys from a JSON
 * object into fields, and packData writes them back under the same key names; the getters and
 * setters expose the fields in between. The constructor passes 40 to CustomAttachment. parseData
 * replaces the inherited type with the JSON "type" value when that key exists. Keys missing from
 * the input leave the matching field untouched, so a new object keeps 0 or null for them.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 群文件
 */

public class TeamFileAttachment extends CustomAttachment {

    private int uid;

    private int file_id;

    private String file_path;

    /**
     * group_id and file_size are kept as strings, unlike uid and file_id, and parseData reads them
     * with getString to match.
     */
    private String group_id;
    private String file_name;
    private String file_icon;
    private String file_ext;
    private String file_size;

    public TeamFileAttachment() {
        super(40);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each key is checked with containsKey before it is read. A partial payload such as
        // {"file_name":"a.pdf"} therefore sets only file_name and leaves every other field,
        // including type, as it was.
        if (data.containsKey("uid")) {
            this.uid = data.getInteger("uid");
        }
        if (data.containsKey("type")) {
            this.type = data.getInteger("type");
        }
        if (data.containsKey("file_id")) {
            this.file_id = data.getInteger("file_id");
        }
        if (data.containsKey("file_path")) {
            this.file_path = data.getString("file_path");
        }
        if (data.containsKey("file_name")) {
            this.file_name = data.getString("file_name");
        }
        if (data.containsKey("file_icon")) {
            this.file_icon = data.getString("file_icon");
        }
        if (data.containsKey("group_id")) {
            this.group_id = data.getString("group_id");
        }
        if (data.containsKey("file_ext")) {
            this.file_ext = data.getString("file_ext");
        }
        if (data.containsKey("file_size")) {
            this.file_size = data.getString("file_size");
        }
    }

    public int getFile_id() {
        return file_id;
    }

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_icon() {
        return file_icon;
    }

    public void setFile_icon(String file_icon) {
        this.file_icon = file_icon;
    }

    public String getFile_ext() {
        return file_ext;
    }

    public void setFile_ext(String file_ext) {
        this.file_ext = file_ext;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    protected JSONObject packData() {
        // Every field and the inherited type are written, null strings included, under exactly the
        // keys parseData reads. Parsing this output therefore restores the same values.
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("type", type);
        data.put("file_path", file_path);
        data.put("file_id", file_id);
        data.put("file_icon", file_icon);
        data.put("file_name", file_name);
        data.put("file_ext", file_ext);
        data.put("group_id", group_id);
        data.put("file_size", file_size);
        return data;
    }
}
