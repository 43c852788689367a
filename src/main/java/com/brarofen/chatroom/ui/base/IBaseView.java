/*
 * View contract a presenter drives: it checks isActive, shows or hides loading indicators, shows
 * toasts, and asks the view to open a contact dialog or start a chat with an AtUserBean.
 */
package com.brarofen.chatroom.ui.base;

import com.brarofen.chatroom.bean.AtUserBean;

public interface IBaseView<T> {

    /**
     * 判断是否可用
     */
    boolean isActive();



    void showLoadingView();

    void showMaskLoadingView();

    void hideMaskLoadingView();

    void showLoadingView(String message);

    void hidenLoadingView();

    void showShortLoadingView();

    void showShortLoadingView(String message);

    void hidenShortLoadingView();

    void toast(String message);

    void toast(int resId);

    void openContactListDialog(int resId);

    void clickChat(AtUserBean atBean, boolean isResetText);
}
