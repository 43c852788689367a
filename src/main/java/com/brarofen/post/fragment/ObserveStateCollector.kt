/*
 * Receives home-screen events from the view model's flow and forwards each kind to the fragment's
 * handlers. Both home-data results end the pull-to-refresh first; the fleet result leaves refresh
 * state alone, and any other event is ignored.
 */
package com.brarofen.post.fragment

import android.view.View
import com.brarofen.android.uitl.BaseToastUtils
import kotlinx.coroutines.flow.FlowCollector

class ObserveStateCollector(private val fragment: TxcNewHomeFragment) : FlowCollector<TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven> {
    override suspend fun emit(value: TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven) {
        when (value) {
            is TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven.HomeDataSuccess -> {
                fragment.finishRefresh()
                fragment.getHomeDataSuccess(value)
            }
            is TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven.HomeDataFail -> {
                fragment.finishRefresh()
                fragment.binding.flLoading.visibility = View.GONE
                BaseToastUtils.getInstance().showToast(value.errorMsg)
                // The network-error view replaces the screen only when no banner data has been
                // loaded, so a failed refresh keeps existing content and just shows the toast.
                if (fragment.mDataBanner == null) {
                    fragment.binding.emptyStatusView.visibility = View.VISIBLE
                    fragment.binding.emptyStatusView.showNetErrorView()
                }
            }
            is TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven.HomeDataFleetSuccess -> {
                fragment.getHomeDataFleetSuccess(value)
            }
            else -> {}
        }
    }
}
