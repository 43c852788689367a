/*
 * Declares order-center and order-detail navigation exposed through ARouter, with the order id
 * passed as a String.
 */
package com.brarofen.commonservice.teach;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 答疑
 **/
public interface TeachService extends IProvider {

    void routerToOrderCenter();

    void routerToOrderDetail(String order_id);
}
