package com.brarofen.chatroom.utils.repository

import com.brarofen.yuewan.entity.GiftListBean
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.Observable

import java.util.HashMap

object TeacherRepository {

  /**
   * Held for the life of the process and never cleared, so a cached gift list is never refreshed.
   */
  private var giftMap: MutableMap<Int, GiftListBean> = HashMap()

  /** Request parameters of the bean stored per cid in [giftMap]. */
  private val giftKeyMap: MutableMap<Int, String> = HashMap()

  /// 礼物列表
  @JvmStatic
  fun getBoxGiftList(
      format: String,
      type: Int,
      mode: Int,
      apiver: Int,
      cid: Int):Observable<GiftListBean>{
    // Keyed by cid; the stored bean is only returned when format, type, mode and apiver also match.
    val bean = if (giftKeyMap[cid] == "$format|$type|$mode|$apiver") giftMap[cid] else null
    if (bean != null){
      return Observable.just(bean)
    }
    return CommonServiceFactory.getInstance().createCommonService(TeacherApi::class.java)
        .getBoxGiftList(format,type,mode,apiver,cid)
        .doOnNext { setBoxGiftList(
            format, type, mode, apiver, cid, it ) }
  }

  private fun setBoxGiftList(
      format: String,
      type: Int,
      mode: Int,
      apiver: Int,
      cid: Int,
  giftListBean:GiftListBean?){
    // Null results are not cached, so the next call fetches again.
    if (giftListBean != null){
      giftMap[cid] = giftListBean
      giftKeyMap[cid] = "$format|$type|$mode|$apiver"
    }
  }
}
