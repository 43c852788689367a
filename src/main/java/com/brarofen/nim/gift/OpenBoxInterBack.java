/*
 * Two callbacks, each handed a list of lists of box gift items plus a name string.
 */
package com.brarofen.nim.gift;

import com.brarofen.nim.gift.bean.BoxItemGiftBean;

import java.util.List;

/**
 * 盲盒回调
 */
public interface OpenBoxInterBack {
    public void openBoxBack(List<List<BoxItemGiftBean>> lists, String name);

    public void openMyBoxBack(List<List<BoxItemGiftBean>> lists, String name);
}
