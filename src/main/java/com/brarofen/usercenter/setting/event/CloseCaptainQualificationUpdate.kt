package com.brarofen.usercenter.setting.event

import com.brarofen.usercenter.Event

/**
 * 关闭队长资格刷新事件
 */
object CloseCaptainQualificationUpdate : Event()
