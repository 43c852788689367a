/*
 * Serializable holder of seven String fields: url variants labelled fhd, hd, sd, ld and auto, plus
 * snapshot and prefix values. No constructor sets them, so each getter returns null until its
 * setter runs. Any choice among the variants happens outside this class.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class VideoDetailsUrlBean implements Serializable {

    private String url_fhd;
    private String url_hd;
    private String url_sd;
    private String url_ld;
    private String url_auto;
    private String url_snapshot;
    /**
     * A plain String; nothing here joins it to the other fields.
     */
    private String url_prefix;

    public String getUrl_fhd() {
        return url_fhd;
    }

    public void setUrl_fhd(String url_fhd) {
        this.url_fhd = url_fhd;
    }

    public String getUrl_hd() {
        return url_hd;
    }

    public void setUrl_hd(String url_hd) {
        this.url_hd = url_hd;
    }

    public String getUrl_sd() {
        return url_sd;
    }

    public void setUrl_sd(String url_sd) {
        this.url_sd = url_sd;
    }

    public String getUrl_ld() {
        return url_ld;
    }

    public void setUrl_ld(String url_ld) {
        this.url_ld = url_ld;
    }

    public String getUrl_auto() {
        return url_auto;
    }

    public void setUrl_auto(String url_auto) {
        this.url_auto = url_auto;
    }

    public String getUrl_snapshot() {
        return url_snapshot;
    }

    public void setUrl_snapshot(String url_snapshot) {
        this.url_snapshot = url_snapshot;
    }

    public String getUrl_prefix() {
        return url_prefix;
    }

    public void setUrl_prefix(String url_prefix) {
        this.url_prefix = url_prefix;
    }
}
