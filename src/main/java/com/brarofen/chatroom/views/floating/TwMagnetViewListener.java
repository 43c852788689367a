package com.brarofen.chatroom.views.floating;

/**
 * Desc   区分移动的回调类
 */
public interface TwMagnetViewListener {

    /**
     * View 点击
     *
     * @param view
     */
    void onClick(TwFloatingMagnetView view);

    /**
     * View 移除
     *
     * @param view
     */
    void onRemove(TwFloatingMagnetView view);
}
