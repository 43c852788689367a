/*
 * Shows the message of each UiError from the collected flow as a short toast on the activity.
 */
package com.brarofen.usercenter.userhome

import com.brarofen.android.uitl.UiError
import com.brarofen.android.uitl.toastShort
import kotlinx.coroutines.flow.FlowCollector

class UserHomeErrorCollector(private val activity: UserHomePageActivity) :
    FlowCollector<UiError> {
    override suspend fun emit(value: UiError) {
        activity.toastShort(value.message)
    }
}
