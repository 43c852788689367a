package com.brarofen.usercenter.userhome

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

//如果 ComponentActivity 实现了 HasDefaultViewModelProviderFactory，
// 那么在创建 ViewModel 时就会从该地方获取 Factory 对象，然后创建 ViewModel
class DefaultViewModelFactoryProvider(private val componentActivity: ComponentActivity) :  () -> ViewModelProvider.Factory {
    /**
     * Read on each call, so it returns the activity's current default factory.
     */
    override fun invoke(): ViewModelProvider.Factory {
      return componentActivity.defaultViewModelProviderFactory
    }
}
