/*
 * Callback reporting which banner item was clicked and its article id.
 */
package com.brarofen.yuewan.inter;

public interface ClickBannerInter {

    void clickItemBanner(int position,String articleId);
}
