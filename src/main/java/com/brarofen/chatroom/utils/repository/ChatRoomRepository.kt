/*
 * Exposes chat-room network calls as static functions. Each one asks CommonServiceFactory for a
 * ChatRoomApi service and forwards its arguments unchanged. It returns the resulting RxJava
 * Observable without subscribing to it or caching anything. Callers therefore choose threading and
 * subscription, and no state is shared between calls.
 */
package com.brarofen.chatroom.utils.repository

import com.brarofen.common.bean.ChatEmotionBean
import com.brarofen.chatroom.bean.ChatUserArray
import com.brarofen.chatroom.bean.CheckCollet
import com.brarofen.yuewan.entity.ErrorBean
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.HasGoTeamBean
import com.brarofen.chatroom.bean.NowStarMsgBean
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.Observable

object ChatRoomRepository {

    @JvmStatic
    fun getHasGoTeam(
        cid:Int):Observable<HasGoTeamBean>{
      // A service is requested from the factory on every call rather than kept in a field; cid is
      // an Int here, while the calls below pass it as a nullable String.
      return CommonServiceFactory.getInstance().createCommonService(ChatRoomApi::class.java)
          .getHasGoTeam(cid)
    }

    @JvmStatic
    fun getUserInfo(
        uids:String?,
        format:String?):Observable<ChatUserArray>{
      return CommonServiceFactory.getInstance().createCommonService(ChatRoomApi::class.java)
          .getUserInfo(uids,format)
    }

    @JvmStatic
    fun getEmotion(
            format:String?):Observable<ChatEmotionBean>{
      return CommonServiceFactory.getInstance().createCommonService(ChatRoomApi::class.java)
          .getEmotion(format)
    }

    @JvmStatic
    fun checkCollect(
        format:String?,
        cid:String?):Observable<CheckCollet>{
      return CommonServiceFactory.getInstance().createCommonService(ChatRoomApi::class.java)
          .checkCollect(format,cid)
    }

    /**
     * addCollect and cancelCollect both expose only an ErrorBean, so that bean is everything a
     * caller gets back from either request.
     */
    @JvmStatic
    fun addCollect(
        format:String?,
        cid:String?):Observable<ErrorBean>{
      return CommonServiceFactory.getInstance().createCommonService(ChatRoomApi::class.java)
          .addCollect(format,cid)
    }

    @JvmStatic
    fun cancelCollect(
        format:String?,
        cid:String?):Observable<ErrorBean>{
      return CommonServiceFactory.getInstance().createCommonService(ChatRoomApi::class.java)
          .cancelCollect(format,cid)
    }

    @JvmStatic
    fun getCidRank(
        format:String?,
        cid:String?):Observable<ErrorMsgBean>{
      return CommonServiceFactory.getInstance().createCommonService(ChatRoomApi::class.java)
          .getCidRank(format,cid)
    }

    @JvmStatic
    fun getCidNowStar(
        format:String?,
        cid:String?):Observable<NowStarMsgBean>{
      return CommonServiceFactory.getInstance().createCommonService(ChatRoomApi::class.java)
          .getCidNowStar(format,cid)
    }

}
