/*
 * Returns the activity's ViewModelStore per call, deferring the read until a caller invokes it.
 */
package com.brarofen.usercenter.wolf.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class UserCenterActivityViewStoreProvider(
  private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = activity.viewModelStore
}
