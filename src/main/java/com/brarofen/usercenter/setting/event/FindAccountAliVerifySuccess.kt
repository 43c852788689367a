package com.brarofen.usercenter.setting.event

import com.brarofen.usercenter.Event

/**
 * 找回账号时阿里云验证通过
 */
object FindAccountAliVerifySuccess : Event()
