/*
 * Click callback that passes the chosen recommendation entry together with the
 * BaseNewcomerRecommendationPop it came from, so the handler can also act on that popup.
 */
package com.brarofen.chatroom.inter;

import com.brarofen.chatroom.bean.NewcomerRecommendationBean;
import com.brarofen.chatroom.pop.BaseNewcomerRecommendationPop;

public interface NewcomerRecommendationClickInter {
    void invitePerson(NewcomerRecommendationBean.DataBean dataBean, BaseNewcomerRecommendationPop basePop);

}
