/*
 * Turns the view model's UiEvents into actions on the activity's complete-info tip popup. A hide
 * event dismisses the popup only if it was ever created, and a show event creates it on first use
 * and then shows it anchored to the follow button.
 */
package com.brarofen.usercenter.userhome

import android.view.Gravity
import kotlinx.coroutines.flow.FlowCollector

class UserHomeUiEventCollector(private val activity: UserHomePageActivity) :
    FlowCollector<UserHomePagerViewModel.UiEvent> {
    override suspend fun emit(value: UserHomePagerViewModel.UiEvent) {
        when (value) {
            UserHomePagerViewModel.UiEvent.HideCompleteInfoTipPop -> {
                if (isTipPopInitialized()) {
                    activity.tipCompleteUserInfoPop.dismiss()
                }
            }

            is UserHomePagerViewModel.UiEvent.ShowCompleteInfoTipPop -> {
                if (!isTipPopInitialized()) {
                    activity.tipCompleteUserInfoPop =
                        TipCompleteUserInfoPop(activity)
                }
                // Skipped while the popup is already showing or fromType is 1, so a repeated show
                // event neither resets the message nor restarts the countdown.
                if (!activity.tipCompleteUserInfoPop.isShowing && activity.fromType != 1) {
                    activity.tipCompleteUserInfoPop.setShowMsg(value.msg)
                    activity.tipCompleteUserInfoPop.popupGravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    // Posting to the follow button defers the work to that view's message queue;
                    // the countdown action is sent just before the popup appears.
                    activity.binding.tvBtnFollow.post {
                        activity.viewModel.handleAction(UserHomePagerViewModel.UiAction.CompleteInfoTipPopFiveSecondsCountDown)
                        activity.tipCompleteUserInfoPop.showPopupWindow(activity.binding.tvBtnFollow)
                    }
                }
            }
        }
    }

    // The lateinit pop can't be checked with isInitialized from outside the activity
    private fun isTipPopInitialized(): Boolean = try {
        activity.tipCompleteUserInfoPop
        true
    } catch (e: UninitializedPropertyAccessException) {
        false
    }
}
