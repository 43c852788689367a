package com.brarofen.commonservice.chartroom.callback;

/**
 * Abstract class with no-op defaults; override only loadUrl or publicInteraction as needed.
 */
public abstract class OtherInteractionInter {

    /**
     * 加载url
     * @param url
     */
    public void loadUrl(String url) {

    }

    /**
     * 公共交互的统计
     * @param state
     */
    public void publicInteraction(int state, String content) {

    }

}
