/*
 * Callback that delivers a loaded NewcomerRecommendationBean; only success is reported through
 * this interface.
 */
package com.brarofen.chatroom.inter;

import com.brarofen.chatroom.bean.NewcomerRecommendationBean;

public interface NewcomerRecommendationInter {
    public void newcomerRecommendationInterSuccess(NewcomerRecommendationBean bean);
}
