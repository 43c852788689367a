/*
 * Runs each intercepted call inside try/catch: the target proceeds, and any Exception it throws is
 * passed with the captured reader to GsonReaderHookUtil.onJsonTokenParseException, and null is
 * returned.
 */
package com.brarofen.common.aop.gson

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.google.gson.stream.JsonReader
import com.brarofen.android.uitl.GsonReaderHookUtil

/**
 * Reports parse failures of number, boolean and string reads to GsonReaderHookUtil and yields null instead of throwing.
 */
class GsonPhpHandlerTypeAdapters : MatchClassMethod {
    override fun invoke(joinPoint: ProceedJoinPoint, methodName: String): Any? {
        var reader: JsonReader? = null
        return try {
            val returnType = joinPoint.targetMethod.returnType
            // Only targets returning Number, Boolean or String capture the first argument as
            // reader; failures from any other target are reported with a null reader.
            if (returnType.name == "java.lang.Number" || returnType.name == "java.lang.Boolean" || returnType.name == "java.lang.String") {
                reader = joinPoint.originalArgs?.get(0) as JsonReader?
                joinPoint.proceed()
            } else {
                joinPoint.proceed()
            }
        } catch (e: Exception) {
            GsonReaderHookUtil.onJsonTokenParseException(reader, e)
            null
        }
    }
}
