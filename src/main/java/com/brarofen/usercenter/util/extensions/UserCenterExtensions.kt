/*
 * Gives usercenter ViewModels a service accessor and a toast helper, and reads the message or code
 * of a failed Result. Each read of apiUserCenterService asks CommonServiceFactory's instance to
 * create the service again. The two failure readers catch any Exception and return a fallback.
 */
package com.brarofen.usercenter.util.extensions

import androidx.lifecycle.ViewModel

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.usercenter.ApiUserCenterService

/**
 * @desc: usercenter 模块中的扩展函数文件
 */
val ViewModel.apiUserCenterService: ApiUserCenterService
	get() = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)

/**
 * 土司，toast的扩展函数
 */
fun ViewModel.toast(toastStr: String?) {
	if (!toastStr.isNullOrEmpty()) BaseToastUtils.getInstance().showToast(toastStr)
}

/**
 * 获取 Result.Failure 错误消息
 */
fun <T> getFailureMessage(result: Result<T>, defaultMessage: String? = ""): String {
	// A null or empty defaultMessage becomes "", so getFailureMessage(successResult, null) returns
	// "".
	val default = if (defaultMessage.isNullOrEmpty()) "" else defaultMessage
	try {
		if (result.isFailure) {
			// If the failure's exception is not a NetAppException, the cast throws, the empty
			// catch absorbs it, and the default is returned; a null message also falls through to
			// the default.
			val exception = result.asFailure().exception as NetAppException
			exception.message?.let { return it }
		}
	}catch (e: Exception){
	}
	return default
}

fun <T> getFailureCode(result: Result<T>): Int {
	try {
		if (result.isFailure) {
			return (result.asFailure().exception as NetAppException).code
		}
	}catch (e: Exception){
	}
	// Returned for a success, and for a failure whose exception is not a NetAppException.
	return -999
}
