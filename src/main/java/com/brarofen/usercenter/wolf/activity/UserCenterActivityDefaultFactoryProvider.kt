/*
 * Returns the activity's default ViewModel factory on each call, so callers can fetch it lazily.
 */
package com.brarofen.usercenter.wolf.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class UserCenterActivityDefaultFactoryProvider(
  private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
