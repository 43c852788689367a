/*
 * Callback receiving game loading tips; its default implementation ignores them.
 */
package com.brarofen.game.utils;

import com.brarofen.game.bean.LeyuanLoadingTips;

public interface WebGameCallBack {
    /**
     * 获取游戏加载提示
     */
    default void getGameLoding(LeyuanLoadingTips loadTips) {

    }
}
