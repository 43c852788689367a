package com.brarofen.commonservice.chartroom.bean;

import java.io.Serializable;

/**
 * A banner: its picture (pic) and its click target: jump_type 1 opens jump_url in the app's web page,
 * 2 in the browser, 3 opens the app page numbered jump_page.
 */
public class BaseBanner implements Serializable {
    private int jump_type;
    private String jump_url;
    private int jump_page;
    private String pic;

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public int getJump_page() {
        return jump_page;
    }

    public String getPic() {
        return pic;
    }
}
