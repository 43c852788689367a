/*
 * Two callbacks: one gets a nullable TypeId33Type49.DataBean, the other a nullable activity URL.
 */
package com.brarofen.chatroom.views

import com.brarofen.chatroom.bean.typebean.TypeId33Type49

interface ClickBannerCallBack {
    fun callActivityWebPop(id33Type49DataBean: TypeId33Type49.DataBean?)
    fun callEnterActivity(activityUrl: String?)
}
