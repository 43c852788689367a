/*
 * Reports an outcome as a success flag plus an error string that cannot be null.
 */
package com.brarofen.android.uitl.verify.tencent

interface TencentCallback{
   fun onResponse(isSuccess:Boolean,error:String)
}
