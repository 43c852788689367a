/*
 * Holds the screen's user info, battle info and toast text, each null until set.
 */
package com.brarofen.usercenter.wolf.activity

import com.brarofen.usercenter.mine.entity.IndexUserInfoBean
import com.brarofen.usercenter.mine.wolf.bean.UserWolfGameInfoBean

data class UiViewState(val userInfo: IndexUserInfoBean? = null, val battleInfo: UserWolfGameInfoBean? = null, val toastString: String? = null)
