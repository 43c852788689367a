/*
 * Defines the contract for building Unicorn SDK options: subclasses supply UI customization,
 * input-panel options and a notification config for a given Activity class, and create() combines
 * them into one YSFOptions.
 */
package com.brarofen.nim.qiyukf

import android.app.Activity
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.customization.input.InputPanelOptions

abstract class QiYuKfConfigOptions(private val clazz: Class<out Activity>) {

    abstract fun  configUICustomization() : UICustomization
    abstract fun  configUIInputPanelOptions():InputPanelOptions
    abstract fun  configUIStatusBarNotificationConfig( clazz: Class<out Activity>):StatusBarNotificationConfig

    abstract fun create() : YSFOptions
}
